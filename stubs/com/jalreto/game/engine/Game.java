// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The engine: the current stage acts and draws into a 480x320 buffer once a frame, and the game
 * view shows that buffer stretched to its size. The art is one placeholder image per GFX id, under
 * assets/gfx/ID.png.
 */
public final class Game {

	public static final int mBufferWidth = 480;
	public static final int mBufferHeight = 320;
	public static final int mBufferCW = mBufferWidth / 2;
	public static final int mBufferCH = mBufferHeight / 2;

	/** Frames since the engine started. */
	public static long tick;

	static AppParameters parameters;
	static final ArrayList<Stage> stages = new ArrayList<Stage>();
	static Stage stage;
	static Activity activity;
	static Bitmap buffer;
	static Canvas canvas;

	private static final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	private static final Matrix matrix = new Matrix();
	private static final Rect rect = new Rect();
	private static int bmpTextHeight = 16;

	public static Bitmap getBitmap(int id) {
		Bitmap b = bitmaps.get(id);
		if (b == null) {
			try {
				InputStream in = activity.getAssets().open("gfx/" + id + ".png");
				b = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("No image for GFX id " + id, e);
			}
			bitmaps.put(id, b);
		}
		return b;
	}

	public static Sound getSound(int id) {
		return new Sound();
	}

	public static boolean getAliasing() {
		return true;
	}

	public static boolean getAntiAliasEnabled() {
		return true;
	}

	/** Stages are numbered from 1 in the order they were added. */
	public static void setStage(int number) {
		stage = stages.get(number - 1);
	}

	/** Ads are not rebuilt here: there is no banner to hide. */
	public static void hideBanner() {
	}

	/** Ends the game activity. */
	public static void Quit() {
		activity.finish();
	}

	/** The game activity. */
	public static Context getContext() {
		return activity;
	}

	static void frame() {
		tick++;
		if (stage != null) {
			stage.onAction();
			canvas.drawColor(Color.BLACK);
			stage.onRender();
		}
		TouchScreen.eventDown = false;
	}

	public static void drawBitmap(Bitmap b, int x, int y) {
		canvas.drawBitmap(b, x, y, null);
	}

	public static void drawBitmap(Bitmap b, int x, int y, Paint paint) {
		canvas.drawBitmap(b, x, y, paint);
	}

	/** Stretched into the box of that top left corner and size. */
	public static void drawBitmap(Bitmap b, int x, int y, int width, int height, Paint paint) {
		rect.set(x, y, x + width, y + height);
		canvas.drawBitmap(b, null, rect, paint);
	}

	/** Centred on x, y, turned by angle degrees and grown by zoom (0 is natural size). */
	public static void drawBitmap(Bitmap b, int x, int y, int angle, float zoom, Paint paint) {
		matrix.setTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
		matrix.postScale(1 + zoom, 1 + zoom);
		matrix.postRotate(angle);
		matrix.postTranslate(x, y);
		canvas.drawBitmap(b, matrix, paint);
	}

	/** x and y are the top left corner, except that Integer.MIN_VALUE centres on that axis. */
	public static void drawBitmapCentered(Bitmap b, int x, int y, Paint paint) {
		canvas.drawBitmap(b, x == Integer.MIN_VALUE ? (mBufferWidth - b.getWidth()) / 2 : x,
				y == Integer.MIN_VALUE ? (mBufferHeight - b.getHeight()) / 2 : y, paint);
	}

	/** The text is drawn with the paint's typeface rather than from the font bitmap. */
	public static void setBmpTextBitmap(Bitmap b) {
	}

	public static void setBmpTextSize(int charWidth, int charHeight, int spaceWidth, int spaceHeight) {
		bmpTextHeight = charHeight;
	}

	/** x and y are the top left corner of the text. */
	public static void drawBmpText(int x, int y, String text, Paint paint) {
		float size = paint.getTextSize();
		paint.setTextSize(bmpTextHeight);
		canvas.drawText(text, x, y + bmpTextHeight, paint);
		paint.setTextSize(size);
	}
}
