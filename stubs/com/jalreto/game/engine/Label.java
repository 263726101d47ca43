// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import android.graphics.Typeface;

public class Label {
	/** The font of that name in the game's assets. */
	public static Typeface loadTypeface(String asset) {
		return Typeface.createFromAsset(Game.activity.getAssets(), asset);
	}
}
