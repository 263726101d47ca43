/*
 * Draws the remaining-time gauge: onAction turns the time left into a bar width, 360 pixels at
 * full time, while the game runs unpaused, and onRender draws a clock icon and the bar stretched
 * to that width.
 */
package com.jalreto.game.TapAndFurious.engine;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class TimeBar extends GameObject {

	private int widthTimeBar;

	public TimeBar() {
		show();
		widthTimeBar = 0;
	}

	@Override
	public void onReset() {
		// Setup de départ du slider
		widthTimeBar = 0;
	}

	@Override
	public void onAction() {
		if (!StageGame.paused) {
			if (StageGame.started) {
				// Mise à jour de la longueur de la jauge de temps
				if (StageGame.gameTimeLeft > 0) {
					// Width scales linearly with the fraction of time left; 15000 of 30000 ms
					// gives 180 pixels.
					widthTimeBar = (int) (360f * ((float) StageGame.gameTimeLeftMilliSec / StageGame
							.getGameTimeMaxInMilliSec()));
				} else {
					widthTimeBar = 0;
				}
			}

		}
	}

	@Override
	public void onRender() {
		if (StageGame.gameTimeLeft > 0) {
			Game.drawBitmap(Game.getBitmap(K.GFX_CLOCK), 10, 20);
			if (StageGame.started) {
				// Over 240 pixels the normal bar is drawn, over 120 the orange one, otherwise the
				// red one.
				if (widthTimeBar > 240) {
					Game.drawBitmap(Game.getBitmap(K.GFX_LIFEBAR), 40, 20, widthTimeBar,
							16, StageGame.GameBasePaint);
				} else if (widthTimeBar > 120) {
					Game.drawBitmap(Game.getBitmap(K.GFX_LIFEBARORANGE), 40, 20, widthTimeBar,
							16, StageGame.GameBasePaint);
				} else {
					Game.drawBitmap(Game.getBitmap(K.GFX_LIFEBARRED), 40, 20, widthTimeBar,
							16, StageGame.GameBasePaint);
				}
			}
		}
	}

}
