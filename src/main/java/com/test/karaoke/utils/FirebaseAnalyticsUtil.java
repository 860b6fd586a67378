/*
 * Sends events and user properties to Firebase Analytics, skipping the call when no context is
 * given. The enums list item ids and content types available to callers.
 */
package com.test.karaoke.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtil {

    /**
     * Shorthand that logs the parameters under the standard SELECT_CONTENT event.
     */
    public static void logEvent(Context context, String item_id, String item_name, String content_type) {
        logEvent(context, FirebaseAnalytics.Event.SELECT_CONTENT, item_id, item_name, content_type);
    }

    public static void logEvent(Context context, String eventName, String item_id, String item_name, String content_type) {
        // Item id, item name and content type travel as string parameters under Firebase's
        // standard parameter keys.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);

        // A null context skips logging quietly; the bundle is still built but dropped.
        if (context != null)
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }

    public static void setUserProperty(Context context, String name, String value) {
        if (context != null)
            FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
    }

    /**
     * Values for the item id parameter, grouped by the feature they come from.
     */
    public enum ITEM_ID {
        Interstitial,//quangcao
        Banner,//quangcao
        Native,//quangcao
        RewardVideo,//quangcao
        SendToFriend,//gioithieu
        RateApp,//rate app
        UpdateAccount,//tai khoan
        Facebook,//dangnhap
        Google,//dangnhap
        Logout,//dangnhap
    }

    /**
     * Values for the content type parameter, covering both screens and outcomes.
     */
    public enum CONTENT_TYPE {
        WebView,
        Screen,
        DownloadDB,
        Sing,
        SendToFriend,
        UpdateAccount,
        Login,
        Logout,
        Record,
        SaveRecord,
        PlayMyRecorded,
        RateApp,
        failed,
        success,
        clicked,
        display,
        closed,
    }
}
