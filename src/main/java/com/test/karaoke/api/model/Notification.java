/*
 * Holds one push message with its kind, text, link and song ids.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

import java.util.List;

/**
 * Push message. Type 2 announces the songs whose uids are in ids, type 3 points to link.
 */
public class Notification extends AbstractVO {

    /**
     * A primitive int, so it reads 0 when the message carries no type, which matches neither 2 nor
     * 3.
     */
    private int type;
    private String title;
    private String msg;
    private String link;
    /**
     * Null when absent. Link and ids are separate fields, so a message may carry either, both or
     * neither.
     */
    private List<String> ids;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
