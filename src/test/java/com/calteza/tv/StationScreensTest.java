package com.calteza.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayTV.class.getName(), started.getComponent().getClassName());
		assertEquals("http://localhost:8080/news2.mp4", started.getStringExtra("url"));
	}

	@Test
	public void menuOpensNationAndRegionalLists() {
		ShowStationList2 news = Robolectric.setupActivity(ShowStationList2.class);
		int[][] items = { { R.id.nation, 3 }, { R.id.regional, 2 } };
		Class<?>[] screens = { ShowStationList3.class, ShowStationList10.class };
		for (int i = 0; i < items.length; i++) {
			news.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, items[i][0], 0);
			Intent started = shadowOf(news).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
			assertEquals(items[i][1], ((GridView) screen.findViewById(R.id.list)).getAdapter().getCount());
		}
	}

	@Test
	public void playerHandsUrlToVideoView() {
		Intent intent = new Intent().putExtra("url", "http://localhost:8080/news1.mp4");
		PlayTV activity = Robolectric.buildActivity(PlayTV.class, intent).setup().get();
		VideoView video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost:8080/news1.mp4", shadowOf(video).getVideoURIString());
	}
}
