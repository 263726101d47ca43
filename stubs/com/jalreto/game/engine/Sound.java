// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

/**
 * A sound effect. No audio device is rebuilt here, so playing it makes no sound.
 */
public class Sound {
	public void play() {
	}
}
