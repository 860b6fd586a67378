/*
 * Asks the server for the database URL. On an OK status it passes the result to
 * DownloadDBJob.startDownload, together with a listener that only logs whether the download
 * succeeded or failed. On any other status nothing is started.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.response.ResponseDatabaseUrl;
import com.test.karaoke.job.DownloadDBJob;
import com.test.karaoke.listener.DownloadListener;

import core.lib.constant.IHTTP;
import core.lib.utils.DebugUtil;

public class DownloadDBIntentService extends IntentService {
	/**
	 * One listener per service instance, handed to every download this service starts. Both
	 * callbacks only write debug log entries.
	 */
	private DownloadListener listener = new DownloadListener() {
		@Override
		public void failed() {
			DebugUtil.logDebug(new Exception(),"failed");
		}

		@Override
		public void success() {
			DebugUtil.logDebug(new Exception(),"success");
		}
    };

    public DownloadDBIntentService() {
        super("DownloadDBIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ResponseDatabaseUrl response = new CoreAPI(this).database();
            if (response.getStatusCode().equals(IHTTP.STATUS_OK)) {
                DownloadDBJob.startDownload(this, response.getResult(),listener);
            }
        }

    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, DownloadDBIntentService.class);
        activity.startService(intent);

    }
}
