/*
 * Shows a dialog of the R.array.longClickSong entries when a song row is long-pressed and acts on
 * the chosen entry. Index 1 runs openSong and index 2 asks whether to delete the song; any other
 * index does nothing. openSong uses the same branches as SongOnClickListener.onClick, so a change
 * to one usually needs the same change in the other.
 */
package com.test.karaoke.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.job.DownloadSongJob;
import com.test.karaoke.utils.SongUtil;

import core.lib.constant.IPage;
import core.lib.utils.AlertDialogUtil;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.InternetUtil;
import core.lib.utils.MaterialDialogUtil;

import obrivex.mobi.R;

public class SongOnLongClickListener implements View.OnLongClickListener {
    private Song song;
    private Context context;
    private String whatPage;

    public SongOnLongClickListener(Context context, Song song, String whatPage) {
        this.song = song;
        this.context = context;
        this.whatPage = whatPage;
    }

    @Override
    public boolean onLongClick(View view) {

        MaterialDialogUtil.getMaterialDialog(context)
                .items(R.array.longClickSong)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the zero-based index of the chosen entry. Picking the first
                        // entry gives 0, which reaches default and does nothing; the second entry
                        // gives 1 and opens the song.
                        switch (which) {
                            case 1:
                                openSong();
                                break;
                            case 2:
                                // The cast requires the listener's context to be an Activity; any
                                // other context throws ClassCastException here.
                                SongUtil.showDialogAskDeleteSong((Activity)context, song);
                                break;
                            default:
                        }
                    }
                }).show();

        // The long press is consumed, so the row's click listener does not also run.
        return true;
    }

    /**
     * Follows the same branches as SongOnClickListener.onClick: play or drop a recording on the
     * recordings page, otherwise sing, download or report no connection.
     */
    private void openSong() {
        if (whatPage != null && whatPage.equals(IPage.MY_RECORDING)) {
            if (song.isRecordedFileExist()) {
                PlayMyRecordingActivity.open(context, song.getUid(), MainActivity.class);
            } else {
                // Clears the recorded flag and saves it through a SongDAO that is closed right
                // after saving.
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
                // The download starts only when online; otherwise only the no-internet notice is
                // shown.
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
