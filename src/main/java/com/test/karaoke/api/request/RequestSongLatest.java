/*
 * Builds a request that carries the last-update stamp read from AppDAO.
 */
package com.test.karaoke.api.request;

import android.content.Context;

import com.test.karaoke.dao.AppDAO;

import core.lib.api.request.RequestAbstract;

/**
 * Asks for the songs changed since the stored database's last update.
 */
public class RequestSongLatest extends RequestAbstract {
    private String lastUpdate;

    public RequestSongLatest(Context context) {
        super(context);
        // Read once here, so a stamp stored after construction is not seen unless setLastUpdate is
        // called.
        this.lastUpdate = AppDAO.getLastUpdate(context);
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
