/*
 * Entry screen: each creation loads the saved preferences, counts one more start, and starts the
 * Scoreloop and Analytics sessions. It may show one dialog before saving the preferences again.
 * Its only button opens the mode menu.
 */
package com.jalreto.game.TapAndFurious.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.modPreferences;
import com.jalreto.game.TapAndFurious.utils.GoogleAnalytics;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager;

/**
 * The main screen: counts the start, shows About on a new version or asks for a rating every 10
 * games, and opens the game modes.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_main);
		findViewById(R.id.imgBtnPlay).setOnClickListener(this);

		modPreferences.LoadPreferences(this);
		modPreferences.prefStartCount += 1;
		ScoreloopManager.start(this);
		GoogleAnalytics.start(this);

		String version = modCommon.getAppVersion(this);
		// About takes precedence: on a start that shows it, no rating prompt is shown.
		if (modPreferences.prefAboutAtStart && !version.equals(modPreferences.prefLastVersion)) {
			modCommon.showAbout(this);
			modPreferences.prefLastVersion = version;
		} else if (!modPreferences.prefAsk4RateNeverAskAgain
				&& modPreferences.prefGameCount >= (modPreferences.prefAskedMarketCount + 1) * 10) {
			// Example: with prefAskedMarketCount 0 the prompt comes at 10 games; the count then
			// becomes 1, so the next prompt needs 20 games.
			modPreferences.prefAskedMarketCount += 1;
			modCommon.showAsk4Rate(this);
		}
		// Saved after either branch, so the start count, the version and the asked count all
		// persist.
		modPreferences.savePreferences(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the start in onCreate and runs before the activity is torn down.
		ScoreloopManager.stop();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, GameModeActivity.class));
	}
}
