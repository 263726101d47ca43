/*
 * Draws the READY image centred, using the shared StageGame paint, whenever the object is both
 * enabled and visible.
 */
package com.jalreto.game.TapAndFurious.engine.texts;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class TextImgReady extends GameObject {

    public TextImgReady() {
        show();
    }

    public void onReset() {
        show();
    }

    /**
     * No per-frame logic runs here, so whether it shows depends only on enabled and visible being
     * set elsewhere.
     */
    public void onAction() {
    }

    public void onRender() {
        if (enabled) {

            if (visible) {
                Game.drawBitmapCentered(Game.getBitmap(K.GFX_READY), Integer.MIN_VALUE, Integer.MIN_VALUE, StageGame.GameBasePaint);

            }


        }
    }

}
