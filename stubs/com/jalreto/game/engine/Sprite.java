// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * A bitmap drawn centred on x, y, turned by angle degrees and grown by zoom (0 is natural size).
 */
public class Sprite extends GameObject {

	protected Bitmap bitmap;
	protected int angle;
	protected float zoom;
	private final Paint paint = new Paint();

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (width == 0)
			setSize(bitmap.getWidth(), bitmap.getHeight());
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setAntiAlias(boolean antiAlias) {
		paint.setAntiAlias(antiAlias);
		paint.setFilterBitmap(antiAlias);
	}

	/** Whether the point lies in the sprite's box, grown or shrunk with the zoom. */
	public boolean hit(float px, float py) {
		return Math.abs(px - x) <= cw * (1 + zoom) && Math.abs(py - y) <= ch * (1 + zoom);
	}

	@Override
	public void onRender() {
		if (bitmap != null)
			Game.drawBitmap(bitmap, (int) x, (int) y, angle, zoom, paint);
	}
}
