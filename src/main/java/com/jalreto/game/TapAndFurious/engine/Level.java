package com.jalreto.game.TapAndFurious.engine;

import com.jalreto.game.TapAndFurious.stages.StageGame;

/**
 * One level's tuning. The kill-step fields trigger an action each time the global kill count
 * crosses a multiple of that step; a step of zero or less turns that action off.
 */
public class Level {

	private int _itemToKill; // Nombre d'item à tuer pour valider le niveau
	private int _itemToKillStart; // Nombre d'item en jeu au démarage du niveau
	private int _timebarMaxInSec; // Temps maximum de la jauge de temps, en sec
	private int _itemRandStart; // Temps minimal max entre 2 items à l'écran
	private int _itemRandKillStep; // Un nouvelle item ajouté selon le compteur de tués
	private int _itemKillAddItemStep; // Une nouvelle item ajouté selon le compteur de tués
	private float _itemSpeedStart; // Vitesse des items en démarage de niveau
	private int _itemSpeedStep; // Augmentation de la vitesse selon le compteur de tués)
	private float _itemSpeedStepValue; // augmentation de la vitesse à chaque palier (70% pour easy, 100% en normal, 130% en hard)
	private int _itemGoodRandStart;
	private int _itemGoodRandKillStep;
	private int _itemBonusRandStart;
	private int _itemBonusRandKillStep;
	private int _timeWinByKillBaseInMilliSec;
	private Enums.enumBackground _background;
	
	private int itemKilledLevel = 0; // compteur du nombre d'item tué pour le niveau
	
	private int lastItemsKilledStepCount = 0;
	private int lastItemsKilledGoodStepCount = 0;
	private int lastItemsKilledSpeedStepCount = 0;
	private int lastItemsKilledRandStepCount = 0;
	private int lastItemsKilledBonusStepCount = 0;
	
	public Level(
			int __itemToKill,
			int __itemToKillStart,
			int __timebarMaxInSec,
			int __itemRandStart,
			int __itemRandKillStep,
			int __itemKillAddItemStep,
			float __itemSpeedStart,
			int __itemSpeedStep,
			float __itemSpeedStepValue,
			int __itemGoodRandStart,
			int __itemGoodRandKillStep,
			int __itemBonusRandStart,
			int __itemBonusRandKillStep,
			int __timeWinByKillBaseInMilliSec,
			Enums.enumBackground __background)
	{
		_itemToKill = __itemToKill;
		_itemToKillStart = __itemToKillStart;
		_timebarMaxInSec = __timebarMaxInSec;
		_itemRandStart = __itemRandStart;
		_itemRandKillStep = __itemRandKillStep;
		_itemKillAddItemStep = __itemKillAddItemStep;
		_itemSpeedStart = __itemSpeedStart;
		_itemSpeedStep = __itemSpeedStep;
		_itemSpeedStepValue = __itemSpeedStepValue;
		_itemGoodRandStart = __itemGoodRandStart;
		_itemGoodRandKillStep = __itemGoodRandKillStep;
		_itemBonusRandStart = __itemBonusRandStart;
		_itemBonusRandKillStep = __itemBonusRandKillStep;
		_timeWinByKillBaseInMilliSec = __timeWinByKillBaseInMilliSec;
		_background = __background;
	}
	
	/**
	 * Must run once per level start: easy and hard overwrite _itemToKill and _itemToKillStart in
	 * place, so a second call would scale them again.
	 */
	public void setupApp()
	{
		// Initialisation des variables de l'App
		StageGame.itemRandCurrent = _itemRandStart;
		StageGame.itemGoodRandCurrent = _itemGoodRandStart;
		StageGame.itemBonusRandCurrent = _itemBonusRandStart;
		StageGame.ItemZoom = 0;
		// Steps count on from the game-wide kills so far, so none fires on the level's first kill.
		if (_itemSpeedStep > 0) lastItemsKilledSpeedStepCount = StageGame.ItemKilledCount / _itemSpeedStep;
		if (_itemRandKillStep > 0) lastItemsKilledRandStepCount = StageGame.ItemKilledCount / _itemRandKillStep;
		if (_itemGoodRandKillStep > 0) lastItemsKilledGoodStepCount = StageGame.ItemKilledCount / _itemGoodRandKillStep;
		if (_itemBonusRandKillStep > 0) lastItemsKilledBonusStepCount = StageGame.ItemKilledCount / _itemBonusRandKillStep;
		if (_itemKillAddItemStep > 0) lastItemsKilledStepCount = StageGame.ItemKilledCount / _itemKillAddItemStep;
		
		switch (StageGame.gameDifficulty) {
		case easy:
			// Truncation after scaling: 10 items on easy becomes 7; a start count of 1 becomes 0,
			// so no item is allocated.
			_itemToKill = (int) (_itemToKill * 0.7f);
			_itemToKillStart = (int) (_itemToKillStart * 0.7f);
			// Only the initial batch gets true as the second argument, and only when more than one
			// item starts.
			StageGame.allocateItemToTap(_itemToKillStart, (_itemToKillStart > 1));
			StageGame.timeWinByKillBaseInMilliSec = (int) (_timeWinByKillBaseInMilliSec * 1.3f);
			StageGame.setGameTimeMaxInSec((int) (_timebarMaxInSec * 1.3f));
			StageGame.itemSpeedCurrent = _itemSpeedStart * 0.7f;
			break;

		case normal:
			StageGame.allocateItemToTap(_itemToKillStart, (_itemToKillStart != 1)); // Initialisation des variables de jeu
			StageGame.timeWinByKillBaseInMilliSec = _timeWinByKillBaseInMilliSec;
			StageGame.setGameTimeMaxInSec(_timebarMaxInSec);
			StageGame.itemSpeedCurrent = _itemSpeedStart;
			break;

		case hard:
			_itemToKill = (int) (_itemToKill * 1.3f);
			_itemToKillStart = (int) (_itemToKillStart * 1.3f);
			StageGame.allocateItemToTap(_itemToKillStart, (_itemToKillStart > 1));
			StageGame.timeWinByKillBaseInMilliSec = (int) (_timeWinByKillBaseInMilliSec * 0.7f);
			StageGame.setGameTimeMaxInSec((int) (_timebarMaxInSec * 0.7f));
			StageGame.itemSpeedCurrent = _itemSpeedStart * 1.3f;
			break;
		}

		// Must follow setGameTimeMaxInSec so the millisecond limit matches the scaled seconds.
		StageGame.updateGameTimeMaxInMilliSec();
		StageGame.itemsToTap.onAction();
		
		// The background is only reloaded when it changes, which avoids reloading it between
		// levels that share one.
		if(StageGame.selectedBackground!=_background)
		{
			StageGame.selectedBackground = _background;
			StageGame.setBackground();
		}
	}
	
	public int killRest()
	{
		// Goes negative if the last call pushed the count past the target.
		return _itemToKill - itemKilledLevel;
	}
	
	public void itemKilled(int killed)
	{
		itemKilledLevel += killed;
		// Reaching the target ends the level at once; no step actions run on the kill that
		// completes it.
		if (itemKilledLevel >= _itemToKill) {
			// Niveau suivant!
			StageGame.unregenerateAll();
			StageGame.nextLevel();
		}
		else
		{
			if (_itemSpeedStep > 0)
			{
				// This uses the game-wide StageGame.ItemKilledCount, not the level counter, so
				// steps line up across levels. With a step of 5, the ratio changes at kills 5, 10
				// and 15. A batch that crosses two multiples still fires only once.
				if (lastItemsKilledSpeedStepCount != StageGame.ItemKilledCount / _itemSpeedStep)
				{
					// Accélération des items à taper
					lastItemsKilledSpeedStepCount = StageGame.ItemKilledCount / _itemSpeedStep;
					switch (StageGame.gameDifficulty) {
					case easy:
						// The per-step speed is scaled again by difficulty here, on top of the
						// starting speed already scaled in setupApp.
						StageGame.addSpeed(_itemSpeedStepValue * 0.7f);
						break;
		
					case normal:
						StageGame.addSpeed(_itemSpeedStepValue);
						break;
		
					case hard:
						StageGame.addSpeed(_itemSpeedStepValue * 1.3f);
						break;
					}
				}
			}
			if (_itemRandKillStep > 0 )
			{
				if (lastItemsKilledRandStepCount != StageGame.ItemKilledCount / _itemRandKillStep)
				{
					// On ajoute une gestion du temps entre chaque item tué
					lastItemsKilledRandStepCount = StageGame.ItemKilledCount / _itemRandKillStep;
					StageGame.addItemRand();
				}
			}
			if (_itemGoodRandKillStep > 0 )
			{
				if (lastItemsKilledGoodStepCount != StageGame.ItemKilledCount / _itemGoodRandKillStep)
				{
					// On ajoute une gestion du temps entre chaque "good" item tué
					lastItemsKilledGoodStepCount = StageGame.ItemKilledCount / _itemGoodRandKillStep;
					StageGame.addItemGoodRand();
				}
			}
			if (_itemBonusRandKillStep > 0 )
			{
				if (lastItemsKilledBonusStepCount != StageGame.ItemKilledCount / _itemBonusRandKillStep)
				{
					// On ajoute une gestion du temps entre chaque "bonus" item tué
					lastItemsKilledBonusStepCount = StageGame.ItemKilledCount / _itemBonusRandKillStep;
					StageGame.addItemBonusRand();
				}
			}
			if (_itemKillAddItemStep > 0 )
			{
				if (lastItemsKilledStepCount != StageGame.ItemKilledCount / _itemKillAddItemStep) {
					// On ajoute un nouvel Item au jeu 
					lastItemsKilledStepCount = StageGame.ItemKilledCount / _itemKillAddItemStep;
					// Adds one item, passing false unlike the initial batch.
					StageGame.allocateItemToTap(1, false);
				}
			}
		}
	}
}
