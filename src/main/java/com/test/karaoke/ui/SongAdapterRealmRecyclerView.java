/*
 * Binds a RealmResults list of songs to RecyclerView rows. Each row is inflated from
 * list_item_song and wrapped in a SongViewHolder that is given this adapter's page string, and
 * bind passes the stored context and the song at that position. onResume forces every row to
 * rebind.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.test.karaoke.api.model.Song;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;

import obrivex.mobi.R;
import core.lib.constant.IPage;

public class SongAdapterRealmRecyclerView extends RealmBasedRecyclerViewAdapter<Song, SongViewHolder> {
    private Context context;
    /**
     * The only constructor always overwrites this, so rows never see the default and get whatever
     * page the caller passed.
     */
    private String whatPage = IPage.UNKNOWN;

    public SongAdapterRealmRecyclerView(Context context, RealmResults<Song> realmResults, boolean automaticUpdate, boolean animateIdType, String whatPage) {
        super(context, realmResults, automaticUpdate, animateIdType);
        this.context = context;
        this.whatPage = whatPage;
    }

    public void onResume() {
        // SongFragment calls this from its own onResume, so rows are redrawn from current data
        // when the screen comes back.
        this.notifyDataSetChanged();
    }

    @Override
    public SongViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.list_item_song, viewGroup, false);
        SongViewHolder viewHolder = new SongViewHolder(v, whatPage);
        return viewHolder;
    }

    @Override
    public void onBindRealmViewHolder(SongViewHolder songViewHolder, int position) {
        // realmResults and inflater come from the superclass. position indexes straight into the
        // live result list.
        final Song song = realmResults.get(position);
        songViewHolder.bind(context, song);
    }
}
