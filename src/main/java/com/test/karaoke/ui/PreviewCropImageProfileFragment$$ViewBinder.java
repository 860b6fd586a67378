/*
 * Attaches the crop screen's three buttons and its CropImageView to the fragment's package-visible
 * fields. It routes each button's clicks to the fragment method with that button's name.
 * findRequiredView fails on a missing id, and castView gives each view its field's type. unbind
 * sets all four fields back to null.
 */
package com.test.karaoke.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import obrivex.mobi.R;

public class PreviewCropImageProfileFragment$$ViewBinder<T extends com.test.karaoke.ui.PreviewCropImageProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rotate and done buttons each get a debouncing listener, which ignores a second click
    // that arrives before the first has been dispatched.
    view = finder.findRequiredView(source, R.id.btnRotateLeft, "field 'btnRotateLeft' and method 'btnRotateLeft'");
    target.btnRotateLeft = finder.castView(view, R.id.btnRotateLeft, "field 'btnRotateLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRotateLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRotateRight, "field 'btnRotateRight' and method 'btnRotateRight'");
    target.btnRotateRight = finder.castView(view, R.id.btnRotateRight, "field 'btnRotateRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRotateRight();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDoneImage, "field 'btnDoneImage' and method 'btnDoneImage'");
    target.btnDoneImage = finder.castView(view, R.id.btnDoneImage, "field 'btnDoneImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneImage();
      }
    });
    // cropImageView receives no listener, since the fragment drives it through calls and
    // callbacks.
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
  }

  @Override
  public void unbind(T target) {
    // These are the four fields bind assigned; the fragment must not use them after this call.
    target.btnRotateLeft = null;
    target.btnRotateRight = null;
    target.btnDoneImage = null;
    target.cropImageView = null;
  }
}
