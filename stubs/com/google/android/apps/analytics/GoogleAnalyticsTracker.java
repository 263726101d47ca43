// Stand-in for the Google Analytics for Android tracker, which no registry serves: it keeps the
// pages it is given and marks them sent when it dispatches, without a network.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private String accountId;
	private final ArrayList<String> pages = new ArrayList<String>();
	private int sent;

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void startNewSession(String accountId, Context context) {
		this.accountId = accountId;
	}

	public void trackPageView(String page) {
		pages.add(page);
	}

	/** Marks every tracked page sent; false, sending nothing, before a session has started. */
	public boolean dispatch() {
		if (accountId == null)
			return false;
		sent = pages.size();
		return true;
	}
}
