/*
 * Groups the game's enumerations: backgrounds, difficulty levels, game modes, tappable item types
 * and bonus types, each declared as a nested enum.
 */
package com.jalreto.game.TapAndFurious.engine;

public class Enums {

	/**
	 * Les built-in backgrounds
	 */
	public enum enumBackground {
		grass, metal, wood, paper, road, treebark
	};

	/**
	 * Les niveaux de difficulté du jeu
	 */
	public enum enumGameDifficulty {
		easy, normal, hard
	};

	public enum enumGameMode {
		survivor, challenge, timeAttack
	};

	public enum enumItemType
	{
		fly1, fly2, spider1, spider2, scarabee1, scarabee2, punaise1
	};
	
	public enum enumBonusType
	{
		spray, time, glue, zoomIn, lightning, zoomOut
	};
}
