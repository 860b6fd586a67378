/*
 * Handles a tap on a song row. On the recordings page it plays the recording if the file exists;
 * otherwise it clears the recorded flag, saves the song and shows a deleted message. On any other
 * page, including a null page, it opens the singing screen if the song is downloaded, starts a
 * download job when online, or shows the no-internet notice.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.view.View;

import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.job.DownloadSongJob;

import core.lib.constant.IPage;
import core.lib.utils.AlertDialogUtil;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.InternetUtil;

import obrivex.mobi.R;

public class SongOnClickListener implements View.OnClickListener {
    private Song song;
    private Context context;
    private String whatPage;

    public SongOnClickListener(Context context, Song song, String whatPage) {
        this.song = song;
        this.context = context;
        this.whatPage = whatPage;
    }

    @Override
    public void onClick(View v) {
        if (whatPage != null && whatPage.equals(IPage.MY_RECORDING)) {
            if (song.isRecordedFileExist()) {
                PlayMyRecordingActivity.open(context, song.getUid(), MainActivity.class);
            } else {
                // The flag change is saved through a SongDAO opened just for this and closed
                // straight after saving.
                Song obj = song.getSong();
                obj.setRecorded(false);
                SongDAO songDAO = new SongDAO(context);
                songDAO.saveOrUpdate(obj);
                songDAO.close();

                AlertDialogUtil.alert(context, obj.getTitle(), context.getString(R.string.msgSongHasBeenDeleted));
            }
        } else {
            if (song.isDownloadedFileExist()) {
                SingActivity.open(context, song);
            } else {
                // A download job is started only when online, so offline taps only show the notice
                // and do not retry later.
                if (ApplicationUtil.isOnline(context)) {
                    DownloadSongJob downloadSongJob = new DownloadSongJob(context, song);
                    downloadSongJob.start();
                } else {
                    InternetUtil.showNoInternet(context);
                }
            }
        }
    }
}
