/*
 * Holds a page's id, title and body. WebViewFragment passes it through a Bundle with
 * putSerializable, so it has to stay Serializable through AbstractVO.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * A web page as the page service sends it; content is its HTML body.
 */
public class Page extends AbstractVO {

    private String id;
    private String title;
    /**
     * WebViewFragment loads this text as HTML in UTF-8 with no base url.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
