/*
 * Looks up the song whose uid came in the intent. If the local database has it, the service sends
 * a sing-increase request for that song to the server. start is the entry point and puts the uid
 * under the UID extra.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.api.request.RequestSongIncrease;
import com.test.karaoke.dao.SongDAO;

public class IncreaseSingService extends IntentService {
    public static final String UID="uid";
    public IncreaseSingService() {
        super("ConfigIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String uid = intent.getStringExtra(UID);
            // A missing uid skips the lookup, so no SongDAO is opened.
            if (uid != null) {
                SongDAO songDAO = new SongDAO(this);
                Song song = songDAO.getSongById(uid);
                // An unknown uid sends nothing to the server.
                if (song != null) {
                    RequestSongIncrease requestSongIncrease = new RequestSongIncrease(this, song);
                    new CoreAPI(this).sing(requestSongIncrease);
                }
                // Closed whether or not the song was found.
                songDAO.close();
            }
        }

    }

    public static void start(Context activity, String uid) {
        Intent intent = new Intent(activity, IncreaseSingService.class);
        intent.putExtra(UID, uid);
        activity.startService(intent);
    }


}
