/*
 * Finds the song list's three views by id in the given source and casts them into SongFragment's
 * fields, and unbind sets them back to null. No click handlers are wired here.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import obrivex.mobi.R;

public class SongFragment$$ViewBinder<T extends com.test.karaoke.ui.SongFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes bind fail with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.realmRecyclerView, "field 'realmRecyclerView'");
    target.realmRecyclerView = finder.castView(view, R.id.realmRecyclerView, "field 'realmRecyclerView'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'");
    target.txtEmpty = finder.castView(view, R.id.txtEmpty, "field 'txtEmpty'");
  }

  @Override public void unbind(T target) {
    target.realmRecyclerView = null;
    target.txtTitle = null;
    target.txtEmpty = null;
  }
}
