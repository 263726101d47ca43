// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the game view, has the application set up its stages, and runs the frame loop on the main
 * looper while the activity is in front.
 */
public class GameActivity extends Activity {

	private static final int FRAME_MILLIS = 33;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private View view;

	private final Runnable frame = new Runnable() {
		public void run() {
			Game.frame();
			view.invalidate();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Game.activity = this;
		Game.buffer = Bitmap.createBitmap(Game.mBufferWidth, Game.mBufferHeight, Bitmap.Config.ARGB_8888);
		Game.canvas = new Canvas(Game.buffer);
		view = new View(this) {
			private final Rect screen = new Rect();

			@Override
			protected void onDraw(Canvas canvas) {
				screen.set(0, 0, getWidth(), getHeight());
				canvas.drawBitmap(Game.buffer, null, screen, null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					TouchScreen.x = (int) (event.getX() * Game.mBufferWidth / getWidth());
					TouchScreen.y = (int) (event.getY() * Game.mBufferHeight / getHeight());
					TouchScreen.eventDown = true;
				}
				return true;
			}
		};
		setContentView(view);
		((GameApplication) getApplication()).onEngineInitialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		super.onPause();
	}
}
