/*
 * Wraps one Page; page reads null when the answer carries none.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

/**
 * The answer of a page url: {"page":{...}}.
 */
public class WordpressPage extends AbstractVO {

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
