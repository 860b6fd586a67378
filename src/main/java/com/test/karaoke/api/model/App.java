/*
 * Holds the app-level values of the server configuration, one field with a getter and setter each.
 * Nothing checks or links them, so the update title, message and url can be set with or without a
 * version code.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * The app part of the server configuration: website, sign-in token id, contact and legal pages,
 * and the latest version with its update dialog. Unset values read null or 0.
 */
public class App extends AbstractVO {

    private String website;
    private int versionCode;
    private String updateTitle;
    private String updateMessage;
    /**
     * Kept as the given text, and nothing here checks that it is a well-formed url; the same goes
     * for termsOfServiceUrl and privacyUrl.
     */
    private String updateUrl;
    private String googleAuthIdToken;
    /**
     * The contact address as one string; unset, it reads null like every other String field here.
     */
    private String email;
    private String termsOfServiceUrl;
    private String privacyUrl;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The newest version code on the store. 0 until set, so no update is offered.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getGoogleAuthIdToken() {
        return googleAuthIdToken;
    }

    public void setGoogleAuthIdToken(String googleAuthIdToken) {
        this.googleAuthIdToken = googleAuthIdToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }

    public void setTermsOfServiceUrl(String termsOfServiceUrl) {
        this.termsOfServiceUrl = termsOfServiceUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
}
