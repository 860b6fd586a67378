/*
 * Holds one help row: bind sets the title and makes the whole row pass the help's title and URL to
 * WebViewUtil.loadData when tapped.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmsearchview.RealmSearchViewHolder;

import com.test.karaoke.api.model.Help;
import com.test.karaoke.utils.WebViewUtil;

import core.lib.base.BaseFragmentActivity;

import obrivex.mobi.R;

public class HelpViewHolder extends RealmSearchViewHolder {
  @Bind(R.id.txtTitle) TextView txtTitle = null;
  @Bind(R.id.layoutRow) LinearLayout layoutRow = null;

  public HelpViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(final Context context, final Help help) {
    txtTitle.setText(help.getTitle());
    // Each bind replaces the previous listener, so a recycled row opens its current help. If the
    // context is not a core BaseFragmentActivity, the tap does nothing.
    layoutRow.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (context instanceof BaseFragmentActivity) {
          WebViewUtil.loadData((BaseFragmentActivity) context, help.getTitle(), help.getUrl());
        }
      }
    });
  }
}
