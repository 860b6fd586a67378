/*
 * Builds Facebook share content that links to the configured website, with the app's share title
 * and a description whose "###" placeholder is replaced by that same website.
 */
package com.test.karaoke.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.test.karaoke.dao.AppDAO;

import obrivex.mobi.R;

public class ShareAppUtil {
    public static ShareLinkContent getShareLinkContent(Context context) {

        String description = context.getString(R.string.shareApp_content);
        String website = AppDAO.getConfigure(context).getApp().getWebsite();
        description = description.replace("###", website);

        // The website is both the link target and the text inside the description.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(website))
                .setContentTitle(context.getString(R.string.shareApp_title))
                .setContentDescription(description)
                .build();
        return content;
    }
}
