/*
 * Drives each screen in Robolectric: the splash, the main screen's start counting with its About
 * and rate dialogs, mode and difficulty choice, the high-scores dialog, the saved settings, and
 * the helpers in modCommon. Each test builds the activity it needs, clicks its views, then reads
 * back the started intent, the shown dialogs, the default shared preferences or the static fields
 * of modPreferences and StageGame. Preference keys such as prefStartCount and prefGameCount are
 * read directly, so renaming a key in the app breaks these checks.
 */
package com.jalreto.game.TapAndFurious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ListView;

import com.jalreto.game.TapAndFurious.activities.GameActivity;
import com.jalreto.game.TapAndFurious.activities.GameDifficultyActivity;
import com.jalreto.game.TapAndFurious.activities.GameModeActivity;
import com.jalreto.game.TapAndFurious.activities.HighScoresActivity;
import com.jalreto.game.TapAndFurious.activities.MainActivity;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.stages.StageGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		// The same default preferences file the app writes, so assertions see what the screens
		// stored.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static String started(android.app.Activity from) {
		// Robolectric's getNextStartedActivity removes the intent it returns, so each call reads
		// the next start and a second click is not shadowed by the first.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theSplashOpensTheMainScreen() {
		Main splash = Robolectric.buildActivity(Main.class).setup().get();
		// The main looper is paused under Robolectric, so nothing delayed runs until the clock is
		// advanced. Advancing 2.5 seconds lets the splash's delayed start of the next activity
		// fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(MainActivity.class.getName(), started(splash));
	}

	@Test
	public void theMainScreenCountsTheStartAndShowsAboutOnANewVersionOnly() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// A first start stores a count of 1. The About dialog opens on that start because no
		// version has been saved yet.
		assertEquals(1, prefs().getInt("prefStartCount", 0));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		WebView web = about.findViewById(R.id.webAbout);
		// The About page is loaded as HTML data into the WebView, and that data must carry the app
		// version, 1.0.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Version 1.0"));

		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(2, prefs().getInt("prefStartCount", 0));
		// The shown-dialog list keeps every dialog from this test, so a size of 1 means the second
		// start opened no new one.
		assertEquals("no About on the next start", 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theRatePromptComesEveryTenGames() {
		// Saving LastVersion as 1.0, the app's own version, keeps the About dialog away. A game
		// count of 10 is what should bring up the rate prompt.
		prefs().edit().putString("LastVersion", "1.0").putInt("prefGameCount", 10).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAskYes).isShown());
		assertEquals(1, prefs().getInt("prefAskedMarketCount", 0));
		Robolectric.buildActivity(MainActivity.class).setup();
		// The second start, with the game count unchanged, must not raise the prompt again: the
		// dialog list still holds one entry.
		assertEquals("not again before 20 games", 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rateYesOpensTheStoreAndEndsThePromptNoEndsItOnlyWithNever() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		modCommon.showAsk4Rate(main);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAskNo).performClick();
		// The default of true means this passes only if pressing No actually wrote false.
		assertFalse(prefs().getBoolean("prefAsk4RateNeverAskAgain", true));

		modCommon.showAsk4Rate(main);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) ask.findViewById(R.id.chkNeverAskAgain)).setChecked(true);
		ask.findViewById(R.id.btnAskNo).performClick();
		// With Never ask again checked, No must store true; the default of false rules out a
		// passing read of a missing key.
		assertTrue(prefs().getBoolean("prefAsk4RateNeverAskAgain", false));

		// Resets the in-memory flag that the previous step left set, before the prompt is shown a
		// third time.
		modPreferences.prefAsk4RateNeverAskAgain = false;
		modCommon.showAsk4Rate(main);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAskYes).performClick();
		// Yes must start a market link built from the app's package name, and must also end the
		// prompt for good.
		assertEquals("market://details?id=com.jalreto.game.TapAndFurious", shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(prefs().getBoolean("prefAsk4RateNeverAskAgain", false));
	}

	@Test
	public void playOpensTheGameModes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imgBtnPlay).performClick();
		assertEquals(GameModeActivity.class.getName(), started(main));
	}

	@Test
	public void eachModeOpensTheDifficultyScreenOfThatMode() {
		GameModeActivity modes = Robolectric.buildActivity(GameModeActivity.class).setup().get();
		// The two arrays are paired by index: each button must open the difficulty screen with the
		// mode name at the same position.
		int[] buttons = { R.id.BtnChallenge, R.id.BtnSurvivor, R.id.BtnTimeAttack };
		String[] names = { "challenge", "survivor", "timeattack" };
		for (int i = 0; i < 3; i++) {
			modes.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(modes).getNextStartedActivity();
			assertEquals(GameDifficultyActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(names[i], next.getStringExtra("mode"));
		}
	}

	@Test
	public void aDifficultyStartsTheGameOnTheChosenFloorAndCountsIt() {
		GameDifficultyActivity screen = Robolectric.buildActivity(GameDifficultyActivity.class,
				new Intent().putExtra("mode", "survivor")).setup().get();
		((Gallery) screen.findViewById(R.id.GalleryMaps)).setSelection(2);
		// The count is read before the click so the test holds whatever earlier tests left in the
		// static field.
		int games = modPreferences.prefGameCount;
		screen.findViewById(R.id.BtnHard).performClick();
		assertEquals(GameActivity.class.getName(), started(screen));
		assertEquals(Enums.enumGameMode.survivor, StageGame.gameMode);
		assertEquals(Enums.enumGameDifficulty.hard, StageGame.gameDifficulty);
		assertEquals(Enums.enumBackground.wood, StageGame.selectedBackground);
		// Starting a game must add one to the stored game count.
		assertEquals(games + 1, prefs().getInt("prefGameCount", 0));
	}

	@Test
	public void theHighScoresDialogOpensTheScoresOfTheModeAndDifficulty() {
		GameDifficultyActivity screen = Robolectric.buildActivity(GameDifficultyActivity.class,
				new Intent().putExtra("mode", "timeattack")).setup().get();
		screen.findViewById(R.id.BtnHighScores).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) shadowOf(dialog).getView();
		// Item 2 of the dialog's list is expected to mean hard. The mode comes from the intent
		// given to the difficulty screen.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent scores = shadowOf(screen).getNextStartedActivity();
		assertEquals(HighScoresActivity.class.getName(), scores.getComponent().getClassName());
		// The screen was opened with timeattack, but the high-scores intent must carry the
		// spelling timeAttack.
		assertEquals("timeAttack", scores.getStringExtra("mode"));
		assertEquals("hard", scores.getStringExtra("difficulty"));
		// Picking an item must also close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theSettingsComeBackAfterSaveAndLoad() {
		modPreferences.prefLastVersion = "1.0";
		modPreferences.prefVolumeLevel = 3;
		modPreferences.prefBestLevelChallenge = 7;
		modPreferences.prefAsk4RateNeverAskAgain = true;
		modPreferences.savePreferences(context);
		// Overwriting every field after the save means the assertions below pass only if
		// LoadPreferences reads the stored values back.
		modPreferences.prefLastVersion = "";
		modPreferences.prefVolumeLevel = modPreferences.PREF_VOLUME_DEFAULT;
		modPreferences.prefBestLevelChallenge = 0;
		modPreferences.prefAsk4RateNeverAskAgain = false;
		modPreferences.LoadPreferences(context);
		assertEquals("1.0", modPreferences.prefLastVersion);
		assertEquals(3, modPreferences.prefVolumeLevel);
		assertEquals(7, modPreferences.prefBestLevelChallenge);
		assertTrue(modPreferences.prefAsk4RateNeverAskAgain);
	}

	@Test
	public void modCommonTellsTheVersionAndOpensPagesOrSaysTheStoreIsMissing() {
		GameModeActivity activity = Robolectric.buildActivity(GameModeActivity.class).setup().get();
		assertEquals("1.0", modCommon.getAppVersion(activity));
		modCommon.openUrl(activity, "https://example.org/page");
		assertEquals("https://example.org/page", shadowOf(activity).getNextStartedActivity().getDataString());
		modCommon.openMarket(context, "com.jalreto.game.TapAndFurious");
		// No app in the test environment handles the market link, so the not-found toast is what
		// the test expects.
		assertEquals(context.getString(R.string.market_not_found), ShadowToast.getTextOfLatestToast());
	}
}
