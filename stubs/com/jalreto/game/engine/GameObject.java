// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

/**
 * Something that acts and draws once a frame while enabled. x and y are buffer coordinates.
 */
public class GameObject {

	public float x;
	public float y;
	public int width;
	public int height;
	/** Half width and half height. */
	public int cw;
	public int ch;
	public boolean enabled;
	public boolean visible;

	public void show() {
		enabled = true;
		visible = true;
	}

	public void hide() {
		enabled = false;
		visible = false;
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
		cw = w / 2;
		ch = h / 2;
	}

	public void onReset() {
	}

	public void onAction() {
	}

	public void onRender() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
