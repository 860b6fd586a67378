/*
 * Builds support and sharing text and starts share actions. getDeviceInfo assembles a plain-text
 * block of app, device, locale and audio details for a feedback message and ends with an
 * invitation to suggest improvements. sendToAFriend fills the configured website into the share
 * text and hands it to the generic app sharer. appInviteFacebook uses the Facebook invite dialog
 * when it can be shown and otherwise falls back to sendToAFriend.
 */
package com.test.karaoke.utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.test.karaoke.api.model.Facebook;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.recorder.AudioConfig;
import com.test.karaoke.recorder.Utility;

import core.lib.api.model.CountryCode;
import core.lib.api.model.DeviceForm;
import core.lib.utils.CountryCodeUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.RootUtil;
import core.lib.utils.ShareApp;

import org.joda.time.DateTime;

import obrivex.mobi.R;

public class FeedbackUtil {

    public static String getDeviceInfo(Context context) {
        DeviceForm device = new DeviceForm().initDeviceForm(context);
        CountryCode country = CountryCodeUtil.getCountryCode(context);
        // Runs before the AudioConfig fields are read further down, so keep it ahead of the audio
        // section.
        Utility.setRecordingParams();

        // The label resource id is resolved through getString, so the app name shown follows the
        // current locale.
        int appNameId = context.getApplicationInfo().labelRes;
        String msg = "\n\n--------- Don't delete information bellow. ---------\n\n";
        msg += "App version:  " + device.getVersionApp() + "\n";
        msg += "App version code:  " + device.getVersionCode() + "\n";
        msg += "Android API Level:  " + device.getVersionPhone() + "\n";
        msg += "App Name:  " + context.getString(appNameId) + "\n";
        msg += "App ID:  " + device.getPackageId() + "\n";
        msg += "Device ID:  " + device.getDeviceId() + "\n";
        msg += "CPU:  " + device.getCpu() + "\n";
        msg += "Model:  " + device.getModel() + "\n";
        msg += "Manufacture:  " + device.getManufacture() + "\n";
        // Height comes first, so a 1920 by 1080 portrait screen prints as 1920x1080.
        msg += "Screen Size:  " + device.getHeight() + "x" + device.getWidth() + "\n";
        msg += "Time zone:  " + device.getTimeZone() + "\n";
        msg += "Current time:  " + new DateTime().toString() + "\n";
        msg += "Language:  " + device.getLanguage() + "\n";
        msg += "Country code:  " + country.getCountryName() + "\n";
        // Always reports false; no subscription state is consulted.
        msg += "Has subscription:  false\n";
        msg += "\n";
        msg += "------Audio params-----\n";
        msg += "Device sample rate: " + AudioConfig.currentSampleRate + "\n";
        msg += "Device buffer size: " + AudioConfig.coreBufferSize + "\n";
        msg += "Is rooted: " + RootUtil.isDeviceRooted() + "\n";
        msg += "\n\n\n";
        msg += "Please let us know how can we make " + context.getString(appNameId) + " a better app!\n\n";
        return msg;
    }

    /**
     * SHARE TO YOUR FRIEND
     *
     * @param context
     */
    public static void sendToAFriend(Context context) {
        String content = context.getString(R.string.shareApp_title);
        String extraText = context.getString(R.string.shareApp_content);
        String website = AppDAO.getConfigure(context).getApp().getWebsite();
        // Every "###" in the share text is replaced with the configured website URL.
        extraText = extraText.replace("###", website);
        ShareApp.shareAppTo(context, content, extraText);
    }

    /**
     * INVITE TO YOUR FRIEND ON FACEBOOK
     *
     * @param context
     */
    public static void appInviteFacebook(Context context) {
        // When the invite dialog cannot be shown, the plain share path is used, so the user always
        // gets some way to share.
        if (AppInviteDialog.canShow()) {
            Facebook facebook = AppDAO.getConfigure(context).getFacebook();
            DebugUtil.logInfo(new Exception(), facebook.getAppLinkUrl());
            DebugUtil.logInfo(new Exception(), facebook.getPreviewImageUrl());

            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(facebook.getAppLinkUrl())
                    .setPreviewImageUrl(facebook.getPreviewImageUrl())
                    .build();
            // The context must be an Activity here, or the cast throws ClassCastException.
            AppInviteDialog.show((Activity) context, content);
        } else {
            sendToAFriend(context);
        }
    }
}
