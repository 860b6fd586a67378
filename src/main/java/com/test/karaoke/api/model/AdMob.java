/*
 * A plain value holder for seven string identifiers and two on/off flags, which are read and
 * written only through its getters and setters; it adds no logic of its own on top of AbstractVO.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

public class AdMob extends AbstractVO {

    /**
     * Every identifier string starts as null until its setter runs, so readers must handle a
     * missing value rather than assume an empty string.
     */
    private String firebaseAppId;
    private String bannerId;
    private String interstitialId;
    private String nativeIdSmall;
    private String nativeIdMedium;
    private String nativeIdLarge;
    private String rewardedVideoId;

    public String getFirebaseAppId() {
        return firebaseAppId;
    }

    public void setFirebaseAppId(String firebaseAppId) {
        this.firebaseAppId = firebaseAppId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getNativeIdSmall() {
        return nativeIdSmall;
    }

    public void setNativeIdSmall(String nativeIdSmall) {
        this.nativeIdSmall = nativeIdSmall;
    }

    public String getNativeIdMedium() {
        return nativeIdMedium;
    }

    public void setNativeIdMedium(String nativeIdMedium) {
        this.nativeIdMedium = nativeIdMedium;
    }

    public String getNativeIdLarge() {
        return nativeIdLarge;
    }

    public void setNativeIdLarge(String nativeIdLarge) {
        this.nativeIdLarge = nativeIdLarge;
    }

    public String getRewardedVideoId() {
        return rewardedVideoId;
    }

    public void setRewardedVideoId(String rewardedVideoId) {
        this.rewardedVideoId = rewardedVideoId;
    }

    /**
     * Both flags default to false when nothing sets them. They are declared after the identifiers
     * but behave like the other fields.
     */
    private boolean showBanner;
    private boolean showFullScreen;

    /**
     * This class keeps its own copy of this pair of flags, separate from the pair in AirPush, so
     * setting one does not change the other.
     */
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
