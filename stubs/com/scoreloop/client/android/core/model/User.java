// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.model;

public class User {
	private final String displayName;

	public User(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
