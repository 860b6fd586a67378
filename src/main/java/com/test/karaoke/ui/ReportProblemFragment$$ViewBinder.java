/*
 * Binds the report text field and wires the send button to btnSendProblem through a
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. unbind clears
 * only the field; the listener stays on the button view.
 */
package com.test.karaoke.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import obrivex.mobi.R;

public class ReportProblemFragment$$ViewBinder<T extends ReportProblemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etReportText, "field 'etReportText'");
    target.etReportText = finder.castView(view, R.id.etReportText, "field 'etReportText'");
    view = finder.findRequiredView(source, R.id.btnSendProblem, "method 'btnSendProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSendProblem();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etReportText = null;
  }
}
