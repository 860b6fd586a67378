/*
 * Connects SettingFragment's layout views to its fields and click handlers through ButterKnife's
 * Finder, and clears those fields again on unbind. bind finds each required view by id in the
 * source, casts it into the matching target field, and wires the terms and privacy text views to
 * the fragment's handler methods through debouncing listeners. unbind nulls only the five view
 * fields and leaves the click listeners on the views.
 */
package com.test.karaoke.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import obrivex.mobi.R;

public class SettingFragment$$ViewBinder<T extends com.test.karaoke.ui.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so any layout bound
    // to SettingFragment must contain all seven ids.
    view = finder.findRequiredView(source, R.id.switchNewsSong, "field 'switchNewsSong'");
    target.switchNewsSong = finder.castView(view, R.id.switchNewsSong, "field 'switchNewsSong'");
    view = finder.findRequiredView(source, R.id.switchVibration, "field 'switchVibration'");
    target.switchVibration = finder.castView(view, R.id.switchVibration, "field 'switchVibration'");
    view = finder.findRequiredView(source, R.id.switchSound, "field 'switchSound'");
    target.switchSound = finder.castView(view, R.id.switchSound, "field 'switchSound'");
    view = finder.findRequiredView(source, R.id.switchFullScreen, "field 'switchFullScreen'");
    target.switchFullScreen = finder.castView(view, R.id.switchFullScreen, "field 'switchFullScreen'");
    view = finder.findRequiredView(source, R.id.txtVersionApp, "field 'txtVersionApp'");
    target.txtVersionApp = finder.castView(view, R.id.txtVersionApp, "field 'txtVersionApp'");
    view = finder.findRequiredView(source, R.id.txtTermsOfService, "method 'txtTermsOfService'");
    // DebouncingOnClickListener ignores a tap that arrives right after one it has already handled,
    // so a quick double tap opens the terms page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.txtTermsOfService();
      }
    });
    view = finder.findRequiredView(source, R.id.txtPrivacyPolicy, "method 'txtPrivacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.txtPrivacyPolicy();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are cleared here; the fragment must not touch these views after unbind.
    target.switchNewsSong = null;
    target.switchVibration = null;
    target.switchSound = null;
    target.switchFullScreen = null;
    target.txtVersionApp = null;
  }
}
