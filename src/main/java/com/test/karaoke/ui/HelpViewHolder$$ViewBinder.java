/*
 * Fills a help row's txtTitle and layoutRow fields from the row view by id and fails if either
 * view is absent; unbind sets both back to null.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrivex.mobi.R;

public class HelpViewHolder$$ViewBinder<T extends HelpViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.layoutRow, "field 'layoutRow'");
    target.layoutRow = (LinearLayout) finder.castView(view, R.id.layoutRow, "field 'layoutRow'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.layoutRow = null;
  }
}
