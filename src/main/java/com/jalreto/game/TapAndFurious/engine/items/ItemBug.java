/*
 * A moving bug target that travels in a straight line at StageGame.itemSpeedCurrent, bounces off
 * the buffer edges and cycles a four-frame animation whose rate rises with speed. onReset picks a
 * kind from a random index below StageGame.itemRandCurrent, then computeRadian turns the rotation
 * Angle into a travel direction for that kind. A touch inside the sprite, or a pending SuicideMe,
 * adds score, hides the bug, adds blood and reports to StageGame. GlueMe stops its motion and
 * draws a glue patch under it until the next reset.
 */
package com.jalreto.game.TapAndFurious.engine.items;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.modCommon;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;
import com.jalreto.game.engine.TouchScreen;

public class ItemBug extends Sprite{
	
	public Enums.enumItemType type=Enums.enumItemType.fly1;
	public int Angle;

	/**
	 * Travel direction in radians; it differs from Angle by a per-kind offset, so computeRadian
	 * must run whenever Angle or type changes.
	 */
	float radianAngle;
	/**
	 * When set, a real tap on this bug asks StageGame to allocate one more target.
	 */
	public boolean regenerate;
	/**
	 * Used by the next onReset only, which places the bug at random instead of the centre and then
	 * clears it.
	 */
	private boolean randomPlace;
	
	private long gameTick;
	/**
	 * Tick of the last animation frame change, used to throttle frame stepping.
	 */
	private long gameTickAnim;
	public int animIndex;

	
	private boolean Suicide;
	private boolean HasGlue;
	
		
	public ItemBug()
	{
		super();
		this.show();
		this.x = Game.mBufferCW;
		this.y = Game.mBufferCH;
		this.setSize(48	,	48);
		this.Angle = (int) (Math.random()*360);
		this.radianAngle = (float) (this.Angle/180f*Math.PI);	
		this.Suicide = false;
		this.HasGlue = false;
		this.regenerate = true;
		setAntiAlias(Game.getAntiAliasEnabled());
	}	
	
	public void randPosition()
	{
		// Keeps x in [48, width-48) and y in [50, height-40).
		this.x = (int) (48+Math.random()*(Game.mBufferWidth-96));
		this.y = (int) (50+Math.random()*(Game.mBufferHeight-90));
	}

	@Override public void onReset() 
	{	
		this.regenerate = true;
		if (this.randomPlace)
			randPosition();
		else
		{
			this.x = Game.mBufferCW;
			this.y = Game.mBufferCH;
		}			
		this.randomPlace = false;
		this.Angle = (int) (Math.random()*360);		
		// Only cases below itemRandCurrent can be drawn; an index of 7 or more logs an error and
		// keeps the previous type.
		switch ((int) (Math.random()*StageGame.itemRandCurrent))
		{
		case 0: this.type = Enums.enumItemType.fly1;break;
		case 1: this.type = Enums.enumItemType.fly2;break;		
		case 2: this.type = Enums.enumItemType.spider1;break;
		case 3: this.type = Enums.enumItemType.spider2;break;		
		case 4: this.type = Enums.enumItemType.scarabee1;break;
		case 5: this.type = Enums.enumItemType.scarabee2;break;		
		case 6: this.type = Enums.enumItemType.punaise1;break;
		default: modCommon.Log_e("ITEM TYPE NOT GOOD !!!");break;
		}		
		// Must follow the type choice, since the direction offset depends on the kind.
		this.computeRadian();
		this.Suicide = false;
		this.setBugBitmap();
		this.setAngle(this.Angle);
		HasGlue = false;		
		this.setAntiAlias(Game.getAntiAliasEnabled());
	}

	public void setBugBitmap()
	{	
		// The frame interval shrinks as speed grows: below 0.5 a frame advances after more than 5
		// ticks, below 1 after more than 3, below 2 after more than 2, otherwise every tick; speed
		// 0 holds frame 0.
		if (StageGame.itemSpeedCurrent == 0)
			this.animIndex = 0;
		else if (StageGame.itemSpeedCurrent < 0.5f)
		{
			if ((Game.tick - this.gameTickAnim) > 5)
			{			
				this.gameTickAnim = Game.tick;
				this.animIndex++;
				if (this.animIndex > 3)
					this.animIndex = 0;
			}	
		}
		else if (StageGame.itemSpeedCurrent < 1)
		{
			if ((Game.tick - this.gameTickAnim) > 3)
			{			
				this.gameTickAnim = Game.tick;
				this.animIndex++;
				if (this.animIndex > 3)
					this.animIndex = 0;
			}	
		}
		else if (StageGame.itemSpeedCurrent < 2)
		{
			if ((Game.tick - this.gameTickAnim) > 2)
			{			
				this.gameTickAnim = Game.tick;
				this.animIndex++;
				if (this.animIndex > 3)
					this.animIndex = 0;
			}	
		}
		else
		{
			if ((Game.tick - this.gameTickAnim) > 0)
			{			
				this.gameTickAnim = Game.tick;
				this.animIndex++;
				if (this.animIndex > 3)
					this.animIndex = 0;
			}	
		}
		
		// Frames 0 to 3 show the base, first, second, then first image again, so the cycle swings
		// back and forth.
		switch (this.type) {
		case fly1:			
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_FLY1)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_FLY101)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_FLY102)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_FLY101)); break;
			default: break; 
			}			
			break;
		case fly2:
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_FLY2)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_FLY201)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_FLY202)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_FLY201)); break;
			default: break; 
			}		
			break;
		
		
		case spider1:	
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_SPIDER1)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_SPIDER101)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_SPIDER102)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_SPIDER101)); break;
			default: break; 
			}		
			break;	
		case spider2:	
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_SPIDER2)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_SPIDER201)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_SPIDER202)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_SPIDER201)); break;
			default: break; 
			}	
			break;
			
		case scarabee1:	
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE1)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE101)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE102)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE101)); break;
			default: break; 
			}		
			break;
		case scarabee2:	
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE2)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE201)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE202)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_SCARABEE201)); break;
			default: break; 
			}		
			break;
		case punaise1:	
			switch (this.animIndex) {				
			case 0: this.setBitmap(Game.getBitmap(K.GFX_PUNAISE1)); break;
			case 1: this.setBitmap(Game.getBitmap(K.GFX_PUNAISE101)); break;
			case 2: this.setBitmap(Game.getBitmap(K.GFX_PUNAISE102)); break;
			case 3: this.setBitmap(Game.getBitmap(K.GFX_PUNAISE101)); break;
			default: break; 
			}	
			break;
		
		default:break;
		}
	}
	
	public void computeRadian()
	{
		switch (this.type)
		{
		// The per-kind offset is added to Angle before conversion: e.g. Angle 90 gives 215
		// degrees, about 3.75 radians, for fly1, but 0 radians for fly2.
		case fly1: this.radianAngle = (float) ((this.Angle+125)/180f*Math.PI);break;
		case fly2: this.radianAngle = (float) ((this.Angle-90)/180f*Math.PI);break;
		case spider1: this.radianAngle = (float) ((this.Angle-90)/180f*Math.PI);break;
		case spider2: this.radianAngle = (float) ((this.Angle-90)/180f*Math.PI);break;
		case scarabee1: this.radianAngle = (float) ((this.Angle-120)/180f*Math.PI);break;
		case scarabee2: this.radianAngle = (float) ((this.Angle-90)/180f*Math.PI);break;
		case punaise1: this.radianAngle = (float) ((this.Angle-35)/180f*Math.PI);break;
		default: modCommon.Log_e("ITEM TYPE NOT GOOD !!!");break;
		}		
	}
	
	@Override public void onAction() 
	{
		if (!StageGame.paused)
		{
			this.setBugBitmap();
			this.setZoom(StageGame.ItemZoom);			
			
			// A bug marked by SuicideMe is killed without a touch and without the hit test.
			if ((TouchScreen.eventDown || this.Suicide) && (hit(TouchScreen.x, TouchScreen.y)||this.Suicide))
			{				
				if (!this.Suicide)
				{
					// Only a real tap, not a suicide, can ask for a replacement target.
					if (this.regenerate)
						StageGame.allocateItemToTap(1, true);
				}
				StageGame.addScore(10);
				this.hide();	
				StageGame.addBlood(this.x, this.y);
				StageGame.ItemTouched();					
			}			
			if (StageGame.itemSpeedCurrent > 0 && !this.HasGlue)
			{						
				// Moves at most one step per game tick, so speed 2 advances two pixels per tick
				// along radianAngle.
				if ((Game.tick - gameTick) > 0)
				{
					gameTick = Game.tick;
					this.x += Math.cos(this.radianAngle)*StageGame.itemSpeedCurrent;
					this.y += Math.sin(this.radianAngle)*StageGame.itemSpeedCurrent;
				}			
	
				// Edge bounce: nudge 5 pixels back inside, reverse the heading by 180 degrees,
				// recompute the direction and take one step; the else-if chain handles a single
				// edge per call, and the top limit is 30 rather than 0.
				if (this.x <= 0)
				{
					this.x += 5;
					this.Angle -= 180;
					computeRadian(); 
					this.setAngle(this.Angle);
					this.x += Math.cos(this.radianAngle)*StageGame.itemSpeedCurrent;
					this.y += Math.sin(this.radianAngle)*StageGame.itemSpeedCurrent;
				}
				else if (this.x >= Game.mBufferWidth)
				{
					this.x -= 5;
					this.Angle -= 180;
					computeRadian(); 
					this.setAngle(this.Angle);
					this.x += Math.cos(this.radianAngle)*StageGame.itemSpeedCurrent;
					this.y += Math.sin(this.radianAngle)*StageGame.itemSpeedCurrent;
				}
				else if (this.y <= 30)
				{
					this.y += 5;
					this.Angle -= 180;
					computeRadian();
					this.setAngle(this.Angle);
					this.x += Math.cos(this.radianAngle)*StageGame.itemSpeedCurrent;
					this.y += Math.sin(this.radianAngle)*StageGame.itemSpeedCurrent;
				}
				else if (this.y >= Game.mBufferHeight)
				{
					this.Angle -= 180;
					this.y -= 5;
					computeRadian();
					this.setAngle(this.Angle);
					this.x += Math.cos(this.radianAngle)*StageGame.itemSpeedCurrent;
					this.y += Math.sin(this.radianAngle)*StageGame.itemSpeedCurrent;
				}				
			}
		}
		
	}
	
	public void SuicideMe()
	{
		// Applied on the next unpaused onAction, which kills the bug as if it had been tapped.
		this.Suicide = true;
	}
	
	public void GlueMe()
	{
		// Stops movement until onReset clears it, while the animation keeps running.
		this.HasGlue = true;
	}
	
	@Override public void onRender() 
	// Glue is drawn first so the bug appears on top of it
	{	
		// The glue patch uses the same Angle and ItemZoom as the bug.
		if (this.HasGlue)
			Game.drawBitmap(Game.getBitmap(K.GFX_GLUE), (int)this.x,(int)this.y, this.Angle, StageGame.ItemZoom, StageGame.GameBasePaint);
	
		super.onRender();
		
	}
}
