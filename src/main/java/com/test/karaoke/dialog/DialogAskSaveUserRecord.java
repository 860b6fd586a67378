/*
 * Shows a list dialog built from the menuDialogAskSaveRecord array and reports the user's choice
 * to the caller as a position index through CallbackAskRecord.
 */
package com.test.karaoke.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.Song;

import core.lib.utils.MaterialDialogUtil;

import obrivex.mobi.R;

public class DialogAskSaveUserRecord {

    private Context context;
    private Song song;
    private CallbackAskRecord callbackAskRecord;

    public interface CallbackAskRecord {
        void clickedPosition(int position);
    }

    public DialogAskSaveUserRecord(Context context, Song song,
            CallbackAskRecord callbackAskRecord) {

        this.context = context;
        this.song = song;
        this.callbackAskRecord = callbackAskRecord;
    }

    public void showDialog() {
        MaterialDialogUtil
                .getMaterialDialog(context)
                .items(R.array.menuDialogAskSaveRecord)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override public void onSelection(MaterialDialog dialog, View view, int which,
                            CharSequence text) {
                        // A null callback is allowed, and the dialog then just closes.
                        if (callbackAskRecord != null) {
                            // which is the zero-based index of the tapped item in that array, and
                            // the callback runs before the dialog is dismissed.
                            callbackAskRecord.clickedPosition(which);
                        }

                        dialog.dismiss();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        if (callbackAskRecord != null) {
                            // Cancelling the dialog reports position 0, the same as picking the
                            // first item, so the caller cannot tell the two apart.
                            callbackAskRecord.clickedPosition(0);
                        }
                    }
                })
                .show();
    }
}
