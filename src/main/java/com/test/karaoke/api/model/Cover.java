/*
 * Describes one cover image by id, url and two colour ints, and maps its id to a local file path
 * under MyApplication.pathCover. The existence check and deletion both act on that path, and save
 * hands the object to AppDAO.setCover.
 */
package com.test.karaoke.api.model;

import android.content.Context;

import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.AppDAO;

import core.lib.api.model.AbstractVO;

import java.io.File;

public class Cover extends AbstractVO {
    private String id;
    private String url;
    private int colorTitle = 0;
    private int colorUsername = 0;

    public int getColorTitle() {
        return colorTitle;
    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
    }

    public int getColorUsername() {
        return colorUsername;
    }

    public void setColorUsername(int colorUsername) {
        this.colorUsername = colorUsername;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Plain concatenation with no separator added: the id abc gives pathCover followed directly by
     * abc, and a null id gives a name ending in null.
     */
    public String getPathLocal() {
        return MyApplication.pathCover + getId();
    }

    public boolean isExists() {
        File file = new File(getPathLocal());
        return file.exists();
    }

    public boolean delete() {
        File file = new File(getPathLocal());
        return file.delete();
    }

    public void save(Context context) {
        AppDAO.setCover(context, this);
    }
}
