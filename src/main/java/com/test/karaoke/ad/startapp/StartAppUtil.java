/*
 * Starts the StartApp SDK for an Activity with the app id taken from the StartApp configuration.
 */
package com.test.karaoke.ad.startapp;

import android.app.Activity;

import com.startapp.android.publish.StartAppSDK;
import com.test.karaoke.api.model.StartApp;

public class StartAppUtil {
	public static void init(Activity activity, StartApp startApp) {
		StartAppSDK.init(activity, startApp.getAppId(), false);
	}
}
