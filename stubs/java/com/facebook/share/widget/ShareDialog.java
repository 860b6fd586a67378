/*
 * Stand-in for the Facebook SDK's ShareDialog: a link share always can show, as Facebook's web share dialog does
 * without the Facebook app; it shows a plain dialog over the fragment's activity with the link's title, description
 * and URL, and one button that closes it. Nothing is posted.
 */
package com.facebook.share.widget;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void show(ShareLinkContent content) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(content.getContentTitle())
                .setMessage(content.getContentDescription() + "\n\n" + content.getContentUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
