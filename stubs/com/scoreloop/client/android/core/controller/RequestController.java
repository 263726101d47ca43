// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;

/** One request to the board; it answers its observer before the call returns. */
public abstract class RequestController {
	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	/** The session, or null after telling the observer that there is no connection. */
	Session connect() {
		Session session = Session.getCurrentSession();
		if (session == null)
			fail("No connection: no client has been started");
		return session;
	}

	void fail(String message) {
		observer.requestControllerDidFail(this, new IllegalStateException(message));
	}

	void succeed() {
		observer.requestControllerDidReceiveResponse(this);
	}
}
