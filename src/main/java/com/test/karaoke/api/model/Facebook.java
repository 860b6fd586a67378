/*
 * Holds the Facebook ad and invite values as plain strings, each with a getter and setter.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * Facebook ad placement ids and the App Invite link and preview image. Unset values read null.
 */
public class Facebook extends AbstractVO {

    /**
     * The ids are kept exactly as given; nothing here checks their form, unlike the length check
     * AdMobNativeAdvance makes on its AdMob id before loading.
     */
    private String bannerId;
    private String nativeId;
    private String interstitialId;
    /**
     * Link and image are independent strings, so either can be set without the other.
     */
    private String appLinkUrl;
    private String previewImageUrl;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public void setAppLinkUrl(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }
}
