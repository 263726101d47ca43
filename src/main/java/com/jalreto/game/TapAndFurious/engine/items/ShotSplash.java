/*
 * Shows a 64x64 splash bitmap at the buffer centre that fades over about ten game ticks and then
 * disables itself. The pause hooks shift the start tick so that paused time does not count toward
 * the fade.
 */
package com.jalreto.game.TapAndFurious.engine.items;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class ShotSplash extends Sprite {
    private long gameTickBeforePause;
    private long gameTick;

    public ShotSplash() {
        show();
        x = Game.mBufferCW;
        y = Game.mBufferCH;
        setSize(64, 64);
        gameTick = Game.tick;
        setBitmap(Game.getBitmap(K.GFX_SPLASH));

    }

    public void onReset() {

        gameTick = Game.tick;

        setBitmap(Game.getBitmap(K.GFX_SPLASH));
        setAntiAlias(Game.getAliasing());
    }

    /**
     * Alpha is 255 divided by the elapsed ticks: 1 tick gives 255, 2 give 127, and 10 give 25.
     * Past 10 ticks the splash is disabled.
     */
    public void onAction() {
        if (!StageGame.paused) {
            if (Game.tick - gameTick > 10) {
                enabled = false;
            } else if (Game.tick - gameTick > 0) {
                setAlpha(255 / (int) (Game.tick - gameTick));
            }
        }
    }

    public void onPause() {
        gameTickBeforePause = Game.tick;
    }

    public void onResume() {
        gameTick = (Game.tick - gameTickBeforePause) + gameTick;
    }


}
