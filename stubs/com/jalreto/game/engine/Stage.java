// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

/**
 * One screen of the game: the engine has the current stage act and draw every frame.
 */
public class Stage extends GameObjectList<GameObject> {

	public Stage() {
		super(GameObject.class);
	}
}
