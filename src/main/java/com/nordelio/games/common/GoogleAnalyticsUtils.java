// Plain stand-in for the analytics service: it only logs the page with android.util.Log; nothing is sent.
package com.nordelio.games.common;

import android.util.Log;

public class GoogleAnalyticsUtils {
	public static void setTracker(String pPage) {
		Log.i("GoogleAnalyticsUtils", "page: " + pPage);
	}
}
