/*
 * A splat sprite with a random rotation whose alpha drops by one per game tick, disabling itself
 * once more than 255 ticks have passed; pause and resume shift its start tick so paused ticks are
 * skipped.
 */
package com.jalreto.game.TapAndFurious.engine.items;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class Blood extends Sprite{

	private long gameTick;
	private long gameTickBeforePause;
	public int Angle;
	
	public Blood()
	{
		super();
		this.show();
		this.x = Game.mBufferCW;
		this.y = Game.mBufferCH;	
		this.setSize(64		,	49);
		this.gameTick = Game.tick;
		this.Angle = (int) (Math.random()*360);
		this.setBitmap(Game.getBitmap(K.GFX_BLOOD));
		this.setAngle(this.Angle);
		setAntiAlias(Game.getAliasing());
	}

	@Override public void onReset() 
	{
		this.gameTick = Game.tick;
		this.Angle = (int) (Math.random()*360);
		this.setBitmap(Game.getBitmap(K.GFX_BLOOD));
		this.setAngle(this.Angle);
	}
	
	@Override public void onPause() {
		this.gameTickBeforePause = Game.tick;
	}
	
	@Override public void onResume() {
		// E.g. paused at tick 500 and resumed at 520 moves gameTick 20 ticks later, so the fade
		// continues where it stopped.
		this.gameTick = Game.tick - this.gameTickBeforePause + this.gameTick;
	}
	
	@Override public void onAction() 
	{
		if (!StageGame.paused)
		{
			if (Game.tick - this.gameTick > 255)
				this.enabled = false;
			else
			{
				// E.g. 100 ticks after reset gives alpha 155.
				this.setAlpha((int)(255-(Game.tick - this.gameTick)));
			}		
		}		
	}
}
