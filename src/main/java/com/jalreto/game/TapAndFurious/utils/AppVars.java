/*
 * Holds the ad and analytics ids as public, mutable static strings.
 */
package com.jalreto.game.TapAndFurious.utils;

public class AppVars {
    public static String GGAdsense = "YOUR_ADSENSE_ID";
    public static String GGAnalytics = "YOUR_ANALYTICS_ID";

}
