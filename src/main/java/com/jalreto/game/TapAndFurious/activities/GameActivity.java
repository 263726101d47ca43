/*
 * Hosts the running game on top of the engine's activity: it adds a one-item Quit menu, logs each
 * lifecycle step, and passes pause and resume on to StageGame only while App.running is set. If
 * the engine throws in onStart, onPause or onResume, the exception is printed and the game ends
 * through Game.Quit instead of propagating. An exception in onKeyDown is printed and the key is
 * reported as not handled.
 */
package com.jalreto.game.TapAndFurious.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.jalreto.game.TapAndFurious.App;
import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;

public class GameActivity extends com.jalreto.game.engine.GameActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the only id that onOptionsItemSelected acts on. Any other id still returns
		// true, so every selection counts as handled.
		MenuItem item = menu.add(0, 0, 0, R.string.res_quit);
		item.setIcon(android.R.drawable.ic_menu_revert);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Game.Quit();
			return true;
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		modCommon.Log_d("GameActivity : onCreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		modCommon.Log_d("GameActivity : onDestroy");
		// A game left with Back or Quit is over: the next start is a new game.
		if (isFinishing()) App.running = false;
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		modCommon.Log_d("GameActivity : onStart");
		try {
			super.onStart();
		} catch (Exception e) {
			e.printStackTrace();
			Game.Quit();
		}
	}
	
	@Override
	protected void onStop() {
		modCommon.Log_d("GameActivity : onStop");
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		modCommon.Log_d("GameActivity : onPause");
		try {
			// App.running is cleared when the difficulty screen opens and when a finishing game is
			// destroyed, so StageGame gets no pause in either state.
			if (App.running) StageGame.onGamePause();
			super.onPause();
		} catch (Exception e) {
			e.printStackTrace();
			Game.Quit();
		}
	}
	
	@Override
	protected void onResume() {
		modCommon.Log_d("GameActivity : onResume");
		try {
			if (App.running) StageGame.onGameResume();
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
			Game.Quit();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		modCommon.Log_d("GameActivity : onKeydown");
		// Stays false if the engine throws, so a failing key event is reported as not consumed.
		boolean retour = false;
		try {
			retour = super.onKeyDown(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retour;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		modCommon.Log_d("GameActivity : onKeyUp");
		return super.onKeyUp(keyCode, event);
	}
}
