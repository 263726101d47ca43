/*
 * A miss marker that stays fully opaque for its first 2 ticks, then fades, and disables itself
 * once more than 10 ticks have passed; pause and resume shift its start tick.
 */
package com.jalreto.game.TapAndFurious.engine.items;

import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class ItemMiss extends Sprite{
	
	private long gameTick;
	private long gameTickBeforePause;
	
	public ItemMiss()
	{
		super();
		this.show();
		this.x = Game.mBufferCW;
		this.y = Game.mBufferCH;	
		this.setSize(60		,	50);
		this.gameTick = Game.tick;	
		this.setBitmap(Game.getBitmap(K.GFX_MISS));		
	}

	@Override public void onReset() 
	{
		this.gameTick = Game.tick;	
		this.setBitmap(Game.getBitmap(K.GFX_MISS));
		// Restores full opacity left over from the previous fade.
		this.setAlpha(255);
		setAntiAlias(Game.getAliasing());
	}
	
	@Override public void onPause() {
		this.gameTickBeforePause = Game.tick;
	}
	
	@Override public void onResume() {
		this.gameTick = Game.tick - this.gameTickBeforePause + this.gameTick;
	}
	
	@Override public void onAction() 
	{
		if (!StageGame.paused)
		{
			if ((Game.tick - this.gameTick) > 10)
			{				
				this.enabled = false;
			}
			else if ((Game.tick - this.gameTick) > 2)
			{				
				// Alpha falls linearly to zero at tick 10: at 5 ticks elapsed, 255*5/10 gives 127.
				this.setAlpha((int) (255*(10 - (Game.tick - this.gameTick))/10));
			}
		}	
	}
}
