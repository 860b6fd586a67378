/*
 * Asks AppDAO whether a new day has begun and, if so, records it with setNewDay. No other work is
 * done.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.test.karaoke.dao.AppDAO;

public class SongIntentService extends IntentService {
    public SongIntentService() {
        super("SongIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (AppDAO.isNewDay(this)) {
                AppDAO.setNewDay(this);


            }
        }

    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, SongIntentService.class);
        activity.startService(intent);

    }
}
