/*
 * A harmless creature that appears at a random spot for two seconds of wall-clock time and must
 * not be tapped. onReset picks one of its bitmaps from a random index below
 * StageGame.itemGoodRandCurrent. onAction counts down its life and, if touched, reports a bad
 * touch, plays a sound, adds a big blood splat and disables itself. Pause and resume shift the
 * start clock so paused time does not shorten its life, and onRender draws a shrinking life bar.
 */
package com.jalreto.game.TapAndFurious.engine.items;

import android.os.SystemClock;

import com.jalreto.game.TapAndFurious.App;
import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;
import com.jalreto.game.engine.TouchScreen;

public class ItemGoodBug extends Sprite{
	
	public long StartLiveClock;
	public int LiveTimeInSec ;
	public int LiveTimeLeftInMilliSec;
	public int LiveTimeLeftInSec;
	public int Angle;

	private long gameMillisSecBeforePause;
	
	
	public ItemGoodBug()
	{
		super();
		this.show();
		this.x = (int) (24+Math.random()*(Game.mBufferWidth-48));
		this.y = (int) (50+Math.random()*(Game.mBufferHeight-90));
		this.setSize(48	,	48);
		this.Angle = (int) (Math.random()*360);
		this.LiveTimeInSec = 2;		
		this.StartLiveClock = SystemClock.elapsedRealtime();			
	}

	@Override public void onReset() 
	{
		this.x = (int) (24+Math.random()*(Game.mBufferWidth-48));
		this.y = (int) (50+Math.random()*(Game.mBufferHeight-90));		
		this.LiveTimeInSec = 2;
		this.StartLiveClock = SystemClock.elapsedRealtime();		
		// An index of 4 or more only logs an error and keeps the previous bitmap.
		switch ((int) (Math.random()*StageGame.itemGoodRandCurrent))
		{
		case 0: this.setBitmap(Game.getBitmap(K.GFX_LADYBUG));break;		
		case 1: this.setBitmap(Game.getBitmap(K.GFX_BUTTERFLY1));break;		
		case 2: this.setBitmap(Game.getBitmap(K.GFX_BUTTERFLY2));break;		
		case 3: this.setBitmap(Game.getBitmap(K.GFX_BUTTERFLY3));break;		
		default: modCommon.Log_e("ITEM BONUS TYPE NOT GOOD !!!");break;
		}		
		setAntiAlias(Game.getAliasing());
	}

	@Override public void onPause() {
		this.gameMillisSecBeforePause = SystemClock.elapsedRealtime();
	}
	
	@Override public void onResume() {
		// E.g. paused at 10000 ms and resumed at 13000 ms moves StartLiveClock 3000 ms later,
		// restoring the remaining life.
		this.StartLiveClock = SystemClock.elapsedRealtime() - this.gameMillisSecBeforePause + this.StartLiveClock;
	}
	
	@Override public void onAction() 
	{
		if (!StageGame.paused && this.enabled)
		{	
			this.LiveTimeLeftInMilliSec = this.LiveTimeInSec*1000 - (int)(SystemClock.elapsedRealtime() - this.StartLiveClock);
			this.LiveTimeLeftInSec = this.LiveTimeLeftInMilliSec / 1000;
			// Expiry is checked before the touch, so a tap in the same frame the timer runs out is
			// ignored.
			if (this.LiveTimeLeftInMilliSec<=0)
			{
				this.enabled = false;
			}
			else if (TouchScreen.eventDown && this.hit(TouchScreen.x, TouchScreen.y))
			{				
				StageGame.ItemBadTouched();					
				this.enabled = false; 
				
				App.SoundOhNo.play();
				StageGame.addBloodBig();
			}
		}		
	}
	
	@Override public void onRender()
	{
		super.onRender();
		if (this.LiveTimeLeftInMilliSec>0)
			Game.drawBitmap(Game.getBitmap(K.GFX_LIFEBAR), 
					(int)(this.x-this.cw), 
					(int)(this.y-this.ch)-10, 
					(int)(48*((float)this.LiveTimeLeftInMilliSec/(this.LiveTimeInSec*1000))),
					5, StageGame.GameBasePaint);	
	}
}
