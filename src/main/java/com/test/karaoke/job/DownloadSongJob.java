/*
 * Downloads one song for offline singing while a cancelable 0–100 progress dialog is shown and the
 * screen is kept on. The inner task asks CoreAPI for a download URL and streams the file to the
 * song's temp path. It then encrypts that file into the song's final path and saves the returned
 * key and iv with the song through SongDAO. On completion the dialog closes and SingActivity
 * opens; on failure or cancel the song file is deleted and the screen flag is turned off. context
 * must be an Activity throughout.
 */
package com.test.karaoke.job;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crash.FirebaseCrash;
import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.api.request.RequestDownload;
import com.test.karaoke.api.response.ResponseDownload;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.ui.SingActivity;

import core.lib.R;
import core.lib.constant.IHTTP;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.Encrypter;
import core.lib.utils.MaterialDialogUtil;
import core.lib.widget.KitKatToast;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class DownloadSongJob {
    private MaterialDialog dialog = null;
    private Context context = null;
    /**
     * The job works on its own Song filled through setSong, so the key and iv set later land on
     * this instance, not on the caller's object.
     */
    private Song song = new Song();
    private DownloadFile downloadFile = null;

    public DownloadSongJob(Context context, Song song) {
        this.context = context;
        this.song.setSong(song);
    }

    public void start() {
        int maxProgress = 100;
        boolean showMinMax = true;
        // progress(false, 100, true) builds a determinate bar from 0 to 100, matching the percent
        // values the task publishes.
        dialog = MaterialDialogUtil.getMaterialDialog(context)
                .iconRes(android.R.drawable.stat_sys_download)
                .title(R.string.downloading)
                .content(song.getTitle())
                .progress(false,
                        maxProgress, showMinMax)
                .cancelable(true).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) sets isCancelled, which the read loop checks on every chunk. After
                // cancel, AsyncTask calls onCancelled instead of onPostExecute, so this file
                // cleanup and turning the screen flag off are the only ones.
                if (downloadFile != null) {
                    downloadFile.cancel(true);
                }
                song.deleteFileFromSDCard();
                ApplicationUtil.keepScreenOff((Activity) context);

                KitKatToast.makeText(context, "Cancel!!!", Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
        downloadFile = new DownloadFile();
        downloadFile.execute();
        // context must be an Activity or this cast throws. onPostExecute, or a cancel, turns the
        // screen flag off again.
        ApplicationUtil.keepScreenOn((Activity) context);
    }

    private class DownloadFile extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPostExecute(Boolean isCompleted) {
            super.onPostExecute(isCompleted);
            try {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached. It is reported so the result handling below still runs.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                FirebaseCrash.report(e);
            }
            if (isCompleted) {
                KitKatToast.makeText(context, obrivex.mobi.R.string.msgSongHasBeenDownloaded, Toast.LENGTH_LONG).show();
                SingActivity.open(context, song);
            } else {
                // Any failure, including a non-OK status or a null encryption result, removes the
                // song file.
                song.deleteFileFromSDCard();
            }
            ApplicationUtil.keepScreenOff((Activity) context);
        }

        @Override
        protected Boolean doInBackground(String... Url) {
            RequestDownload requestDownload = new RequestDownload(context, song);
            ResponseDownload res = new CoreAPI(context).download(requestDownload);
            // A non-OK status skips the download entirely and returns false.
            if (res.getStatusCode().equals(IHTTP.STATUS_OK)) {
                InputStream input = null;
                OutputStream output = null;
                try {
                    String url = res.getResult();
                    DebugUtil.logInfo(new Exception(), "URL : " + url);
                    URL mp3Url = new URL(url);
                    URLConnection connection = mp3Url.openConnection();
                    connection.connect();
                    // getting file length
                    int lenghtOfFile = connection.getContentLength();
                    // input stream to read file - with 8k buffer
                    input = new BufferedInputStream(mp3Url.openStream());
                    String inputFileTmp = song.getPathTmpFromSDCard();
                    String outputFile = song.getPathFromSDCard();
                    // Stream to write to that filename
                    output = new FileOutputStream(inputFileTmp);
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        // Check whether this task has been cancelled
                        if (isCancelled()) {
                            // The streams are closed here because the early return skips the close
                            // after the loop.
                            output.flush();
                            output.close();
                            input.close();
                            return false;
                        }

                        total += count;
                        // publishing the progress, when the length is known....
                        if (lenghtOfFile > 0) {
                            // The percent is published on each 1 KB read when the length is known.
                            // For example, 512,000 of 2,048,000 bytes gives 25. total is a long,
                            // so total * 100 cannot overflow an int.
                            publishProgress((int) (total * 100 / lenghtOfFile));
                        }
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();

                    // The plain temp file is encrypted into the final path. The key and iv must be
                    // stored with the song in the same step, or the saved file could not be
                    // matched to them. A null result falls through to return false.
                    Encrypter.KeyEncrypt keyEncrypt = Encrypter.encrypt(inputFileTmp, outputFile);
                    if (keyEncrypt != null) {
                        song.setKey(keyEncrypt.getKey());
                        song.setIv(keyEncrypt.getIv());
                        SongDAO dao = new SongDAO(context);
                        dao.saveOrUpdate(song);
                        dao.close();
                        song.deleteTmpFileFromSDCard();
                        return true;
                    }
                } catch (Exception e) {
                    IOUtils.closeQuietly(output);
                    IOUtils.closeQuietly(input);
                    Log.e("Error", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            dialog.setProgress(progress[0]);
        }
    }
}
