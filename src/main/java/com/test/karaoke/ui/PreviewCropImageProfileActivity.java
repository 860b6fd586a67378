/*
 * Hosts PreviewCropImageProfileFragment. It reads the image path from the launching intent's
 * PATH_IMAGE extra, places a new fragment built for that path into contentFragment, and tags the
 * screen with Firebase analytics and Localytics. The fragment, not this activity, sets the result
 * and finishes once the crop has been saved.
 */
package com.test.karaoke.ui;

import android.os.Bundle;

import com.localytics.android.Localytics;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.utils.DebugUtil;

import obrivex.mobi.R;

public class PreviewCropImageProfileActivity extends BaseFragmentActivity {
    /**
     * The same key names the intent extra here and the fragment's argument in newInstance.
     */
    public static final String PATH_IMAGE = "PATH_IMAGE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain contentFragment before the transaction below adds the fragment
        // to it.
        setContentView(R.layout.activity_preview_crop_image_profile);

        // Get path from Intent
        String pathImage = getIntent().getStringExtra(PATH_IMAGE);
        DebugUtil.logInfo(new Exception(), pathImage);

        // Fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment,
                PreviewCropImageProfileFragment.newInstance(pathImage)).commit();

        // Firebase
        FirebaseAnalyticsUtil.logEvent(context, PreviewCropImageProfileActivity.class.getName(), PreviewCropImageProfileActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());

        // Localytics
        Localytics.tagScreen(PreviewCropImageProfileActivity.class.getName());
    }
}
