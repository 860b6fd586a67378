/*
 * Pairs a title with a url as two plain strings; both read null until set and neither is checked.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * One help entry: the title shown in the list and the url of its page.
 */
public class Help extends AbstractVO {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
