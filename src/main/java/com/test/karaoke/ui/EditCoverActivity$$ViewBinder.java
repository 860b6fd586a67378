/*
 * Wires the edit-cover screen: bind first lets the base activity binder fill its own fields, then
 * finds each view by id and stores it in the field of the same name. For the title, username,
 * next, previous and save views it also sets a click listener that calls the target method of the
 * same name. unbind clears the base fields first, then each field set here.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.test.karaoke.base.BaseFragmentActivity$$ViewBinder;

import obrivex.mobi.R;

public class EditCoverActivity$$ViewBinder<T extends EditCoverActivity>
    extends BaseFragmentActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the source has no view with this id, so the layout must contain
    // all eight ids.
    view = finder.findRequiredView(source, R.id.imageBG, "field 'imageBG'");
    target.imageBG = (ImageView) finder.castView(view, R.id.imageBG, "field 'imageBG'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle' and method 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // The debouncing listener ignores further clicks on any bound view until the main thread runs
    // again, so a fast double tap calls txtTitle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.txtTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.txtUsername, "field 'txtUsername' and method 'txtUsername'");
    target.txtUsername = (TextView) finder.castView(view, R.id.txtUsername, "field 'txtUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.txtUsername();
      }
    });
    view = finder.findRequiredView(source, R.id.txtWebsite, "field 'txtWebsite'");
    target.txtWebsite = (TextView) finder.castView(view, R.id.txtWebsite, "field 'txtWebsite'");
    view = finder.findRequiredView(source, R.id.txtAppName, "field 'txtAppName'");
    target.txtAppName = (TextView) finder.castView(view, R.id.txtAppName, "field 'txtAppName'");
    view = finder.findRequiredView(source, R.id.btnNextBG, "field 'btnNextBG' and method 'btnNextBG'");
    target.btnNextBG = (ImageView) finder.castView(view, R.id.btnNextBG, "field 'btnNextBG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnNextBG();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPreviousBG, "field 'btnPreviousBG' and method 'btnPreviousBG'");
    target.btnPreviousBG = (ImageView) finder.castView(view, R.id.btnPreviousBG, "field 'btnPreviousBG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnPreviousBG();
      }
    });
    // A click here runs btnSave, which saves the cover and then finishes the activity.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'btnSave'");
    target.btnSave = (ImageView) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnSave();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.imageBG = null;
    target.txtTitle = null;
    target.txtUsername = null;
    target.txtWebsite = null;
    target.txtAppName = null;
    target.btnNextBG = null;
    target.btnPreviousBG = null;
    target.btnSave = null;
  }
}
