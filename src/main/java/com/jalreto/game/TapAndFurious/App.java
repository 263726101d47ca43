/*
 * Sets up the game application: it builds the engine parameters and holds static state that the
 * whole game shares, such as a handler, the base typeface, the current stage and the sound
 * effects. On engine initialization, it re-adds the stored stage when running is set and one
 * exists. Otherwise it clears the stages, registers a new StageGame and loads every sound. Both
 * paths finish by switching to stage GAME_MODE_MENU.
 */
package com.jalreto.game.TapAndFurious;

import android.graphics.Typeface;
import android.os.Handler;

import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.AppParameters;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameApplication;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.Sound;

public final class App extends GameApplication {

	public enum enumStageGame {
		Game;
	}

	public static Handler handler;
	
	public static enumStageGame currentStageType;
	public static StageGame currentStageGame;

	public static boolean running = false;
	public static final int GAME_MODE_MENU = 1;
	public static Typeface tfBase;

	public static Sound SoundSlap[];
	public static Sound SoundOhNo;
	public static Sound SoundMiss;
	public static Sound SoundFly;
	public static Sound SoundSpray;
	public static Sound SoundElectricity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created with the no-argument constructor in onCreate, so it posts to the thread running
        // onCreate, which is the application's main thread.
        handler = new Handler();
    }
	
	@Override
	public AppParameters onCreateParameters() {
		// The anonymous subclass overrides only the color mode; the other settings are plain
		// fields assigned below.
		AppParameters p = new AppParameters() {			
			@Override
			public int getColorMode() {
				return 2;
			};
		};
		p.MMUSIA_REF_COMPLEMENT = "TapAndFurious";
		p.LINK_MARKET_CUSTOM = "-TapAndFurious";
		p.DEFAULT_LABEL_TYPEFACE = "foo.ttf";
		p.ADMOB_MEDIATION_ID = "YOUR_ADMOB_MEDIATION_ID";
		return p;
	}
	
	@Override
	public void onEngineInitialize() {
		super.onEngineInitialize();
		modCommon.Log_d("onInitialize App");
		modCommon.Log_d("running :: " + running);
		// Loaded before the branch, so tfBase is set again on every initialization, whichever path
		// runs.
		tfBase = Label.loadTypeface("foo.ttf");
		
		// The reuse path re-adds the same stage instance and loads no sounds, so the static Sound
		// fields keep whatever an earlier initialization stored.
		if (running && currentStageGame != null) {
			addStage(currentStageGame);
			Game.setStage(GAME_MODE_MENU);
		} else {
			modCommon.Log_d("App clearStages()");
			// Clearing first ensures the fresh StageGame is the only registered stage.
			clearStages();
			addStage(new StageGame());
			currentStageType = enumStageGame.Game;
			Game.setStage(GAME_MODE_MENU);
			Game.hideBanner();
			
			// Sons
			SoundSlap = new Sound[6];
			// The six slap variants fill indices 0 to 5, so adding a variant also means enlarging
			// the array above.
			SoundSlap[0] = Game.getSound(K.SFX_SLAP1);
			SoundSlap[1] = Game.getSound(K.SFX_SLAP2);
			SoundSlap[2] = Game.getSound(K.SFX_SLAP3);
			SoundSlap[3] = Game.getSound(K.SFX_SLAP4);
			SoundSlap[4] = Game.getSound(K.SFX_SLAP5);
			SoundSlap[5] = Game.getSound(K.SFX_SLAP6);
			SoundMiss = Game.getSound(K.SFX_MISS2);
			SoundOhNo = Game.getSound(K.SFX_OHNO);
			SoundFly = Game.getSound(K.SFX_FLY);
			SoundSpray = Game.getSound(K.SFX_SPRAY);
			SoundElectricity = Game.getSound(K.SFX_ELECTRICITY);
		}
	}

}
