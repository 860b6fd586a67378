/*
 * Binds the activity's drawer layout and its left and right navigation views, after the base
 * binder has bound the inherited fields, and clears all three on unbind. findRequiredView fails
 * when an id is absent from the layout, and the quoted field description names the field that
 * could not be bound.
 */
package com.test.karaoke.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.test.karaoke.base.BaseFragmentActivity$$ViewBinder;

import obrivex.mobi.R;

public class PushNotificationFragmentActivity$$ViewBinder<T extends PushNotificationFragmentActivity> extends BaseFragmentActivity$$ViewBinder<T> {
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
    // The base binder's fields are cleared first, then the three fields set in bind, so unbind
    // mirrors bind.
    super.unbind(target);
    target.drawer = null;
    target.navigationViewLeft = null;
    target.navigationViewRight = null;
  }
}
