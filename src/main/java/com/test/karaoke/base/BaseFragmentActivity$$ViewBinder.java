/*
 * Copies BaseFragmentActivity's layout views into its fields, and clears them again on unbind.
 * Every lookup uses findOptionalView, so a layout without one of these ids leaves that field null
 * instead of failing. That is why the activity null-checks these views before using them. unbind
 * sets all six fields back to null so the activity no longer references the views.
 */
package com.test.karaoke.base;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.test.karaoke.ui.MainNavigationView;

import obrivex.mobi.R;

/**
 * Butterknife
 */
public class BaseFragmentActivity$$ViewBinder<T extends BaseFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.drawer_layout, null);
    // castView checks the found view against the field's type, and the quoted text names the field
    // in any cast error.
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findOptionalView(source, R.id.nav_view, null);
    target.navigationViewLeft = finder.castView(view, R.id.nav_view, "field 'navigationViewLeft'");
    view = finder.findOptionalView(source, R.id.nav_view_right, null);
    target.navigationViewRight = finder.castView(view, R.id.nav_view_right, "field 'navigationViewRight'");
    view = finder.findOptionalView(source, R.id.layoutAd, null);
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
      view = finder.findOptionalView(source, R.id.contentFragment, null);
      target.contentFragment = finder.castView(view, R.id.contentFragment, "field 'contentFragment'");
  }

  @Override public void unbind(T target) {
    target.drawer = null;
    target.navigationViewLeft = null;
    target.navigationViewRight = null;
    target.layoutAd = null;
    target.toolbar = null;
    target.contentFragment = null;
  }
}
