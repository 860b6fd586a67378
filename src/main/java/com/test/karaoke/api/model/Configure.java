/*
 * Groups the app's sub-configurations and shared constants into one object. The five nested
 * settings objects start as new instances, so their getters return null only if a setter was given
 * null. The help and cover lists stay null until they are set.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

import java.util.List;

public class Configure extends AbstractVO {
    /**
     * The request and result codes are six different values, so none of them collides with another
     * in this class.
     */
    public static final int REQUEST_CODE_SAVE_COVER = 222;
    public static final int REQUEST_CODE_PICK_IMAGE_PROFILE = 444;
    public static final int REQUEST_CODE_CAPTURE_IMAGE_PROFILE = 555;
    public static final int RESULT_CODE_CROP_DONE = 666;
    public static final int REQUEST_CODE_GOOGLE_LOGIN = 333;
    public static final int RESULT_CODE_SAVE_RECORDING = 111;
    public static final String EXTENSION_RECORDED_FILE_AVI = ".avi";
    /**
     * Song.getPathMyImageSong appends this to the recording path with no dot, so the title Hello
     * gives a path ending in Hello_jpg.
     */
    public static final String EXTENSION_RECORDED_IMAGE = "_jpg";
    public static final int MIN_RECORDING = 20;
    public static final long TIMER_INVISIBLE_PLAYER = 3000;
    private AdMob adMob = new AdMob();
    private AirPush airPush = new AirPush();
    private App app = new App();
    private Facebook facebook = new Facebook();
    private StartApp startApp = new StartApp();
    /**
     * These lists are null, not empty, until setHelps or setCovers runs, so callers must check
     * them before iterating.
     */
    private List<Help> helps = null;
    private List<Cover> covers = null;

    public AdMob getAdMob() {
        return adMob;
    }

    public void setAdMob(AdMob adMob) {
        this.adMob = adMob;
    }

    public AirPush getAirPush() {
        return airPush;
    }

    public void setAirPush(AirPush airPush) {
        this.airPush = airPush;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Facebook getFacebook() {
        return facebook;
    }

    public void setFacebook(Facebook facebook) {
        this.facebook = facebook;
    }

    public StartApp getStartApp() {
        return startApp;
    }

    public void setStartApp(StartApp startApp) {
        this.startApp = startApp;
    }

    public List<Help> getHelps() {
        return helps;
    }

    public void setHelps(List<Help> helps) {
        this.helps = helps;
    }

    public List<Cover> getCovers() {
        return covers;
    }

    public void setCovers(List<Cover> covers) {
        this.covers = covers;
    }
}
