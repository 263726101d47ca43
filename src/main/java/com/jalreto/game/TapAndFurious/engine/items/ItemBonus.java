/*
 * A timed bonus pickup placed at a random spot that lives for two seconds of wall-clock time
 * behind a shrinking life bar. onReset picks a bonus kind from a random index below
 * StageGame.itemBonusRandCurrent along with its bitmap. onAction counts down the life and, on a
 * touch inside the sprite, reports the pickup to StageGame and applies the matching effect.
 * onPause and onResume shift the start clock so paused time is not counted.
 */
package com.jalreto.game.TapAndFurious.engine.items;

import android.os.SystemClock;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;
import com.jalreto.game.engine.TouchScreen;

public class ItemBonus extends Sprite{

	public Enums.enumBonusType bonusType;
	public long StartLiveClock;
	public int LiveTimeInSec ;
	public int LiveTimeLeftInMilliSec;
	public int LiveTimeLeftInSec;
	private long gameMillisSecBeforePause;
	
	
	public ItemBonus()
	{
		super();
		this.show();
		// Random x lies in [24, width-24) and y in [50, height-40).
		this.x = (int) (24+Math.random()*(Game.mBufferWidth-48));
		this.y = (int) (50+Math.random()*(Game.mBufferHeight-90));
		this.setSize(48	,	48);
		this.LiveTimeInSec = 2;		
		this.StartLiveClock = SystemClock.elapsedRealtime();			
	}

	@Override public void onReset() 
	{
		this.x = (int) (24+Math.random()*(Game.mBufferWidth-48));
		this.y = (int) (50+Math.random()*(Game.mBufferHeight-90));		
		this.LiveTimeInSec = 2;
		this.StartLiveClock = SystemClock.elapsedRealtime();		
		// Only cases below itemBonusRandCurrent can be drawn, so raising that value unlocks later
		// kinds; index 1 gives lightning instead of time in timeAttack mode, and an index of 6 or
		// more only logs an error and keeps the previous bonusType.
		switch ((int) (Math.random()*StageGame.itemBonusRandCurrent))
		{
		case 0: bonusType = Enums.enumBonusType.spray;break;		
		case 1: if (StageGame.gameMode == Enums.enumGameMode.timeAttack)
					bonusType = Enums.enumBonusType.lightning;
				else
					bonusType = Enums.enumBonusType.time;
				break;
		case 2: bonusType = Enums.enumBonusType.glue;break;
		case 3: bonusType = Enums.enumBonusType.zoomIn;break;
		case 4: bonusType = Enums.enumBonusType.lightning;break;
		case 5: bonusType = Enums.enumBonusType.zoomOut;break;
		default: modCommon.Log_e("ITEM BONUS TYPE NOT GOOD !!!");break;
		}		
		switch (this.bonusType)
		{
			case spray: this.setBitmap(Game.getBitmap(K.GFX_SPRAYINSECTICIDE));break;		
			case time: this.setBitmap(Game.getBitmap(K.GFX_SPRAYTIME));break;
			case glue: this.setBitmap(Game.getBitmap(K.GFX_SPRAYGLUE));break;
			case zoomIn: this.setBitmap(Game.getBitmap(K.GFX_SPRAYZOOM));break;
			case lightning: this.setBitmap(Game.getBitmap(K.GFX_SPRAYBOLT));break;
			case zoomOut: this.setBitmap(Game.getBitmap(K.GFX_SPRAYZOOMOUT));break;
		}		
		setAntiAlias(Game.getAliasing());
	}
	
	@Override public void onPause() {
		this.gameMillisSecBeforePause = SystemClock.elapsedRealtime();
	}
	
	@Override public void onResume() {
		this.StartLiveClock = SystemClock.elapsedRealtime() - this.gameMillisSecBeforePause + this.StartLiveClock;
	}
	
	@Override public void onAction() 
	{
		if (!StageGame.paused && this.enabled)
		{	
			// Life is measured with elapsedRealtime, not game ticks: e.g. 1500 ms after start
			// leaves 500 ms, and LiveTimeLeftInSec is then 0.
			this.LiveTimeLeftInMilliSec = this.LiveTimeInSec*1000 - (int)(SystemClock.elapsedRealtime() - this.StartLiveClock);
			this.LiveTimeLeftInSec = this.LiveTimeLeftInMilliSec / 1000;
			if (this.LiveTimeLeftInMilliSec<=0)
			{
				this.enabled = false;
			}
			else if (TouchScreen.eventDown && this.hit(TouchScreen.x, TouchScreen.y))
			{				
				StageGame.ItemBonusTouched();	
				StageGame.addSpray(this.bonusType);
				switch (this.bonusType)
				{				
				case spray: StageGame.addInsecticide();break;
				// The time bonus adds a full gameTimeMaxInSec converted to milliseconds, while
				// glue and both zooms last 5000 ms.
				case time: StageGame.addTime(StageGame.gameTimeMaxInSec*1000);modCommon.Log_d("TIME BONUS");break;
				case glue: StageGame.addGlue(5000);break;
				case zoomIn: StageGame.addZoom(5000);break;
				case lightning: StageGame.addElectricity();break;
				case zoomOut: StageGame.addZoomOut(5000);break;
				}
				// Disabling here makes the enabled guard skip this item from now on, so one touch
				// applies the bonus once.
				this.enabled = false;				
			}
		}
		
	}
		
	@Override public void onRender()
	{
		super.onRender();

		// Bar width scales from 48 pixels at full life: 1000 ms left of 2000 draws 24 pixels,
		// placed 10 pixels above the sprite's top-left corner.
		if (this.LiveTimeLeftInMilliSec>0)
			Game.drawBitmap(Game.getBitmap(K.GFX_LIFEBAR), 
					(int)(this.x-this.cw), 
					(int)(this.y-this.ch)-10, 
					(int)(48*((float)this.LiveTimeLeftInMilliSec/(this.LiveTimeInSec*1000))),
					5, StageGame.GameBasePaint);	
		
	}
	
}
