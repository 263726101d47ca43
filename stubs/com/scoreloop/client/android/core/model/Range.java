// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.model;

/** The whole numbers from first to last, both included. */
public class Range {
	private final int first;
	private final int last;

	public Range(int first, int last) {
		this.first = first;
		this.last = last;
	}

	public boolean contains(int n) {
		return n >= first && n <= last;
	}
}
