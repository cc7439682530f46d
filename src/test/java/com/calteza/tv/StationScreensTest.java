/*
 * Robolectric tests for the station grids and the player, plus helpers that the other tests share.
 * openFromMenu makes a real options-menu pick from the news screen. start builds whatever activity
 * an intent names through its full lifecycle. settle alternates main-looper idling with sleeps so
 * results posted from background threads reach the main thread before assertions run.
 */
package com.calteza.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.VideoView;

import com.pritevan.deetvee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StationScreensTest {

	@Test
	public void launcherShowsNewsAndTapPlaysStation() {
		ShowStationList2 activity = Robolectric.setupActivity(ShowStationList2.class);
		GridView grid = (GridView) activity.findViewById(R.id.list);
		assertEquals(3, grid.getAdapter().getCount());

		// Position 1 is the second news station, so the click must start PlayTV with that
		// station's url as the extra.
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayTV.class.getName(), started.getComponent().getClassName());
		assertEquals("http://localhost:8080/news2.mp4", started.getStringExtra("url"));
	}

	/** Picks itemId in a station screen's options menu and starts the screen it asks for. */
	static Activity openFromMenu(int itemId) {
		ShowStationList2 news = Robolectric.setupActivity(ShowStationList2.class);
		// Going through the window's options panel lets the activity's own onOptionsItemSelected
		// handle the id, as a real tap would.
		news.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
		return start(shadowOf(news).getNextStartedActivity());
	}

	/** Starts the activity that intent names, as Android would. */
	static Activity start(Intent intent) {
		try {
			// asSubclass throws ClassCastException for a class that is not an Activity; a missing
			// class becomes an AssertionError so the test fails.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets background loads finish and their results reach the main thread. */
	static void settle() throws InterruptedException {
		// Twenty rounds of idling followed by a 50 ms sleep give background loads about one second
		// to post their results.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void menuOpensNationAndRegionalLists() {
		Activity nation = openFromMenu(R.id.nation);
		assertEquals(ShowStationList3.class, nation.getClass());
		assertEquals(3, ((GridView) nation.findViewById(R.id.list)).getAdapter().getCount());
		Activity regional = openFromMenu(R.id.regional);
		assertEquals(ShowStationList10.class, regional.getClass());
		assertEquals(2, ((GridView) regional.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void playerHandsUrlToVideoView() {
		Intent intent = new Intent().putExtra("url", "http://localhost:8080/news1.mp4");
		PlayTV activity = Robolectric.buildActivity(PlayTV.class, intent).setup().get();
		// PlayTV's content view is the VideoView alone, so it is the first child of the content
		// frame.
		VideoView video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost:8080/news1.mp4", shadowOf(video).getVideoURIString());
	}
}
