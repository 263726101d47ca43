/*
 * Draws a full-buffer blood bitmap at the origin that fades out linearly over 255 game ticks and
 * then disables itself. onAction works out the alpha, and onRender applies it to the paint shared
 * through StageGame. The pause hooks push the start tick forward by the time spent paused.
 */
package com.jalreto.game.TapAndFurious.engine.itemsBig;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class BloodBig extends GameObject {

    private long gameTickBeforePause;
    private int PaintAlpha = 255;

    private long gameTick;

    public BloodBig() {
        show();
        x = 0;
        y = 0;
        setSize(Game.mBufferWidth, Game.mBufferHeight);
        gameTick = Game.tick;
    }

    public void onReset() {
        show();
        x = 0;
        y = 0;
        gameTick = Game.tick;
    }

    public void onPause() {
        gameTickBeforePause = Game.tick;
    }

    /**
     * For example, a start of 100, paused at 105 and resumed at 125, becomes 120, so the elapsed
     * time is still 5.
     */
    public void onResume() {
        gameTick = (Game.tick - gameTickBeforePause) + gameTick;
    }

    public void onAction() {
        if (!StageGame.paused && enabled) {
            if (Game.tick - gameTick > 255) {
                enabled = false;
                modCommon.Log_d("delete Big Blood");
            } else if (Game.tick - gameTick > 0) {
                // An elapsed 55 ticks gives alpha 200, and at 255 ticks it reaches 0.
                PaintAlpha = (int) (255 - (Game.tick - gameTick));
            }
        }
    }

    public void onRender() {
        if (enabled) {
            StageGame.BloodBigPaint.setAlpha(PaintAlpha);
            Game.drawBitmap(Game.getBitmap(K.GFX_BLOODBIG), 0, 0, StageGame.BloodBigPaint);
        }
    }


}
