/*
 * Wires the views of a review-recording screen into its fields and click handlers. Each view is
 * looked up by id in the source, cast to the field's type and stored on the target. Three buttons
 * also get listeners that call the activity's methods of the same names. unbind clears those same
 * fields after the base binder runs, so the activity holds no views after it is unbound.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.test.karaoke.base.BaseFragmentActivity$$ViewBinder;

import obrivex.mobi.R;

public class ReviewRecordingActivity$$ViewBinder<T extends ReviewRecordingActivity> extends BaseFragmentActivity$$ViewBinder<T> {
  /**
   * Calls the base binder first so that fields declared in BaseFragmentActivity are set before
   * this screen's own views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.layoutPlayer, "field 'layoutPlayer'");
    // layoutPlayer is a plain View, so it needs no cast.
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
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished handling the first, so a double tap cannot run btnPlay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.imageCover, "field 'imageCover'");
    target.imageCover = finder.castView(view, R.id.imageCover, "field 'imageCover'");
    view = finder.findRequiredView(source, R.id.btnEditCover, "field 'btnEditCover' and method 'btnEditCover'");
    target.btnEditCover = finder.castView(view, R.id.btnEditCover, "field 'btnEditCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnEditCover();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSaveVideo, "field 'btnSaveVideo' and method 'btnSaveVideo'");
    target.btnSaveVideo = finder.castView(view, R.id.btnSaveVideo, "field 'btnSaveVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSaveVideo();
      }
    });
  }

  /**
   * Nulls every field that bind set so that the views can be garbage collected with their layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutPlayer = null;
    target.layoutVolume = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.btnPlay = null;
    target.imageCover = null;
    target.btnEditCover = null;
    target.btnSaveVideo = null;
  }
}
