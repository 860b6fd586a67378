/*
 * Lists the songs of one category in a RecyclerView, reading category.getSongs() on each count and
 * bind so that it shows the list's current contents. onResume redraws every row, and the whatPage
 * string is handed to each SongViewHolder that is created.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.karaoke.api.model.Category;
import com.test.karaoke.api.model.Song;

import obrivex.mobi.R;

public class CategorySongAdapterRecyclerView extends RecyclerView.Adapter<SongViewHolder> {
  private Context context = null;
  private String whatPage = null;
  private Category category = null;

  public CategorySongAdapterRecyclerView(Context context, Category category, String whatPage) {
    this.context = context;
    this.whatPage = whatPage;
    this.category = category;
  }

  public void onResume() {
    this.notifyDataSetChanged();
  }

  @Override public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_song, parent, false);
    return new SongViewHolder(v, this.whatPage);
  }

  /**
   * position is below getItemCount, which comes from the same list; each bind gets the context
   * given to the constructor.
   */
  @Override public void onBindViewHolder(SongViewHolder holder, int position) {
    Song item = category.getSongs().get(position);
    holder.bind(this.context, item);
  }

  @Override public int getItemCount() {
    return category.getSongs().size();
  }
}
