/*
 * Wires the views of one song row into the fields of a SongViewHolder, and later clears them. bind
 * finds each view by its resource id in the given source through the Finder, casts it to the
 * field's type and stores it on the target. unbind sets the same seven fields back to null. The
 * quoted field names label each required lookup, so a layout that lacks one of these ids fails
 * during bind.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrivex.mobi.R;

public class SongViewHolder$$ViewBinder<T extends SongViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // The image id comes from the core.lib resource class, while every other id here comes from
    // obrivex.mobi, which matches the @Bind annotations on SongViewHolder.
    view = finder.findRequiredView(source, core.lib.R.id.image, "field 'image'");
    target.image = finder.castView(view, core.lib.R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.txtDuration, "field 'txtDuration'");
    target.txtDuration = finder.castView(view, R.id.txtDuration, "field 'txtDuration'");
    view = finder.findRequiredView(source, R.id.txtArtist, "field 'txtArtist'");
    target.txtArtist = finder.castView(view, R.id.txtArtist, "field 'txtArtist'");
    view = finder.findRequiredView(source, R.id.txtSing, "field 'txtSing'");
    target.txtSing = finder.castView(view, R.id.txtSing, "field 'txtSing'");
    view = finder.findRequiredView(source, R.id.txtDownload, "field 'txtDownload'");
    target.txtDownload = finder.castView(view, R.id.txtDownload, "field 'txtDownload'");
    view = finder.findRequiredView(source, R.id.layoutRow, "field 'layoutRow'");
    target.layoutRow = finder.castView(view, R.id.layoutRow, "field 'layoutRow'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.image = null;
    target.txtDuration = null;
    target.txtArtist = null;
    target.txtSing = null;
    target.txtDownload = null;
    target.layoutRow = null;
  }
}
