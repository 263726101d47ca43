// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.List;

/** The player of this device and the scores sent in this process. */
public class Session {
	private static Session current;

	private final User user = new User("Player");
	private final ArrayList<Score> board = new ArrayList<Score>();
	private Client client;

	static void open(Client client) {
		if (current == null)
			current = new Session();
		current.client = client;
	}

	/** Null until a client has started. */
	public static Session getCurrentSession() {
		return current;
	}

	public User getUser() {
		return user;
	}

	public Client getClient() {
		return client;
	}

	public List<Score> getBoard() {
		return board;
	}
}
