/*
 * Butter Knife binder that first runs the base activity's bindings, then looks up the drawer
 * layout and both navigation views by id and casts them into the activity's fields.
 * findRequiredView raises an error naming the field when an id is missing from the layout. unbind
 * calls the base unbind and clears the same three fields.
 */
package com.test.karaoke.ui;

import android.view.View;

import butterknife.ButterKnife;

import obrivex.mobi.R;

// Generated code from Butter Knife. Do not modify!
public class PlayMyRecordingActivity$$ViewBinder<T extends com.test.karaoke.ui.PlayMyRecordingActivity> extends com.test.karaoke.base.BaseFragmentActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationViewLeft'");
    target.navigationViewLeft = finder.castView(view, R.id.nav_view, "field 'navigationViewLeft'");
    view = finder.findRequiredView(source, R.id.nav_view_right, "field 'navigationViewRight'");
    target.navigationViewRight = finder.castView(view, R.id.nav_view_right, "field 'navigationViewRight'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.drawer = null;
    target.navigationViewLeft = null;
    target.navigationViewRight = null;
  }
}
