package com.sytario.net.painter;

import android.app.Activity;

/**
 * Small helpers for the activity; Share sends the app's store address with the picture.
 */
public class mTools {
	private final Activity activity;

	public mTools(Activity activity) {
		this.activity = activity;
	}

	/** The app's page in the store, built from the package name. */
	public String getMarketURI() {
		return "market://details?id=" + this.activity.getPackageName();
	}
}
