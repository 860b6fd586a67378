/*
 * Builds a one-button dialog with a fixed title and text taken from string resources.
 */
package com.test.karaoke.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import core.lib.utils.MaterialDialogUtil;

import obrivex.mobi.R;

/**
 * Opened from the login screen's "why" text: says what signing in gives, with one button to close.
 */
public class WhyShouldSignUpDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No click callback is attached to the button, so pressing it does nothing beyond the
        // dialog's own behaviour.
        return MaterialDialogUtil.getMaterialDialog(getContext())
                .title(R.string.whySignUpTitle)
                .content(R.string.whySignUpContent)
                .positiveText(R.string.ok)
                .build();
    }
}
