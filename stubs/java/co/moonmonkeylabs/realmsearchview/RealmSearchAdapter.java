/* Stand-in for realm-searchview's RealmSearchAdapter: shows the objects of T whose filterKey field contains the
 * search text, ignoring case, sorted on that field. */
package co.moonmonkeylabs.realmsearchview;

import android.content.Context;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmModel;
import io.realm.Sort;

import java.lang.reflect.ParameterizedType;

public abstract class RealmSearchAdapter<T extends RealmModel, VH extends RealmSearchViewHolder>
        extends RealmBasedRecyclerViewAdapter<T, VH> {
    private final Realm realm;
    private final String filterKey;
    private final Class<T> clazz;

    @SuppressWarnings("unchecked")
    public RealmSearchAdapter(Context context, Realm realm, String filterKey) {
        super(context, null, true, true);
        this.realm = realm;
        this.filterKey = filterKey;
        // T as the subclass names it, e.g. Song for RealmSearchAdapter<Song, SongViewHolder>
        this.clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void filter(String input) {
        updateRealmResults(realm.where(clazz).contains(filterKey, input, Case.INSENSITIVE)
                .findAllSorted(filterKey, Sort.ASCENDING));
    }
}
