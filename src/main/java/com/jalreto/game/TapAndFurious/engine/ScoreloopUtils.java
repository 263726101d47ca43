package com.jalreto.game.TapAndFurious.engine;

import android.content.Context;

import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.engine.Enums.enumGameDifficulty;
import com.jalreto.game.TapAndFurious.engine.Enums.enumGameMode;

/**
 * Maps a mode and difficulty to leaderboard identifiers and labels.
 */
public class ScoreloopUtils {

	/**
	 * Renvoie le mode de jeu scoreloop par rapport au mode de jeu et la difficulté
	 * @param mode Le mode de jeu sélectionné
	 * @param difficulty la difficulté choisie
	 * @return le scoreloop Mode identifier
	 */
	public static int getScoreloopMode(enumGameMode mode, enumGameDifficulty difficulty)
	{
		// The identifier is the mode thousands plus the difficulty units. For example, challenge
		// on hard gives 1000 + 3 = 1003. An unmatched enum leaves 0 or a lone digit, so new
		// constants need both switches updated.
		int scoreloopGameMode = 0;
		
		switch (mode) {
		case survivor:
			scoreloopGameMode = 2000;
			break;
		case challenge:
			scoreloopGameMode = 1000;
			break;
		case timeAttack:
			scoreloopGameMode = 3000;
			break;
		}
		
		switch (difficulty) {
		case easy:
			scoreloopGameMode += 1;
			break;
		case normal:
			scoreloopGameMode += 2;
			break;
		case hard:
			scoreloopGameMode += 3;
			break;
		}
		
		return scoreloopGameMode;
	}

	/**
	 * Renvoie une string du mode de jeu et de la difficulté
	 * @param context le contexte utilisé pour lire les ressources texte
	 * @param mode Le mode de jeu sélectionné
	 * @param difficulty la difficulté choisie
	 * @return le mode et la difficulté sélectionnés sous forme de string
	 */
	public static String getScoreloopModeAndDifficultyString(Context context, enumGameMode mode, enumGameDifficulty difficulty)
	{
		// The mode prefix is fixed English text, while the difficulty comes from localized
		// resources. For example, it yields "Time Attack / " followed by the easy string.
		String scoreloopGameMode = "";
		
		switch (mode) {
		case survivor:
			scoreloopGameMode = "Survivor / ";
			break;
		case challenge:
			scoreloopGameMode = "Challenge / ";
			break;
		case timeAttack:
			scoreloopGameMode = "Time Attack / ";
			break;
		}
		
		switch (difficulty) {
		case easy:
			scoreloopGameMode += context.getString(R.string.difficulty_easy);
			break;
		case normal:
			scoreloopGameMode += context.getString(R.string.difficulty_normal);
			break;
		case hard:
			scoreloopGameMode += context.getString(R.string.difficulty_hard);
			break;
		}
		
		return scoreloopGameMode;
	}
}
