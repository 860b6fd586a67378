/*
 * Binds songs to list rows the same way as SongAdapterRealmRecyclerView, but RealmSearchAdapter
 * supplies the results, filtered on the column named by filterColumnName. Each row is inflated
 * from list_item_song and gets the stored context when bound.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.moonmonkeylabs.realmsearchview.RealmSearchAdapter;

import com.test.karaoke.api.model.Song;

import io.realm.Realm;

import obrivex.mobi.R;

public class SongAdapterRealmSearchView extends RealmSearchAdapter<Song, SongViewHolder> {
    private Context context;

    public SongAdapterRealmSearchView(Context context, Realm realm, String filterColumnName) {
        super(context, realm, filterColumnName);
        this.context = context;
    }

    public void onResume() {
        this.notifyDataSetChanged();
    }

    @Override
    public SongViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.list_item_song, viewGroup, false);
        // Every row here gets a null page, unlike the recycler adapter, which passes the
        // fragment's page string.
        SongViewHolder viewHolder = new SongViewHolder(v, null);
        return viewHolder;
    }

    @Override
    public void onBindRealmViewHolder(SongViewHolder songViewHolder, int position) {
        // realmResults is the superclass's current filtered result, so positions follow the active
        // search filter.
        final Song song = realmResults.get(position);
        songViewHolder.bind(context, song);
    }
}
