// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import android.app.Application;

/**
 * The game's application: it gives the engine its parameters, and its stages when the game
 * activity starts (onEngineInitialize).
 */
public abstract class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Game.parameters = onCreateParameters();
	}

	public abstract AppParameters onCreateParameters();

	public void onEngineInitialize() {
	}

	public void addStage(Stage stage) {
		Game.stages.add(stage);
	}

	public void clearStages() {
		Game.stages.clear();
	}
}
