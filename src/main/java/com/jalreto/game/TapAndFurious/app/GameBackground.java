/*
 * Describes one selectable background: a display title, the drawable resource shown for it and the
 * enumBackground value it maps to; mapFilename is not set by the constructor.
 */
package com.jalreto.game.TapAndFurious.app;

import com.jalreto.game.TapAndFurious.engine.Enums.enumBackground;

public class GameBackground {
	
	public String title = "Title of background";		                	
	public int DrawableResID = 0;			                	
	public enumBackground KBackground = enumBackground.wood;
	public String mapFilename = "";				                	
	
	public GameBackground(String _title, int _mapDrawableResID, enumBackground _KBackground)
	{
		title = _title;
		DrawableResID = _mapDrawableResID;
		KBackground = _KBackground;		
	}
}
