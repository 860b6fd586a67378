/*
 * Attaches the views of PlayMyRecordingFragment's layout to the fragment's package-visible fields,
 * and routes play-button clicks to its btnPlay method. bind looks up each id with
 * findRequiredView, which fails on a missing id, and converts each view to its field's type with
 * castView. unbind sets every field that bind filled back to null, so the fragment must not use
 * them after that call.
 */
package com.test.karaoke.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import obrivex.mobi.R;

public class PlayMyRecordingFragment$$ViewBinder<T extends com.test.karaoke.ui.PlayMyRecordingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.layoutPlayer, "field 'layoutPlayer'");
    // No castView is needed here because the layoutPlayer field is declared as a plain View.
    target.layoutPlayer = view;
    view = finder.findRequiredView(source, R.id.txtTimeStart, "field 'txtTimeStart'");
    target.txtTimeStart = finder.castView(view, R.id.txtTimeStart, "field 'txtTimeStart'");
    view = finder.findRequiredView(source, R.id.txtTimeEnd, "field 'txtTimeEnd'");
    target.txtTimeEnd = finder.castView(view, R.id.txtTimeEnd, "field 'txtTimeEnd'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    // The listener goes on the view found for btnPlay. Its debouncing base class ignores a second
    // click that arrives before the first one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAd_1, "field 'layoutAd_1'");
    target.layoutAd_1 = finder.castView(view, R.id.layoutAd_1, "field 'layoutAd_1'");
    view = finder.findRequiredView(source, R.id.layoutAd_2, "field 'layoutAd_2'");
    target.layoutAd_2 = finder.castView(view, R.id.layoutAd_2, "field 'layoutAd_2'");
    view = finder.findRequiredView(source, R.id.layoutAd_3, "field 'layoutAd_3'");
    target.layoutAd_3 = finder.castView(view, R.id.layoutAd_3, "field 'layoutAd_3'");
    view = finder.findRequiredView(source, R.id.layoutAd_4, "field 'layoutAd_4'");
    target.layoutAd_4 = finder.castView(view, R.id.layoutAd_4, "field 'layoutAd_4'");
  }

  @Override
  public void unbind(T target) {
    // These are the same ten fields that bind assigned. The fragment's runnables can still read
    // them later, which is why the hide runnable null-checks layoutPlayer.
    target.videoView = null;
    target.layoutPlayer = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.seekBar = null;
    target.btnPlay = null;
    target.layoutAd_1 = null;
    target.layoutAd_2 = null;
    target.layoutAd_3 = null;
    target.layoutAd_4 = null;
  }
}
