/*
 * Shows a "LEVEL n" banner over three seconds: it slides in from the right edge, holds at the
 * centre, then slides off the left. When the time runs out it starts the next level through
 * StageGame.launchNextLevel. Construction clears StageGame.readyToStart and starts the clock. Call
 * setTextLevel before the first frame, because txtLevel stays null and DeltaTextX stays 0 until
 * then.
 */
package com.jalreto.game.TapAndFurious.engine.texts;

import android.os.SystemClock;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.MathUtils;

public class TextNextLevel extends GameObject {

    public enum enumStep {
        right, center, left
    }

    public enumStep currentStep;

    public int LiveTimeInSec;

    public int DeltaTextX;


    public int LiveTimeLeftInMilliSec;
    public int LiveTimeLeftInSec;
    public String txtLevel;

    public long StartLiveClock;

    public TextNextLevel() {
        show();
        x = Game.mBufferWidth;
        y = Game.mBufferCH;
        currentStep = enumStep.right;
        LiveTimeInSec = 3;
        StartLiveClock = SystemClock.elapsedRealtime();
        modCommon.Log_d("TextNextLevelInit");
        StageGame.readyToStart = false;
    }


    public void setTextLevel(int Level) {
        txtLevel = "LEVEL " + Level;
        // This is half the text width at 24 per character, used to centre the text. For example,
        // "LEVEL 5" has 7 characters, so 7 * 24 / 2 = 84.
        DeltaTextX = txtLevel.length() * 24 / 2;

    }

    public void onAction() {


        // Remaining time is counted from StartLiveClock with SystemClock.elapsedRealtime, not
        // Game.tick, so pauses are not taken into account.
        LiveTimeLeftInMilliSec = LiveTimeInSec * 1000 - (int) (SystemClock.elapsedRealtime() - StartLiveClock);
        LiveTimeLeftInSec = LiveTimeLeftInMilliSec / 1000;
        if (LiveTimeLeftInMilliSec > 2000) {
            currentStep = enumStep.right;
        } else if (LiveTimeLeftInMilliSec > 1000) {
            currentStep = enumStep.center;
        } else if (LiveTimeLeftInMilliSec < 1000 && LiveTimeLeftInMilliSec > 0) {
            currentStep = enumStep.left;
        } else if (LiveTimeLeftInMilliSec <= 0) {
            modCommon.Log_d("Level GOOOOO!");
            StageGame.launchNextLevel();
            enabled = false;
            return;
        }

        if (currentStep == enumStep.right) {
            // The fraction grows from 0 at 3000 ms left to 1 at 2000 ms left. With 2500 ms left it
            // is 1 - 0.5 = 0.5.
            x = MathUtils.lerpAccelerate(Game.mBufferWidth, Game.mBufferCW - DeltaTextX, (1.0f - (LiveTimeLeftInMilliSec - 2000.f) / 1000.f));
            modCommon.Log_d("TextNextLevelInit x = " + x + " / y = " + y + "/" + LiveTimeLeftInMilliSec + "/" + (LiveTimeLeftInMilliSec - 2000.f) / 1000.f);
        } else if (currentStep == enumStep.center) {
            // the text holds its position while centered
        } else if (currentStep == enumStep.left) {
            // The exit uses the same scheme: 500 ms left gives 0.5, moving the text from its
            // centred x toward just past the left edge.
            x = MathUtils.lerpAccelerate(Game.mBufferCW - DeltaTextX, 0 - DeltaTextX, (1.0f - LiveTimeLeftInMilliSec / 1000.f));
        }

        if (LiveTimeLeftInMilliSec <= 0) {
            enabled = false;
        }
    }


    public void onRender() {
        if (enabled) {
            Game.setBmpTextBitmap(Game.getBitmap(K.GFX_CHAR));
            Game.setBmpTextSize(24, 24, 24, 24);
            Game.drawBmpText((int) x, (int) y, txtLevel, StageGame.GameBasePaint);
        }
    }


}
