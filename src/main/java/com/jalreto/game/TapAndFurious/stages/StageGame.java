package com.jalreto.game.TapAndFurious.stages;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;

import com.jalreto.game.TapAndFurious.App;
import com.jalreto.game.TapAndFurious.K;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.engine.Level;
import com.jalreto.game.TapAndFurious.engine.ScoreloopUtils;
import com.jalreto.game.TapAndFurious.engine.TimeBar;
import com.jalreto.game.TapAndFurious.engine.items.Blood;
import com.jalreto.game.TapAndFurious.engine.items.ItemBonus;
import com.jalreto.game.TapAndFurious.engine.items.ItemBug;
import com.jalreto.game.TapAndFurious.engine.items.ItemGoodBug;
import com.jalreto.game.TapAndFurious.engine.items.ItemMiss;
import com.jalreto.game.TapAndFurious.engine.items.ShotSplash;
import com.jalreto.game.TapAndFurious.engine.itemsBig.BloodBig;
import com.jalreto.game.TapAndFurious.engine.itemsBig.FogBig;
import com.jalreto.game.TapAndFurious.engine.itemsBig.LightningBig;
import com.jalreto.game.TapAndFurious.engine.texts.TextImgGameOver;
import com.jalreto.game.TapAndFurious.engine.texts.TextImgGo;
import com.jalreto.game.TapAndFurious.engine.texts.TextImgPaused;
import com.jalreto.game.TapAndFurious.engine.texts.TextImgReady;
import com.jalreto.game.TapAndFurious.engine.texts.TextNextLevel;
import com.jalreto.game.TapAndFurious.modPreferences;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.GameObjectList;
import com.jalreto.game.engine.Stage;
import com.jalreto.game.engine.TouchScreen;

/**
 * The game: a new StageGame starts a new game in the mode, difficulty and floor chosen on the
 * difficulty screen. Its static members are the state that Level, TimeBar and the items read and
 * change. Ready, then Go, then the levels; the game is over when the time runs out.
 */
public class StageGame extends Stage {

	/**
	 * Counted in calls to onAction, not in time. READY_TICKS frames show Ready, the next
	 * READY_TICKS show Go, then play starts.
	 */
	private static final int READY_TICKS = 30; // Ready, then Go, each this many frames
	/**
	 * In the 480-wide buffer the button spans x 440 to the edge and y 0 to 39. The top bar is also
	 * PAUSE_BUTTON_SIZE high.
	 */
	private static final int PAUSE_BUTTON_X = 440; // the pause button fills the top right corner
	private static final int PAUSE_BUTTON_SIZE = 40;
	private static final int BAD_TOUCH_SCORE = 50;
	private static final int BAD_TOUCH_MILLISEC = 3000;
	/**
	 * Tested once per frame, so on average one good bug appears per 200 frames and one bonus per
	 * 300.
	 */
	private static final double GOOD_CHANCE_PER_FRAME = 1 / 200.0;
	private static final double BONUS_CHANCE_PER_FRAME = 1 / 300.0;
	private static final float ZOOM_IN = 0.5f;
	private static final float ZOOM_OUT = -0.3f;
	private static final int GOOD_KINDS = 4; // the images of ItemGoodBug
	/**
	 * Indexed by gameDifficulty.ordinal(), so the enum must stay easy, normal, hard, with exactly
	 * three values.
	 */
	private static final int[] TIME_ATTACK_SEC = { 120, 90, 60 }; // easy, normal, hard

	// Chosen on the difficulty screen
	public static Enums.enumGameMode gameMode = Enums.enumGameMode.challenge;
	public static Enums.enumGameDifficulty gameDifficulty = Enums.enumGameDifficulty.normal;
	public static Enums.enumBackground selectedBackground = Enums.enumBackground.paper;

	public static boolean started; // from Go to game over
	public static boolean readyToStart; // a level is in play
	public static boolean paused;
	public static boolean gameOver;
	public static int score;
	public static int ItemKilledCount;
	public static int level;

	public static int gameTimeMaxInSec;
	private static int gameTimeMaxInMilliSec;
	public static int gameTimeLeftMilliSec;
	/**
	 * Rounded up: 1 ms and 1000 ms show 1, and 1001 ms shows 2. It reaches 0 only when the time is
	 * out.
	 */
	public static int gameTimeLeft; // in seconds, rounded up
	public static int timeWinByKillBaseInMilliSec;

	public static float itemSpeedCurrent;
	public static int itemRandCurrent; // kinds of bugs
	public static int itemGoodRandCurrent; // kinds of good bugs, 0 for none
	public static int itemBonusRandCurrent; // kinds of bonuses, 0 for none
	public static float ItemZoom;
	private static int zoomMilliSecLeft;

	public static final Paint GameBasePaint = new Paint();
	public static final Paint BloodBigPaint = new Paint();

	public static GameObjectList<ItemBug> itemsToTap;
	public static GameObjectList<ItemGoodBug> goodItems;
	public static GameObjectList<ItemBonus> bonusItems;
	private static GameObjectList<Blood> bloods;
	private static GameObjectList<ItemMiss> misses;
	private static GameObjectList<ShotSplash> splashes;
	private static BloodBig bloodBig;
	public static FogBig fog;
	public static LightningBig lightning;
	private static TextImgReady textReady;
	private static TextImgGo textGo;
	private static TextImgPaused textPaused;
	private static TextImgGameOver textGameOver;

	private static Level currentLevel;
	private static Bitmap background;
	private static int readyTicks;
	private static long lastClock;
	/**
	 * Reset before the items run each frame. It tells a hit from a miss.
	 */
	private static boolean tapHit; // something was tapped in this frame

	/**
	 * Resets every static to a new game. Level and the items reach this instance through
	 * App.currentStageGame.
	 */
	public StageGame() {
		App.currentStageGame = this;
		App.running = true;
		started = false;
		readyToStart = false;
		paused = false;
		gameOver = false;
		score = 0;
		ItemKilledCount = 0;
		level = 1;
		// Clamped to 0 whatever maximum the previous game left behind.
		setTimeLeft(0);
		ItemZoom = 0;
		zoomMilliSecLeft = 0;
		readyTicks = 0;
		// Otherwise the first frame would count all the time since the previous game.
		lastClock = SystemClock.elapsedRealtime();

		// The paint is shared and static, so every new game sets it up again.
		GameBasePaint.setTypeface(App.tfBase);
		GameBasePaint.setColor(Color.WHITE);
		GameBasePaint.setTextSize(14);
		GameBasePaint.setAntiAlias(true);
		GameBasePaint.setShadowLayer(2, 1, 1, Color.BLACK);

		// Drawn in this order: the floor first, the texts last
		add(bloods = new GameObjectList<Blood>(Blood.class));
		add(itemsToTap = new GameObjectList<ItemBug>(ItemBug.class));
		add(goodItems = new GameObjectList<ItemGoodBug>(ItemGoodBug.class));
		add(bonusItems = new GameObjectList<ItemBonus>(ItemBonus.class));
		add(misses = new GameObjectList<ItemMiss>(ItemMiss.class));
		add(splashes = new GameObjectList<ShotSplash>(ShotSplash.class));
		// The big effects stay hidden until a bonus calls onReset on them.
		add(bloodBig = new BloodBig());
		add(fog = new FogBig());
		add(lightning = new LightningBig());
		bloodBig.hide();
		fog.hide();
		lightning.hide();
		add(new GameObject() {
			{
				show();
			}

			@Override
			public void onRender() {
				// Top bar: score, kills and level, then the pause button
				Game.drawBitmap(Game.getBitmap(K.GFX_TOPBAR), 0, 0, Game.mBufferWidth, PAUSE_BUTTON_SIZE, GameBasePaint);
				Game.setBmpTextSize(14, 14, 14, 14);
				Game.drawBmpText(10, 2, "Score " + score + "   Kills " + ItemKilledCount + "   Level " + level, GameBasePaint);
				Game.drawBitmap(Game.getBitmap(K.GFX_PAUSE), PAUSE_BUTTON_X, 0, GameBasePaint);
			}
		});
		// The time bar and the texts come after the board, so they draw over it.
		add(new TimeBar());
		add(textPaused = new TextImgPaused());
		add(textReady = new TextImgReady());
		add(textGo = new TextImgGo());
		add(textGameOver = new TextImgGameOver());
		textPaused.hide();
		textGo.hide();
		textGameOver.hide();
		setBackground();
	}

	@Override
	public void onAction() {
		long now = SystemClock.elapsedRealtime();
		// elapsedRealtime only moves forward, so a frame is never negative.
		int frameMilliSec = (int) (now - lastClock);
		lastClock = now;

		// Once the game is over, any tap quits, and nothing else runs this frame.
		if (TouchScreen.eventDown && gameOver) {
			Game.Quit();
			return;
		}
		if (TouchScreen.eventDown && TouchScreen.x >= PAUSE_BUTTON_X && TouchScreen.y < PAUSE_BUTTON_SIZE) {
			if (paused)
				onGameResume();
			else
				onGamePause();
			// The pause tap is used up here, so the items never see it and it leaves no miss.
			TouchScreen.eventDown = false;
		}

		// Ready phase. Ready shows from the start, Go at tick 30, and play starts at tick 60.
		if (!paused && !started && !gameOver) {
			readyTicks++;
			if (readyTicks == READY_TICKS) {
				textReady.hide();
				textGo.show();
			} else if (readyTicks == 2 * READY_TICKS) {
				textGo.hide();
				started = true;
				launchNextLevel();
			}
		} else if (!paused && readyToStart) {
			setTimeLeft(gameTimeLeftMilliSec - frameMilliSec);
			// setTimeLeft clamps at 0, so an overshooting frame still ends the game here.
			if (gameTimeLeftMilliSec == 0) {
				gameOver();
			} else {
				// The zoom ends on the first frame with no time left. 5000 ms at 33 ms per frame
				// lasts 152 frames.
				if (zoomMilliSecLeft > 0) {
					zoomMilliSecLeft -= frameMilliSec;
					if (zoomMilliSecLeft <= 0)
						ItemZoom = 0;
				}
				if (itemGoodRandCurrent > 0 && Math.random() < GOOD_CHANCE_PER_FRAME)
					goodItems.obtain();
				if (itemBonusRandCurrent > 0 && Math.random() < BONUS_CHANCE_PER_FRAME)
					bonusItems.obtain();
			}
		}

		// Read before the items run, so what they change this frame does not decide whether the
		// tap is marked.
		boolean tapInPlay = TouchScreen.eventDown && readyToStart && !paused;
		tapHit = false;
		super.onAction();
		if (tapInPlay) {
			// Every tap splashes; one that hits nothing also leaves a miss
			place(splashes.obtain(), TouchScreen.x, TouchScreen.y);
			if (!tapHit) {
				place(misses.obtain(), TouchScreen.x, TouchScreen.y);
				App.SoundMiss.play();
			}
		}
	}

	@Override
	public void onRender() {
		// The background is drawn before the children, so it lies under everything.
		Game.drawBitmap(background, 0, 0, Game.mBufferWidth, Game.mBufferHeight, GameBasePaint);
		super.onRender();
	}

	private static void place(GameObject o, float x, float y) {
		o.x = x;
		o.y = y;
	}

	private static void setTimeLeft(int milliSec) {
		// Kept within 0 and the maximum. With a 30000 max, 29500 + 1000 gives 30000 and 200 - 3000
		// gives 0.
		gameTimeLeftMilliSec = Math.max(0, Math.min(milliSec, gameTimeMaxInMilliSec));
		gameTimeLeft = (gameTimeLeftMilliSec + 999) / 1000;
	}

	/** The level of that number: one endless level in survivor and time attack. */
	private static Level createLevel(int number) {
		switch (gameMode) {
		case survivor:
			return new Level(100000, 3, 30, 2, 15, 10, 1.0f, 10, 0.15f, 1, 20, 1, 20, 1000, selectedBackground);
		case timeAttack:
			// No time per kill; the time is that of the difficulty (setGameTimeMaxInSec)
			return new Level(100000, 4, 90, 3, 15, 10, 1.2f, 10, 0.15f, 1, 20, 2, 20, 0, selectedBackground);
		default:
			// Challenge: past the last row, the last row again
			switch (number) {
			case 1: return new Level(10, 2, 20, 1, 0, 5, 1.0f, 5, 0.2f, 0, 0, 0, 0, 1000, Enums.enumBackground.paper);
			case 2: return new Level(15, 3, 20, 2, 10, 5, 1.2f, 5, 0.2f, 0, 0, 1, 0, 1000, Enums.enumBackground.metal);
			case 3: return new Level(20, 3, 20, 3, 10, 5, 1.4f, 5, 0.2f, 1, 0, 2, 10, 1000, Enums.enumBackground.wood);
			case 4: return new Level(25, 4, 20, 4, 10, 10, 1.6f, 5, 0.2f, 1, 10, 3, 10, 900, Enums.enumBackground.road);
			case 5: return new Level(30, 4, 20, 5, 10, 10, 1.8f, 5, 0.2f, 2, 10, 4, 10, 800, Enums.enumBackground.grass);
			case 6: return new Level(35, 5, 20, 6, 10, 10, 2.0f, 5, 0.2f, 3, 10, 5, 10, 700, Enums.enumBackground.treebark);
			default: return new Level(40, 5, 20, 7, 10, 10, 2.2f, 5, 0.2f, 4, 10, 6, 10, 600, Enums.enumBackground.paper);
			}
		}
	}

	/** Starts the level of the current number with a full time bar. */
	public static void launchNextLevel() {
		// A new Level is built on every launch. The time is filled after setupApp, so the bar is
		// full against the maximum as it stands after setup.
		currentLevel = createLevel(level);
		currentLevel.setupApp();
		setTimeLeft(gameTimeMaxInMilliSec);
		readyToStart = true;
	}

	/** Shows "LEVEL n", which launches that level when it has passed. */
	public static void nextLevel() {
		// The number rises at once, but readyToStart is left as it is. TextNextLevel launches the
		// level later.
		level++;
		TextNextLevel text = new TextNextLevel();
		text.setTextLevel(level);
		App.currentStageGame.add(text);
	}

	private static void gameOver() {
		started = false;
		readyToStart = false;
		gameOver = true;
		itemSpeedCurrent = 0;
		textGameOver.show();
		textGameOver.onReset();
		App.running = false;

		switch (gameMode) {
		case challenge:
			// Bests only ever rise. Only challenge keeps a best level.
			modPreferences.prefBestScoreChallenge = Math.max(modPreferences.prefBestScoreChallenge, score);
			modPreferences.prefBestLevelChallenge = Math.max(modPreferences.prefBestLevelChallenge, level);
			modPreferences.prefBestKilledChallenge = Math.max(modPreferences.prefBestKilledChallenge, ItemKilledCount);
			break;
		case survivor:
			modPreferences.prefBestScoreSurvivor = Math.max(modPreferences.prefBestScoreSurvivor, score);
			modPreferences.prefBestKilledSurvivor = Math.max(modPreferences.prefBestKilledSurvivor, ItemKilledCount);
			break;
		case timeAttack:
			modPreferences.prefBestScoreTimeAttack = Math.max(modPreferences.prefBestScoreTimeAttack, score);
			modPreferences.prefBestKilledTimeAttack = Math.max(modPreferences.prefBestKilledTimeAttack, ItemKilledCount);
			break;
		}
		// Added once per game, at game over.
		modPreferences.prefTotalKilledSinceBeginning += ItemKilledCount;
		// Saved before the score is sent, so the local bests are kept whatever the submit does.
		modPreferences.savePreferences(Game.getContext());
		// The first argument is the difficulty's ordinal: easy 0, normal 1, hard 2.
		ScoreloopManager.submitScore(gameDifficulty.ordinal(), score, ScoreloopUtils.getScoreloopMode(gameMode, gameDifficulty));
	}

	public static void onGamePause() {
		// Both the pause button and the activity's pause can call this. The guard keeps onPause
		// from running twice.
		if (paused)
			return;
		paused = true;
		App.currentStageGame.onPause();
		textPaused.onReset();
	}

	public static void onGameResume() {
		if (!paused)
			return;
		paused = false;
		// Without this, the first frame after a resume would charge the whole pause to the clock.
		lastClock = SystemClock.elapsedRealtime();
		App.currentStageGame.onResume();
		textPaused.hide();
	}

	public static void setGameMode(Enums.enumGameMode mode) {
		gameMode = mode;
	}

	public static void setGameDifficulty(Enums.enumGameDifficulty difficulty) {
		gameDifficulty = difficulty;
	}

	/** In time attack the time is that of the difficulty, whatever the level says. */
	public static void setGameTimeMaxInSec(int sec) {
		// Time attack ignores sec. Hard gives TIME_ATTACK_SEC[2], which is 60.
		gameTimeMaxInSec = gameMode == Enums.enumGameMode.timeAttack ? TIME_ATTACK_SEC[gameDifficulty.ordinal()] : sec;
	}

	public static void updateGameTimeMaxInMilliSec() {
		// Call after setGameTimeMaxInSec. setTimeLeft clamps against this value, not the seconds.
		gameTimeMaxInMilliSec = gameTimeMaxInSec * 1000;
	}

	public static int getGameTimeMaxInMilliSec() {
		return gameTimeMaxInMilliSec;
	}

	public static void setBackground() {
		// Paper is used if no case matches.
		int id = K.GFX_BACKPAPER;
		switch (selectedBackground) {
		case grass: id = K.GFX_BACKGRASS; break;
		case metal: id = K.GFX_BACKMETAL; break;
		case wood: id = K.GFX_BACKWOOD; break;
		case paper: id = K.GFX_BACKPAPER; break;
		case road: id = K.GFX_BACKROAD; break;
		case treebark: id = K.GFX_BACKTREEBARK; break;
		}
		background = Game.getBitmap(id);
	}

	/** Bugs to tap, at random places or in the centre. */
	public static void allocateItemToTap(int count, boolean randomPlace) {
		for (int i = 0; i < count; i++) {
			ItemBug bug = itemsToTap.obtain();
			// Without randomPlace, the bug keeps the place obtain gave it.
			if (randomPlace)
				bug.randPosition();
		}
	}

	/** The bugs on the board die where they are and none takes their place. */
	public static void unregenerateAll() {
		for (ItemBug bug : itemsToTap.items)
			if (bug.enabled) {
				// Cleared before the kill, so no bug takes its place.
				bug.regenerate = false;
				bug.SuicideMe();
			}
		for (ItemGoodBug good : goodItems.items)
			good.hide();
		for (ItemBonus bonus : bonusItems.items)
			bonus.hide();
	}

	/** Every bug on the board dies, and as many new ones come. */
	private static void killAllItems() {
		int count = 0;
		for (ItemBug bug : itemsToTap.items)
			if (bug.enabled) {
				bug.SuicideMe();
				count++;
			}
		// Replaces exactly as many bugs as were on the board. With 3 enabled, 3 new ones come.
		allocateItemToTap(count, true);
	}

	/** A bug was killed: a kill counts for the level, and wins time, only while a level is in play. */
	public static void ItemTouched() {
		tapHit = true;
		// The index is in [0, length), so any non-empty sound array works.
		App.SoundSlap[(int) (Math.random() * App.SoundSlap.length)].play();
		// tapHit and the sound come before this check, so a kill outside play is still no miss. It
		// just neither counts nor wins time.
		if (!readyToStart)
			return;
		ItemKilledCount++;
		addTime(timeWinByKillBaseInMilliSec);
		currentLevel.itemKilled(1);
	}

	/** A good bug was tapped: it costs score and time. */
	public static void ItemBadTouched() {
		tapHit = true;
		// Never below 0. A score of 30 becomes 0.
		score = Math.max(0, score - BAD_TOUCH_SCORE);
		// This may take the time to 0. The next frame then sees 0 and ends the game.
		setTimeLeft(gameTimeLeftMilliSec - BAD_TOUCH_MILLISEC);
	}

	public static void ItemBonusTouched() {
		tapHit = true;
	}

	public static void addScore(int points) {
		score += points;
	}

	public static void addTime(int milliSec) {
		setTimeLeft(gameTimeLeftMilliSec + milliSec);
	}

	public static void addSpeed(float speed) {
		itemSpeedCurrent += speed;
	}

	public static void addItemRand() {
		// Capped at the number of item types. The same holds for the good and bonus kinds below.
		itemRandCurrent = Math.min(itemRandCurrent + 1, Enums.enumItemType.values().length);
	}

	public static void addItemGoodRand() {
		itemGoodRandCurrent = Math.min(itemGoodRandCurrent + 1, GOOD_KINDS);
	}

	public static void addItemBonusRand() {
		itemBonusRandCurrent = Math.min(itemBonusRandCurrent + 1, Enums.enumBonusType.values().length);
	}

	public static void addBlood(float x, float y) {
		place(bloods.obtain(), x, y);
	}

	public static void addBloodBig() {
		bloodBig.onReset();
	}

	/** Every bonus is a spray can: its sound comes with each of them. */
	public static void addSpray(Enums.enumBonusType type) {
		App.SoundSpray.play();
	}

	public static void addInsecticide() {
		fog.onReset();
		killAllItems();
	}

	public static void addElectricity() {
		lightning.onReset();
		App.SoundElectricity.play();
		killAllItems();
	}

	/** The bugs on the board stay glued until they die. */
	public static void addGlue(int milliSec) {
		for (ItemBug bug : itemsToTap.items)
			if (bug.enabled)
				bug.GlueMe();
	}

	public static void addZoom(int milliSec) {
		// A new zoom replaces the current one and restarts its countdown. onAction sets it back to
		// 0.
		ItemZoom = ZOOM_IN;
		zoomMilliSecLeft = milliSec;
	}

	public static void addZoomOut(int milliSec) {
		ItemZoom = ZOOM_OUT;
		zoomMilliSecLeft = milliSec;
	}
}
