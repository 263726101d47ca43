/*
 * Holds the game's settings, best scores and usage counters as static fields shared across the
 * app, and copies them to and from the default SharedPreferences. LoadPreferences overwrites every
 * field from storage, with a fallback for each key. savePreferences writes every field back
 * through one editor that is committed synchronously. A caller changes a field and then calls
 * savePreferences, as the difficulty screen does with prefGameCount.
 */
package com.jalreto.game.TapAndFurious;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class modPreferences {

	// Common preferences
	static public String prefLastVersion = "";
	/**
	 * Starts false here, but LoadPreferences defaults it to true when nothing is stored, so a
	 * first run reads true once loaded.
	 */
	static public boolean prefAboutAtStart = false;
	/**
	 * Serves both as the field's initial value and as the loading fallback, so the two always
	 * agree.
	 */
	static public final int PREF_VOLUME_DEFAULT = 15;
	static public int prefVolumeLevel = PREF_VOLUME_DEFAULT;
	
	// Highscores
	static public int prefBestScoreChallenge = 0;
	static public int prefBestLevelChallenge = 0;
	static public int prefBestKilledChallenge = 0;
	static public int prefBestScoreSurvivor = 0;
	static public int prefBestKilledSurvivor = 0;
	static public int prefBestScoreTimeAttack = 0;
	static public int prefBestKilledTimeAttack = 0;
	
	static public int prefStartCount = 0;
	/**
	 * Raised by one and saved each time the difficulty screen launches a game.
	 */
	static public int prefGameCount = 0;
	static public int prefAskedMarketCount = 0;
	static public boolean prefAsk4RateNeverAskAgain = false;
	
	// KillCount
	static public int prefTotalKilledSinceBeginning = 0;
		
	/**
	 * Every key name here must match the one used in savePreferences exactly. Under a renamed key
	 * the old stored value is no longer read, and the field gets its default.
	 */
	public static void LoadPreferences(Context context) {
		// Load Common preferences
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		modPreferences.prefLastVersion = settings.getString("LastVersion", "0");
		modPreferences.prefAboutAtStart = settings.getBoolean("AboutAtStart", true);
		modPreferences.prefVolumeLevel = settings.getInt("prefVolumeLevel", PREF_VOLUME_DEFAULT);

		// Load Highscores
		modPreferences.prefBestScoreChallenge = settings.getInt("prefBestScoreChallenge", 0);
		modPreferences.prefBestLevelChallenge = settings.getInt("prefBestLevelChallenge", 0);
		modPreferences.prefBestKilledChallenge = settings.getInt("prefBestKilledChallenge", 0);
		modPreferences.prefBestScoreSurvivor = settings.getInt("prefBestScoreSurvivor", 0);
		modPreferences.prefBestKilledSurvivor = settings.getInt("prefBestKilledSurvivor", 0);
		modPreferences.prefBestScoreTimeAttack = settings.getInt("prefBestScoreTimeAttack", 0);
		modPreferences.prefBestKilledTimeAttack = settings.getInt("prefBestKilledTimeAttack", 0);
		
		// Load KillCount
		modPreferences.prefTotalKilledSinceBeginning = settings.getInt("prefTotalKilledSinceBeginning", 0);
		
		// Load StartCount and GameCount
		modPreferences.prefStartCount = settings.getInt("prefStartCount", 0);
		modPreferences.prefGameCount = settings.getInt("prefGameCount", 0);
		modPreferences.prefAskedMarketCount = settings.getInt("prefAskedMarketCount", 0);
		modPreferences.prefAsk4RateNeverAskAgain = settings.getBoolean("prefAsk4RateNeverAskAgain", false);	
	}

	public static void savePreferences(Context context) {
		// Save Common preferences
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // All values go into one editor, so nothing reaches storage until the commit at the end.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("LastVersion", modPreferences.prefLastVersion);
        editor.putBoolean("AboutAtStart", modPreferences.prefAboutAtStart);
        editor.putInt("prefVolumeLevel", prefVolumeLevel);
        
        // Save HighScores
        editor.putInt("prefBestScoreChallenge", modPreferences.prefBestScoreChallenge);
        editor.putInt("prefBestLevelChallenge", modPreferences.prefBestLevelChallenge);
        editor.putInt("prefBestKilledChallenge", modPreferences.prefBestKilledChallenge);
        editor.putInt("prefBestScoreSurvivor", modPreferences.prefBestScoreSurvivor);
        editor.putInt("prefBestKilledSurvivor", modPreferences.prefBestKilledSurvivor);
        editor.putInt("prefBestScoreTimeAttack", modPreferences.prefBestScoreTimeAttack);
        editor.putInt("prefBestKilledTimeAttack", modPreferences.prefBestKilledTimeAttack);
        
        // Save KillCount
        editor.putInt("prefTotalKilledSinceBeginning", modPreferences.prefTotalKilledSinceBeginning);
        
        // Save StartCount and GameCount
        editor.putInt("prefStartCount", modPreferences.prefStartCount);
        editor.putInt("prefGameCount", modPreferences.prefGameCount);
        editor.putInt("prefAskedMarketCount", modPreferences.prefAskedMarketCount);
        editor.putBoolean("prefAsk4RateNeverAskAgain", modPreferences.prefAsk4RateNeverAskAgain);
        
        // commit writes synchronously on the calling thread. The difficulty screen therefore has
        // the new game count stored before it starts the game.
        editor.commit();
	}

}
