// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.model;

import android.content.Context;

/** Starting a client opens the session, whose board outlives the client. */
public class Client {
	private Range gameLevels;
	private Range gameModes;

	public Client(Context context, String gameId, String gameSecret, Object observer) {
		Session.open(this);
	}

	public Range getGameLevels() {
		return gameLevels;
	}

	public void setGameLevels(Range gameLevels) {
		this.gameLevels = gameLevels;
	}

	public Range getGameModes() {
		return gameModes;
	}

	public void setGameModes(Range gameModes) {
		this.gameModes = gameModes;
	}
}
