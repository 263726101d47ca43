// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

public class MathUtils {
	/** Goes from "from" (t = 0) to "to" (t = 1), slowly at first and faster at the end. */
	public static float lerpAccelerate(float from, float to, float t) {
		return from + (to - from) * t * t;
	}
}
