/*
 * Lists the help entries from the app configure; each row shows a title and opens that entry's
 * page when tapped.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.karaoke.api.model.Help;
import com.test.karaoke.dao.AppDAO;

import java.util.List;

import obrivex.mobi.R;

public class HelpAdapterRecyclerView extends RecyclerView.Adapter<HelpViewHolder> {
  private Context context;
  private List<Help> helps = null;

  public HelpAdapterRecyclerView(Context context) {
    this.context = context;
    // The list is read only once here, so later changes to the configure appear only in a new
    // adapter.
    this.helps = AppDAO.getConfigure(context).getHelps();
  }

  @Override public HelpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.list_item_help, viewGroup, false);
    return new HelpViewHolder(view);
  }

  @Override public void onBindViewHolder(final HelpViewHolder helpViewHolder, int position) {
    final Help data = helps.get(position);
    // Each row gets the adapter's context so that its click handler can open the page.
    helpViewHolder.bind(context, data);
  }

  @Override public int getItemCount() {
    return helps.size();
  }
}
