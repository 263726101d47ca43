/*
 * Flashes a lightning sprite sized to the full buffer and centred on it, then disables it once
 * more than 30 game ticks have passed since the start. onPause records the tick and onResume adds
 * the paused span to the start tick, so paused time is left out.
 */
package com.jalreto.game.TapAndFurious.engine.itemsBig;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class LightningBig extends Sprite {

    private long gameTickBeforePause;
    private long gameTick;

    public LightningBig() {
        show();
        x = Game.mBufferCW;
        y = Game.mBufferCH;
        setSize(Game.mBufferWidth, Game.mBufferHeight);
        gameTick = Game.tick;

        setBitmap(Game.getBitmap(K.GFX_LIGHTNING));
    }

    public void onReset() {
        show();
        x = Game.mBufferCW;
        y = Game.mBufferCH;
        gameTick = Game.tick;
        setBitmap(Game.getBitmap(K.GFX_LIGHTNING));
        setAntiAlias(Game.getAliasing());
    }

    public void onPause() {
        gameTickBeforePause = Game.tick;
    }

    public void onResume() {
        gameTick = (Game.tick - gameTickBeforePause) + gameTick;
    }

    /**
     * Disabling happens at an elapsed 31 ticks, and nothing else changes the sprite before then.
     */
    public void onAction() {

        if (!StageGame.paused && enabled) {
            if (Game.tick - gameTick > 30) {
                enabled = false;
                modCommon.Log_d("delete Big Lightning");
            }
        }
    }


}
