/*
 * Resolves the launcher activity from the manifest and starts it. It lets the background icon
 * loads finish, then draws the decor view into a bitmap and saves it as a PNG. The fixed 360x640dp
 * xhdpi qualifier sets the size of the captured screen.
 */
package com.calteza.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its Android host here, as Android would: the manifest's
 * launcher activity, then waits for the icons and writes the screen to target/screen.png.
 * Not part of the test run; start it with mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = StationScreensTest.start(launch);
		StationScreensTest.settle();
		View screen = activity.getWindow().getDecorView();
		// Setup has already laid out the decor view, so its width and height give the bitmap size;
		// ARGB_8888 keeps the alpha channel.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and target/ must already exist
		// or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
