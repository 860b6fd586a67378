/* Stand-in for the Facebook SDK's AppInviteDialog: without the Facebook app or its web dialogs it can never show. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    public static boolean canShow() {
        return false;
    }

    public static void show(Activity activity, AppInviteContent content) {
    }
}
