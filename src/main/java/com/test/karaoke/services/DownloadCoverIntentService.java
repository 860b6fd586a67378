/*
 * Reads the saved configuration and downloads each listed cover to its local path, skipping covers
 * whose isExists is true. While looping, it stores a cover as the current one whenever the current
 * cover's id is null or empty. MyApplication.initCovers is called once after every cover has been
 * handled, including failed ones. A failed download closes both streams, reports the exception and
 * calls delete on that cover. The loop then goes on with the next cover.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crash.FirebaseCrash;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.Cover;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.AppDAO;

import core.lib.utils.DebugUtil;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class DownloadCoverIntentService extends IntentService {
    public DownloadCoverIntentService() {
        super("DownloadCoverIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Configure configure = AppDAO.getConfigure(this);
            if (configure != null && configure.getCovers() != null) {
                for (Cover cover : configure.getCovers()) {
                    // Read again on each pass, so a cover is stored only while the current cover
                    // still has a null or empty id.
                    Cover currentCover = AppDAO.getCover(this);
                    if (currentCover.getId()== null || currentCover.getId().isEmpty()){
                        AppDAO.setCover(this,cover);
                    }
                    // Every listed cover is passed to downloadFile, whether or not it was just
                    // stored as the current cover.
                    downloadFile(cover);
                }
                MyApplication.initCovers();

            }


        }
    }

    private void downloadFile(Cover cover) {
        // A cover whose isExists is true is left as it is and no connection is opened.
        if (!cover.isExists()) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(cover.getUrl());
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(cover.getPathLocal());
                byte data[] = new byte[1024];
                int count;
                // read returns -1 at the end of the stream. The last chunk may be shorter than
                // 1024 bytes, so only count bytes are written each time.
                while ((count = input.read(data)) != -1) {

                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // closeQuietly accepts null and swallows close errors, so this works even when the
                // failure came before either stream was opened.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                FirebaseCrash.report(e);
                DebugUtil.logError(new Exception(), e);
                cover.delete();
            }
        }
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, DownloadCoverIntentService.class);
        activity.startService(intent);
    }


}
