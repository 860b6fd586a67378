/*
 * Binds the sing screen's views from a layout source into the fields of a SingActivity target,
 * routes the play and record buttons to its methods, and clears those fields again on unbind. bind
 * runs the superclass binding first and then looks up each required view by id. Where a field is
 * narrower than View, the view is cast to that type. The description string passed with each
 * lookup is what ButterKnife puts in its error when a required view is absent. unbind calls the
 * superclass and then nulls every field set here, so the activity keeps no view references after
 * unbinding.
 */
package com.test.karaoke.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.test.karaoke.base.BaseFragmentActivity$$ViewBinder;

import obrivex.mobi.R;

public class SingActivity$$ViewBinder<T extends SingActivity> extends BaseFragmentActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.layoutPlayer, "field 'layoutPlayer'");
    // layoutPlayer and layoutVolume are declared as plain View, so they are assigned without a
    // cast.
    target.layoutPlayer = view;
    view = finder.findRequiredView(source, R.id.layoutVolume, "field 'layoutVolume'");
    target.layoutVolume = view;
    view = finder.findRequiredView(source, R.id.txtTimeStart, "field 'txtTimeStart'");
    target.txtTimeStart = finder.castView(view, R.id.txtTimeStart, "field 'txtTimeStart'");
    view = finder.findRequiredView(source, R.id.txtTimeEnd, "field 'txtTimeEnd'");
    target.txtTimeEnd = finder.castView(view, R.id.txtTimeEnd, "field 'txtTimeEnd'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.seekBarVol, "field 'seekBarVol'");
    target.seekBarVol = finder.castView(view, R.id.seekBarVol, "field 'seekBarVol'");
    view = finder.findRequiredView(source, R.id.imageIdle, "field 'imageIdle'");
    target.imageIdle = finder.castView(view, R.id.imageIdle, "field 'imageIdle'");
    // The description names both the field and the click method, so an error for a missing btnPlay
    // view reports both uses of it.
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls btnPlay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btnRecord, "field 'btnRecord'");
    // Debounced in the same way, which keeps a double tap from starting a take and then stopping
    // it at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.txtRecording, "field 'txtRecording'");
    target.txtRecording = finder.castView(view, R.id.txtRecording, "field 'txtRecording'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.videoView = null;
    target.layoutPlayer = null;
    target.layoutVolume = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.imageIdle = null;
    target.btnPlay = null;
    target.btnRecord = null;
    target.txtRecording = null;
  }
}
