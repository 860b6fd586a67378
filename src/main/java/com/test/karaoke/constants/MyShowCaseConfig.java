package com.test.karaoke.constants;

import android.app.Activity;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class MyShowCaseConfig {

    /* Huong dan edit bai hat, luu bai hat, huong dan ghi am */
    public static final String SHOW_CASE_SEQUENCE_EDIT_COVER = "111";
    public static final String SHOW_CASE_EDIT_COVER = "222";
    public static final String SHOW_CASE_SAVE_VIDEO = "333";
    public static final String SHOW_CASE_BUTTON_RECORD = "444";

    /**
     * Returns a new builder bound to the given activity on every call. The caller configures it
     * and shows it.
     */
    public static MaterialShowcaseView.Builder getMaterialShowcaseViewBuilder(Activity activity) {
        return new MaterialShowcaseView.Builder(activity);
    }

}
