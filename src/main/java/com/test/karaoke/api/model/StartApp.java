/*
 * Wraps a single application id string with no checks on its form.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * StartApp application id; null until set.
 */
public class StartApp extends AbstractVO {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
