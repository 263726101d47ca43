/*
 * Runs the app once without a device: main hands the Launch class to JUnit so that Robolectric
 * provides the Android environment. Launch lets the splash pass, opens the activity the splash
 * started, prints its class and writes a PNG of its window. The exit code reports whether that run
 * succeeded.
 */
package com.jalreto.game.TapAndFurious;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (not a test): Robolectric is the program's host here. Launches Main, lets the splash
 * pass, prints the screen that shows and saves it as target/screenshot.png.
 */
public class Start {

	public static void main(String[] args) {
		org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Exits with 0 on success and 1 on any failure, after the failure traces are printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Native graphics mode makes draw() paint real pixels into the bitmap, so the saved image
	 * shows the screen.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launch {
		@Test
		public void launch() throws Exception {
			Activity splash = Robolectric.buildActivity(Main.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			Intent next = shadowOf(splash).getNextStartedActivity();
			// The activity is rebuilt from the class named in the intent and receives that intent,
			// so its extras reach it.
			Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("Showing " + shown.getClass().getName());
			View screen = shown.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new android.graphics.Canvas(shot));
			// The target directory must already exist, or this constructor throws
			// FileNotFoundException.
			FileOutputStream out = new FileOutputStream("target/screenshot.png");
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: target/screenshot.png");
		}
	}
}
