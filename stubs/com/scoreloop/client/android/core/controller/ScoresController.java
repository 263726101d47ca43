// Stand-in for the Scoreloop leaderboard client, whose server is gone: one in-memory board for this process.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoresController extends RequestController {
	private int rangeLength = 25;
	private int mode;
	private final ArrayList<Score> scores = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Loads the best scores of the mode, highest first, at most the range length. */
	public void loadNextRange() {
		Session session = connect();
		if (session == null)
			return;
		scores.clear();
		for (Score s : session.getBoard())
			if (s.getMode() == mode)
				scores.add(s);
		Collections.sort(scores, new Comparator<Score>() {
			public int compare(Score a, Score b) {
				return b.getResult().compareTo(a.getResult());
			}
		});
		if (scores.size() > rangeLength)
			scores.subList(rangeLength, scores.size()).clear();
		succeed();
	}

	public List<Score> getScores() {
		return scores;
	}
}
