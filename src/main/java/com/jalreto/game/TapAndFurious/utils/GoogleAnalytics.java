package com.jalreto.game.TapAndFurious.utils;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Page tracking: the main screen starts the session, each screen or choice tracks its page.
 */
public class GoogleAnalytics {

	public static void start(Context context) {
		// This must run before any tracking. MainActivity calls it on every start.
		GoogleAnalyticsTracker.getInstance().startNewSession(AppVars.GGAnalytics, context);
	}

	public static void trackAndDispatch(String page) {
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		// Pages are tracked as paths, so "x" becomes "/x". Each view is dispatched at once.
		tracker.trackPageView("/" + page);
		tracker.dispatch();
	}
}
