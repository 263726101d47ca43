/*
 * Checks the high-scores screen against the leaderboard client. Opened before any client is
 * started, it must show the network-error text. After three scores are submitted, survivor on hard
 * must list only its two scores, highest first, with the player's own rows marked. The helpers
 * open the activity with the mode and difficulty as intent extras and read back the adapter of its
 * score list.
 */
package com.jalreto.game.TapAndFurious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreto.game.TapAndFurious.activities.HighScoresActivity;
import com.jalreto.game.TapAndFurious.adapters.ScoreloopScoresAdapter;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs in a JVM of its own (surefire reuseForks=false): no leaderboard client has started yet. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	private static HighScoresActivity open(String mode, String difficulty) {
		return Robolectric.buildActivity(HighScoresActivity.class,
				new Intent().putExtra("mode", mode).putExtra("difficulty", difficulty)).setup().get();
	}

	private static ScoreloopScoresAdapter scores(HighScoresActivity activity) {
		// The cast to ScoreloopScoresAdapter throws if the activity put any other adapter on the
		// LstScore list.
		return (ScoreloopScoresAdapter) ((ListView) activity.findViewById(R.id.LstScore)).getAdapter();
	}

	@Test
	public void theScoresOfAModeAndDifficultyShowHighestFirstOrTheNetworkError() {
		HighScoresActivity offline = open("survivor", "hard");
		assertEquals(offline.getString(R.string.scoreloop_error_network),
				((TextView) offline.findViewById(R.id.titleLoadingToolBar)).getText().toString());

		// The client is started only after the first open, so that open sees no session and this
		// test can check the offline case and the loaded case in one run.
		ScoreloopManager.start(RuntimeEnvironment.getApplication());
		ScoreloopManager.submitScore(2, 120, 2003);
		ScoreloopManager.submitScore(2, 450, 2003);
		// The later assertions expect the two submissions that share 2 and 2003 under
		// survivor/hard, the 300 under survivor/normal, and nothing under challenge/hard.
		ScoreloopManager.submitScore(1, 300, 2002);

		HighScoresActivity hard = open("survivor", "hard");
		assertEquals("Survivor / Hard", ((TextView) hard.findViewById(R.id.txtHighscoreMode)).getText().toString());
		assertFalse(hard.findViewById(R.id.titleLoadingToolBar).isShown());
		assertEquals(2, scores(hard).getCount());
		assertEquals(450, scores(hard).getItem(0).score);
		assertEquals(120, scores(hard).getItem(1).score);
		// The score objects expose a public you flag, and the first row must have it set.
		assertTrue("your own rows are marked", scores(hard).getItem(0).you);

		assertEquals(1, scores(open("survivor", "normal")).getCount());
		assertEquals(0, scores(open("challenge", "hard")).getCount());
	}
}
