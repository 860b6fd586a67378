/*
 * Persists app-wide values as strings under fixed SessionStore keys, converting objects with the
 * shared Gson instance. The Cover, Configure and key readers pass a serialized default, so a
 * missing entry still yields an object. The day pair gates once-per-day work: callers check
 * isNewDay and then call setNewDay.
 */
package com.test.karaoke.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.Cover;

import core.lib.base.MyApplication;
import core.lib.utils.SessionStore;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.List;

import org.joda.time.DateTime;

public class AppDAO {

    private final static String COVER = "COVER";

    public static Cover getCover(Context context) {
        // With nothing stored, the default is the JSON of a new Cover, so a fresh Cover comes back
        // rather than null.
        String jsonCover = SessionStore.getString(COVER, new Cover().toJson(), context);
        return MyApplication.gson.fromJson(jsonCover, Cover.class);
    }

    public static void setCover(Context context, Cover cover) {
        SessionStore.setString(COVER, cover.toJson(), context);
    }

    private static final String NEW_DAY = "NEW_DAY";

    /**
     * The day is compared as today() gives it. The stored default of 0 never matches a real day,
     * so the first call ever returns true.
     */
    public static boolean isNewDay(Context context) {
        int oldDay = SessionStore.getInt(NEW_DAY, 0, context);
        int newDay = today();

        if (oldDay != newDay) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records today, so isNewDay returns false until the day changes.
     */
    public static void setNewDay(Context context) {
        int currentDay = today();
        SessionStore.setInt(NEW_DAY, currentDay, context);
    }

    /**
     * Today as year * 1000 + day of the year, so the same day of another month or year differs.
     */
    private static int today() {
        DateTime dateTime = new DateTime();
        return dateTime.getYear() * 1000 + dateTime.getDayOfYear();
    }

    private static final String KEY = "KEY";

    public static byte[] getKey(Context context) {
        // Random bytes are made on every call but are used only when KEY is empty. The write below
        // then saves them, so later calls return the saved bytes and discard the new ones.
        byte[] defaultKey = new byte[64];
        new SecureRandom().nextBytes(defaultKey);

        String value = SessionStore.getString(KEY, MyApplication.gson.toJson(defaultKey), context);
        Type byteArrayType = new TypeToken<byte[]>() {}.getType();
        byte[] key = MyApplication.gson.fromJson(value, byteArrayType);

        // Rewrites the stored value on each call; after the first call these are the same bytes.
        SessionStore.setString(KEY, MyApplication.gson.toJson(key), context);
        return key;
    }

    private static final String LAST_UPDATE = "LAST_UPDATE";

    public static void setLastUpdate(Context context, String lastUpdate) {
        SessionStore.setString(LAST_UPDATE, lastUpdate, context);
    }

    public static String getLastUpdate(Context context) {
        return SessionStore.getString(LAST_UPDATE, context);
    }

    private static final String CATEGORIES = "CATEGORIES";

    public static void setCategories(Context context, List<String> categories) {
        String json = MyApplication.gson.toJson(categories);
        SessionStore.setString(CATEGORIES, json, context);
    }

    public static List<String> getCategories(Context context) {
        String json = SessionStore.getString(CATEGORIES, context);
        // A TypeToken carries the List<String> element type, which erasure would otherwise hide
        // from Gson.
        Type listType = new TypeToken<List<String>>() {}.getType();
        return MyApplication.gson.fromJson(json, listType);
    }

    private static final String CONFIGURE = "CONFIGURE";

    public static void setConfigure(Context context, Configure configure) {
        String json = MyApplication.gson.toJson(configure);
        SessionStore.setString(CONFIGURE, json, context);
    }

    public static Configure getConfigure(Context context) {
        // Falls back to the JSON of a new Configure, so readers such as the update dialog get an
        // object before any configuration is saved.
        String json = SessionStore.getString(CONFIGURE, MyApplication.gson.toJson(new Configure()), context);
        return MyApplication.gson.fromJson(json, Configure.class);
    }

}
