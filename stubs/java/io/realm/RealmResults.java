/* Stand-in for Realm's io.realm.RealmResults: the managed objects a RealmQuery found, as a read-only List.
 * Live like Realm's: after a commit to its file it runs its query again when next read. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override public E get(int location) {
        return rows().get(location);
    }

    @Override public int size() {
        return rows().size();
    }

    private synchronized List<E> rows() {
        long current = realm.getVersion();
        if (rows == null || current != version) {
            version = current;
            rows = query.run(sortField, sortOrder);
        }
        return rows;
    }
}
