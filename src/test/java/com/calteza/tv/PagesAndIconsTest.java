/*
 * Robolectric tests for the pages reached from the options menu and for loading icons. About and
 * Facebook must load their pages into the WebView, and About's progress bar and error toast must
 * react to WebView callbacks. The news loader must return one drawable per station, using the
 * default for stations without their own. DrawableListAdapter2 must load an icon given as a full
 * file URL.
 */
package com.calteza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.Loader;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritevan.deetvee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesAndIconsTest {

	@Test
	public void aboutShowsBundledPageHidesSpinnerAndToastsErrors() {
		Activity about = StationScreensTest.openFromMenu(R.id.about);
		assertEquals(AboutActivity.class, about.getClass());
		WebView web = (WebView) about.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/html/about.html", shadowOf(web).getLastLoadedUrl());

		View bar = about.findViewById(R.id.load);
		// Progress below 100 must keep the bar visible, and exactly 100 must hide it with GONE
		// rather than INVISIBLE.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// Only the appearance of a toast is checked, not its text.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "error", "file:///android_asset/html/about.html");
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void facebookLoadsPageOfFacebookId() {
		Activity facebook = StationScreensTest.openFromMenu(R.id.facebook);
		assertEquals(FacebookActivity.class, facebook.getClass());
		WebView web = (WebView) facebook.findViewById(R.id.webView1);
		assertEquals("http://m.facebook.com/tvstations", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void loaderGivesStationDrawablesAndDefaultForMissingOnes() throws Exception {
		final List<List<Integer>> delivered = new ArrayList<List<Integer>>();
		ShowStationList2.StationListLoader loader = new ShowStationList2.StationListLoader(RuntimeEnvironment.getApplication());
		loader.registerListener(0, new Loader.OnLoadCompleteListener<List<Integer>>() {
			@Override
			public void onLoadComplete(Loader<List<Integer>> l, List<Integer> images) {
				delivered.add(images);
			}
		});
		// Loading runs off the main thread, so settle must let it deliver before the list is read;
		// delivered.get(0) throws if nothing arrived.
		loader.startLoading();
		StationScreensTest.settle();
		// Three entries, one per news station, and only the first station has a drawable of its
		// own.
		assertEquals(Arrays.asList(R.drawable.station2_1, R.drawable.station_default, R.drawable.station_default), delivered.get(0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void adapter2ShowsIconAtCompleteUrl() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TVActivity.Station station = new TVActivity.Station();
		station.icon = "file:///android_asset/icons/news1.png";
		ArrayList<TVActivity.Station> stations = new ArrayList<TVActivity.Station>(Arrays.asList(station));
		// The base path given here plays no part when the icon is already a full URL, which the
		// expected pixel confirms.
		ImageView image = (ImageView) new DrawableListAdapter2(context, stations, "unused/").getView(0, null, new FrameLayout(context));
		StationScreensTest.settle();
		// Native graphics mode gives real pixel data; the pixel at (32, 32) must carry the icon's
		// colour.
		assertEquals(0xffe53935, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(32, 32));
	}
}
