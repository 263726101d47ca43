/*
 * Shows the game-paused image as a sprite centred on the buffer, with no per-frame behaviour.
 */
package com.jalreto.game.TapAndFurious.engine.texts;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class TextImgPaused extends Sprite {

    public TextImgPaused() {
        show();
        x = Game.mBufferCW;
        y = Game.mBufferCH;
        setBitmap(Game.getBitmap(K.GFX_GAMEPAUSED));
    }

    /**
     * Reset puts the sprite back at the centre, reloads the bitmap and applies the current
     * anti-alias setting.
     */
    public void onReset() {
        show();
        x = Game.mBufferCW;
        y = Game.mBufferCH;
        setBitmap(Game.getBitmap(K.GFX_GAMEPAUSED));
        setAntiAlias(Game.getAliasing());
    }

    public void onAction() {
    }


}
