/*
 * Robolectric tests that drive whole games. Each test opens GameDifficultyActivity with a mode,
 * clicks a difficulty button, launches the GameActivity it asked for, and advances the main looper
 * 33 ms per frame. Taps are real touch events on the game view, scaled from the 480x320 buffer.
 * Assertions read StageGame's static fields directly, so every game started here relies on the
 * StageGame constructor resetting that shared state.
 */
package com.jalreto.game.TapAndFurious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalreto.game.TapAndFurious.activities.GameActivity;
import com.jalreto.game.TapAndFurious.activities.GameDifficultyActivity;
import com.jalreto.game.TapAndFurious.activities.HighScoresActivity;
import com.jalreto.game.TapAndFurious.adapters.ScoreloopScoresAdapter;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.engine.items.ItemBonus;
import com.jalreto.game.TapAndFurious.engine.items.ItemBug;
import com.jalreto.game.TapAndFurious.engine.items.ItemGoodBug;
import com.jalreto.game.TapAndFurious.engine.items.ItemMiss;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.GameObjectList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Games started from the difficulty screen and played by touching the game view. Real drawing
 * (NATIVE): the legacy canvas shadow keeps a record of every frame drawn and slows down.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Controller of the running game screen; tap reads its content view, and the pause test drives
	 * its lifecycle.
	 */
	private ActivityController<GameActivity> game;

	/** Opens the difficulty screen of the mode, presses the button, and plays past Ready and Go. */
	private void start(String mode, int button) {
		GameDifficultyActivity screen = Robolectric.buildActivity(GameDifficultyActivity.class,
				new Intent().putExtra("mode", mode)).setup().get();
		screen.findViewById(button).performClick();
		// The intent the difficulty screen tried to start is taken from its shadow and built into
		// the game activity.
		game = Robolectric.buildActivity(GameActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
		// The 60 frames cover READY_TICKS of Ready and as many of Go, after which launchNextLevel
		// sets readyToStart.
		frames(60);
		assertTrue(StageGame.readyToStart);
	}

	private static void frames(int count) {
		// One frame is taken as 33 ms, so count frames advance the looper clock by 33 × count ms
		// and run what was posted in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * count));
	}

	/** Touches the game view at that point of the 480x320 buffer, then plays one frame. */
	private void tap(float x, float y) {
		View view = ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		// The buffer point is scaled to the view's size, with 0.5 added to aim at the middle of
		// the buffer pixel rather than its edge.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(x + 0.5f) * view.getWidth() / 480, (y + 0.5f) * view.getHeight() / 320, 0));
		frames(1);
	}

	/**
	 * items also holds disabled pool entries, so only enabled bugs count as on the board.
	 */
	private static ItemBug aBug() {
		for (ItemBug bug : StageGame.itemsToTap.items)
			if (bug.enabled)
				return bug;
		throw new AssertionError("no bug on the board");
	}

	private static int bugsOnBoard() {
		int count = 0;
		for (ItemBug bug : StageGame.itemsToTap.items)
			if (bug.enabled)
				count++;
		return count;
	}

	/** Puts the object where no bug is, so that a tap on it hits nothing else. */
	private static void placeAwayFromBugs(GameObject o) {
		// Scans a 20-step grid inside 40..440 by 60..300, which keeps clear of the top bar and the
		// pause button.
		for (int x = 40; x < 440; x += 20)
			for (int y = 60; y < 300; y += 20) {
				boolean free = true;
				for (ItemBug bug : StageGame.itemsToTap.items)
					free &= !bug.enabled || Math.abs(bug.x - x) > 60 || Math.abs(bug.y - y) > 60;
				if (free) {
					o.x = x;
					o.y = y;
					return;
				}
			}
		throw new AssertionError("no free place");
	}

	@Test
	public void challengeTapsKillBugsAndAMissMarksAnEmptyTap() {
		start("challenge", R.id.BtnNormal);
		// Normal challenge level 1 puts out a batch of 2.
		assertEquals(2, bugsOnBoard());
		ItemBug bug = aBug();
		tap(bug.x, bug.y);
		assertTrue(StageGame.ItemKilledCount >= 1);
		assertEquals(10 * StageGame.ItemKilledCount, StageGame.score);
		assertEquals("a killed bug is replaced", 2, bugsOnBoard());

		int score = StageGame.score;
		GameObject spot = new GameObject();
		placeAwayFromBugs(spot);
		// The spot is a plain GameObject used only for its coordinates; it is never added to the
		// stage.
		tap(spot.x, spot.y);
		assertEquals(score, StageGame.score);
		boolean missShown = false;
		// misses is private to StageGame, so every list on the stage is searched for an enabled
		// ItemMiss.
		for (GameObject o : App.currentStageGame.items)
			if (o instanceof GameObjectList)
				for (Object item : ((GameObjectList<?>) o).items)
					missShown |= item instanceof ItemMiss && ((ItemMiss) item).enabled;
		assertTrue(missShown);
	}

	@Test
	public void reachingTheTargetShowsTheNextLevelWithItsOwnBatch() {
		start("challenge", R.id.BtnNormal);
		// Level 1's target is 10, so the loop stops at the kill that makes nextLevel raise the
		// level.
		while (StageGame.level == 1) {
			ItemBug bug = aBug();
			tap(bug.x, bug.y);
		}
		assertEquals(10, StageGame.ItemKilledCount);
		assertFalse(StageGame.readyToStart);
		frames(2);
		assertEquals("the board is cleared", 0, bugsOnBoard());
		// 100 frames let the level text pass and level 2 start, with its batch of 3 and the metal
		// floor.
		frames(100);
		assertTrue(StageGame.readyToStart);
		assertEquals(3, bugsOnBoard());
		assertEquals(Enums.enumBackground.metal, StageGame.selectedBackground);
		// The new level starts with a full time bar, within 500 ms.
		assertEquals(StageGame.getGameTimeMaxInMilliSec(), StageGame.gameTimeLeftMilliSec, 500);
	}

	@Test
	public void survivorKillsWinTimeOnTheChosenFloor() {
		start("survivor", R.id.BtnNormal);
		assertEquals(Enums.enumBackground.paper, StageGame.selectedBackground);
		assertEquals(30, StageGame.gameTimeMaxInSec);
		// About 3 s of play lower the bar so that the kill's second is not cut off by the maximum
		// in setTimeLeft.
		frames(90);
		int before = StageGame.gameTimeLeftMilliSec;
		ItemBug bug = aBug();
		tap(bug.x, bug.y);
		// Expected: one second per kill, minus the 33 ms frame that the tap also plays.
		assertEquals(before + 1000 * StageGame.ItemKilledCount - 33, StageGame.gameTimeLeftMilliSec, 5);
	}

	@Test
	public void timeAttackLastsWhatItsButtonSaysAndKillsWinNoTime() {
		// Hard time attack lasts 60 s, from TIME_ATTACK_SEC.
		start("timeattack", R.id.BtnHard);
		assertEquals(60, StageGame.gameTimeMaxInSec);
		int before = StageGame.gameTimeLeftMilliSec;
		ItemBug bug = aBug();
		tap(bug.x, bug.y);
		assertTrue(StageGame.ItemKilledCount >= 1);
		// The time-attack level wins 0 ms per kill, so only the tap's 33 ms frame is lost.
		assertEquals(before - 33, StageGame.gameTimeLeftMilliSec, 5);
	}

	@Test
	public void levelsScaleWithTheDifficultyAndSpeedUpWithKills() {
		start("challenge", R.id.BtnEasy);
		// On easy, level 1's 20 s and speed 1.0 become 26 s and 0.7; on hard they become 14 s and
		// 1.3.
		assertEquals("a batch of 2 is 1 on easy", 1, bugsOnBoard());
		assertEquals(26, StageGame.gameTimeMaxInSec);
		assertEquals(0.7f, StageGame.itemSpeedCurrent, 0.001f);
		while (StageGame.ItemKilledCount < 5) {
			ItemBug bug = aBug();
			tap(bug.x, bug.y);
		}
		// 0.7 + 0.2 × 0.7 = 0.84: the level's 0.2 step is scaled by the same 0.7 as the base
		// speed.
		assertEquals("5 kills speed up the bugs", 0.7f + 0.2f * 0.7f, StageGame.itemSpeedCurrent, 0.001f);
		assertEquals("and add one", 2, bugsOnBoard());

		// A second start builds a new game in the same test.
		start("challenge", R.id.BtnHard);
		assertEquals(2, bugsOnBoard());
		assertEquals(14, StageGame.gameTimeMaxInSec);
		assertEquals(1.3f, StageGame.itemSpeedCurrent, 0.001f);
	}

	@Test
	public void eachBonusKindDoesItsEffect() {
		start("challenge", R.id.BtnNormal);
		for (Enums.enumBonusType kind : Enums.enumBonusType.values()) {
			int bugs = bugsOnBoard();
			int kills = StageGame.ItemKilledCount;
			// 5 s are taken off first, so that the time bonus has room below the maximum to show.
			StageGame.addTime(-5000);
			// The bonus is obtained by hand rather than waiting for a random spawn, and its kind
			// is forced.
			ItemBonus bonus = StageGame.bonusItems.obtain();
			bonus.bonusType = kind;
			placeAwayFromBugs(bonus);
			tap(bonus.x, bonus.y);
			// The bug's x is read right after the tap, so the glue case can check that it stays
			// put over the next frames.
			ItemBug bug = aBug();
			float x = bug.x;
			frames(2);
			switch (kind) {
			case spray:
			case lightning:
				assertTrue(kind == Enums.enumBonusType.spray ? StageGame.fog.enabled : StageGame.lightning.enabled);
				assertEquals("every bug dies", kills + bugs, StageGame.ItemKilledCount);
				assertEquals("and as many come", bugs, bugsOnBoard());
				break;
			case time:
				assertEquals(StageGame.getGameTimeMaxInMilliSec(), StageGame.gameTimeLeftMilliSec, 100);
				break;
			case glue:
				assertEquals("glued bugs stay put", x, bug.x, 0);
				break;
			case zoomIn:
			case zoomOut:
				assertTrue(kind == Enums.enumBonusType.zoomIn ? StageGame.ItemZoom > 0 : StageGame.ItemZoom < 0);
				// 160 frames are about 5.3 s, past the 5 s the zoom lasts.
				frames(160);
				assertEquals("for 5 seconds", 0, StageGame.ItemZoom, 0);
				break;
			}
			// The 5 s are given back, and 40 frames let this kind's effect pass before the next
			// kind is tried.
			StageGame.addTime(5000);
			frames(40);
		}
	}

	@Test
	public void aGoodBugCostsScoreAndTime() {
		start("survivor", R.id.BtnNormal);
		ItemBug bug = aBug();
		// The score of one kill is below the 50-point penalty, so the assertion checks the clamp
		// at 0.
		tap(bug.x, bug.y);
		int time = StageGame.gameTimeLeftMilliSec;
		ItemGoodBug good = StageGame.goodItems.obtain();
		placeAwayFromBugs(good);
		tap(good.x, good.y);
		assertEquals("never below 0", 0, StageGame.score);
		assertEquals(time - 3000 - 33, StageGame.gameTimeLeftMilliSec, 5);
	}

	@Test
	public void pauseStopsTheTimeUntilResumeAndQuitEndsTheGame() {
		start("challenge", R.id.BtnNormal);
		// 460, 20 lies in the pause button: x >= 440 and y < 40.
		tap(460, 20);
		assertTrue(StageGame.paused);
		int time = StageGame.gameTimeLeftMilliSec;
		float x = aBug().x;
		frames(60);
		assertEquals(time, StageGame.gameTimeLeftMilliSec);
		assertEquals(x, aBug().x, 0);
		tap(460, 20);
		assertFalse(StageGame.paused);
		frames(30);
		assertTrue(StageGame.gameTimeLeftMilliSec < time);

		// The activity lifecycle pauses and resumes the game as well.
		game.pause();
		assertTrue(StageGame.paused);
		game.resume();
		assertFalse(StageGame.paused);

		// Menu item 0 quits; after destroy, App.running is false.
		shadowOf(game.get()).clickMenuItem(0);
		assertTrue(game.get().isFinishing());
		game.pause().stop().destroy();
		assertFalse("the next start is a new game", App.running);
	}

	@Test
	public void gameOverSavesTheBestsAndSendsTheScore() {
		// Started here because MainActivity, which normally starts it, is skipped.
		ScoreloopManager.start(RuntimeEnvironment.getApplication());
		modPreferences.prefBestScoreChallenge = 0;
		start("challenge", R.id.BtnHard);
		ItemBug bug = aBug();
		tap(bug.x, bug.y);
		// 430 frames are about 14.2 s, past hard level 1's 14 s; the bar is near full at the kill,
		// so its bonus is mostly cut at the maximum.
		frames(14 * 30 + 10);
		assertTrue(StageGame.gameOver);
		assertFalse(App.running);
		int score = StageGame.score;
		assertTrue(score > 0);
		// The bests are read back from the default shared preferences under these keys.
		assertEquals(score, PreferenceManager.getDefaultSharedPreferences(game.get()).getInt("prefBestScoreChallenge", 0));
		assertEquals(StageGame.ItemKilledCount, PreferenceManager.getDefaultSharedPreferences(game.get()).getInt("prefBestKilledChallenge", 0));

		// After game over, any touch quits the game.
		tap(240, 160);
		assertTrue("a tap goes back to the difficulty screen", game.get().isFinishing());

		HighScoresActivity scores = Robolectric.buildActivity(HighScoresActivity.class,
				new Intent().putExtra("mode", "challenge").putExtra("difficulty", "hard")).setup().get();
		ListView list = scores.findViewById(R.id.LstScore);
		// Exactly one row: the score submitted at game over.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(score, ((ScoreloopScoresAdapter) list.getAdapter()).getItem(0).score);
	}
}
