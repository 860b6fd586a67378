/*
 * Binds AccountFragment's views. bind finds the username text, email text and profile image in
 * source, casts them into the target's fields, and wires the edit-image and update-account buttons
 * to the target's methods. The buttons use debouncing click listeners. findRequiredView throws
 * when a view is missing. unbind clears the three view fields but leaves the click listeners on
 * the buttons.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import obrivex.mobi.R;

public class AccountFragment$$ViewBinder<T extends com.test.karaoke.ui.AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtUsername, "field 'txtUsername'");
    target.txtUsername = finder.castView(view, R.id.txtUsername, "field 'txtUsername'");
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txtEmail, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.imageProfile, "field 'imageProfile'");
    target.imageProfile = finder.castView(view, R.id.imageProfile, "field 'imageProfile'");
    view = finder.findRequiredView(source, R.id.btnEditImageProfile, "method 'btnEditImageProfile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on, and the fragment anchors its photo popup menu to it.
          target.btnEditImageProfile(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnUpdateAccount, "method 'btnUpdateAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // btnUpdateAccount takes no view, so the clicked view is dropped.
          target.btnUpdateAccount();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.txtUsername = null;
    target.txtEmail = null;
    target.imageProfile = null;
  }
}
