/* Stand-in for realm-recyclerview's io.realm.RealmBasedRecyclerViewAdapter: a RecyclerView adapter over
 * RealmResults. With automaticUpdate it redraws its rows after each commit to the results' Realm (until that
 * Realm is closed); rows are redrawn, not animated. */
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class RealmBasedRecyclerViewAdapter<T extends RealmModel, VH extends RealmViewHolder>
        extends RecyclerView.Adapter<VH> {
    protected LayoutInflater inflater;
    protected RealmResults<T> realmResults;
    private final boolean automaticUpdate;
    private Realm listenedRealm;
    private final Runnable changeListener = new Runnable() {
        @Override public void run() {
            notifyDataSetChanged();
        }
    };

    /**
     * animateResults is never read here, whereas realm-recyclerview animates inserted and removed
     * rows when it is true.
     */
    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
            boolean animateResults) {
        this.inflater = LayoutInflater.from(context);
        this.automaticUpdate = automaticUpdate;
        updateRealmResults(realmResults);
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateRealmViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(VH holder, int position) {
        onBindRealmViewHolder(holder, position);
    }

    @Override public int getItemCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    public void updateRealmResults(RealmResults<T> queryResults) {
        realmResults = queryResults;
        if (automaticUpdate && queryResults != null && queryResults.realm != listenedRealm) {
            listenedRealm = queryResults.realm;
            listenedRealm.addChangeListener(changeListener);
        }
        notifyDataSetChanged();
    }
}
