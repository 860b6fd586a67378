/*
 * Carries one url string as sent, with no checks; it reads null until set.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * Where the zipped song database can be downloaded.
 */
public class DatabaseUrl extends AbstractVO {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
