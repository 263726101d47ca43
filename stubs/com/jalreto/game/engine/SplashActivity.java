// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image from the assets, fading in over fadeMillis, then opens the next activity after
 * showMillis.
 */
public class SplashActivity extends Activity {

	private final Class<?> next;
	private final String asset;
	private final int fadeMillis;
	private final int showMillis;

	public SplashActivity(Class<?> next, String asset, int fadeMillis, int showMillis) {
		this.next = next;
		this.asset = asset;
		this.fadeMillis = fadeMillis;
		this.showMillis = showMillis;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		try {
			InputStream in = getAssets().open(asset);
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		setContentView(image);
		AlphaAnimation fade = new AlphaAnimation(0, 1);
		fade.setDuration(fadeMillis);
		image.startAnimation(fade);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashActivity.this, next));
				finish();
			}
		}, showMillis);
	}
}
