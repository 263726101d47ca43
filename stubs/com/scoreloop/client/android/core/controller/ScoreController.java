// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreController extends RequestController {

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/** Stores the score for the session's user, unless its mode or level is not the game's. */
	public void submitScore(Score score) {
		Session session = connect();
		if (session == null)
			return;
		Client client = session.getClient();
		if (!client.getGameModes().contains(score.getMode()) || !client.getGameLevels().contains(score.getLevel())) {
			fail("The game has no mode " + score.getMode() + " or no level " + score.getLevel());
			return;
		}
		score.setUser(session.getUser());
		session.getBoard().add(score);
		succeed();
	}
}
