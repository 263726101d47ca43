/*
 * Draws the game-over image centred, using the shared StageGame paint, and blinks it on and off.
 */
package com.jalreto.game.TapAndFurious.engine.texts;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class TextImgGameOver extends GameObject {

    private long gameTick;

    public TextImgGameOver() {
        show();
        gameTick = Game.tick;
    }

    public void onReset() {
        gameTick = Game.tick;
        visible = true;
    }

    /**
     * Visibility flips every 16 ticks and the timer restarts. Unlike the effects, this does not
     * check StageGame.paused, so the image keeps blinking during a pause.
     */
    public void onAction() {
        if (Game.tick - gameTick > 15) {
            visible = !visible;
            gameTick = Game.tick;
        }
    }

    public void onRender() {
        if (visible) {
            Game.drawBitmapCentered(Game.getBitmap(K.GFX_GAMEOVER), Integer.MIN_VALUE, Integer.MIN_VALUE, StageGame.GameBasePaint);
        }
    }


}
