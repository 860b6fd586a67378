/*
 * Keeps one Notification as JSON under a single key, and each save replaces the last.
 */
package com.test.karaoke.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.test.karaoke.api.model.Notification;

import core.lib.utils.SessionStore;

public class NotificationDAO {

    private final static String NOTIFICATION = "NOTIFICATION";

    public static void save(Context context, Notification notification) {
        SessionStore.setString(NOTIFICATION, notification.toJson(), context);
    }

    /**
     * A missing entry yields a new Notification, parsed by a fresh Gson with default settings.
     */
    public static Notification getNotificationFromCache(Context context) {
        return new Gson().fromJson(
                SessionStore.getString(NOTIFICATION, new Notification().toJson(), context),
                Notification.class);
    }

}
