/*
 * Fetches the app configuration from the server on the service's worker thread. When the status is
 * OK, it saves the result through AppDAO and then starts DownloadCoverIntentService. Nothing is
 * saved or started on any other status.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.response.ResponseConfig;
import com.test.karaoke.dao.AppDAO;

import core.lib.constant.IHTTP;

public class ConfigIntentService extends IntentService {
    public ConfigIntentService() {
        super("ConfigIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ResponseConfig response = new CoreAPI(this).config();
            if (response.getStatusCode().equals(IHTTP.STATUS_OK)) {
                AppDAO.setConfigure(this,response.getResult());
                // Started only after setConfigure, because the cover service reads the
                // configuration back from AppDAO rather than taking it as an argument.
                DownloadCoverIntentService.start(this);
            }
        }

    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, ConfigIntentService.class);
        activity.startService(intent);
    }


}
