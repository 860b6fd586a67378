/*
 * Copies the view with id realmSearchView from the source into the fragment's realmSearchView
 * field, and unbind sets that field back to null so the fragment no longer holds the view.
 */
package com.test.karaoke.ui;

import android.view.View;

import butterknife.ButterKnife;

import co.moonmonkeylabs.realmsearchview.RealmSearchView;

import obrivex.mobi.R;

public class AllSongFragment$$ViewBinder<T extends AllSongFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.realmSearchView, "field 'realmSearchView'");
    target.realmSearchView = (RealmSearchView) finder.castView(view, R.id.realmSearchView, "field 'realmSearchView'");
  }

  @Override public void unbind(T target) {
    target.realmSearchView = null;
  }
}
