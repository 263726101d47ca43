// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

/**
 * The touch of the current frame, in buffer coordinates: set by the game view, cleared after the frame.
 */
public class TouchScreen {
	public static boolean eventDown;
	public static int x;
	public static int y;
}
