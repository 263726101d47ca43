// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
	private final Double result;
	private int level;
	private int mode;
	private User user;

	public Score(Double result, Map<String, Object> context) {
		this.result = result;
	}

	public Double getResult() {
		return result;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
