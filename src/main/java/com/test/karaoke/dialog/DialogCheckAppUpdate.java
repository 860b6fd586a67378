/*
 * Shows an update prompt from the constructor itself when the cached configuration names a newer
 * version code than the installed app. Constructing the object is the whole action.
 */
package com.test.karaoke.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.App;
import com.test.karaoke.dao.AppDAO;

import core.lib.R;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.MaterialDialogUtil;

public class DialogCheckAppUpdate {

    public DialogCheckAppUpdate(final Context context) {
        // Show dialog updated app to notification
        final App app = AppDAO.getConfigure(context).getApp();
        // The test is strictly greater: stored 12 against installed 12 shows nothing, while 13
        // against 12 shows the dialog.
        if (app.getVersionCode() > ApplicationUtil.getVersionCodeApp(context)) {
            MaterialDialogUtil.getMaterialDialog(context)
                    .iconRes(obrivex.mobi.R.mipmap.ic_launcher)
                    .title(app.getUpdateTitle())
                    .content(app.getUpdateMessage())
                    .negativeText(R.string.no)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                            // Yes opens the update URL in a browser, and No has no handler of its
                            // own.
                            ApplicationUtil.openWebBrowser(context, app.getUpdateUrl());
                        }
                    })
                    .show();
        }

    }
}
