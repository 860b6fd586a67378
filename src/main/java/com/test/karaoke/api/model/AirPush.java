/*
 * A plain value holder for a numeric app id, a string dev id and two flags, with only getters and
 * setters; appId defaults to 0, devId to null and both flags to false until set.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

public class AirPush extends AbstractVO {

    private int appId;
    private String devId;
    private boolean showBanner;
    private boolean showFullScreen;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public boolean isShowFullScreen() {
        return showFullScreen;
    }

    public void setShowFullScreen(boolean showFullScreen) {
        this.showFullScreen = showFullScreen;
    }
}
