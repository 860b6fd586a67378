package com.test.karaoke.dao;

import android.content.Context;

import com.test.karaoke.api.model.Page;
import com.test.karaoke.base.MyApplication;

import core.lib.utils.SessionStore;

public class PageDAO {


    /**
     * Save lai page vo cache
     *
     * @param context
     * @param categoryUid
     */
    public static void saveCachePage(Context context, String categoryUid, Page page){
        // The category uid itself is the storage key, so each category keeps exactly one cached
        // page and a new save overwrites it.
        SessionStore.setString(categoryUid, page.toJson(), context);
    }


    /**
     * get page tu cache
     * @param context
     * @param categoryUid
     * @return
     */
    public static Page getCachePage(Context context, String categoryUid){
        String json = SessionStore.getString(categoryUid, context);
        return MyApplication.gson.fromJson(json, Page.class);
    }


}
