/* Stand-in for Realm's io.realm.internal.Table: the rows of one model class, which are the managed objects
 * themselves, found by their primary key. Rows are only added: nothing the app calls deletes one. */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {
    private final List<Object> rows = new ArrayList<>();
    private final Map<Object, Long> keys = new HashMap<>();

    Table() {
    }

    /**
     * The index of the row with this primary key, or -1.
     */
    public synchronized long findFirst(Object key) {
        Long index = keys.get(key);
        return index == null ? -1 : index;
    }

    /**
     * Rows can only be appended here, whereas Realm's Table can also remove rows and clear itself.
     */
    public synchronized long addRow(Object key, Object row) {
        rows.add(row);
        keys.put(key, (long) rows.size() - 1);
        return rows.size() - 1;
    }

    public synchronized Object getRow(long index) {
        return rows.get((int) index);
    }

    /**
     * A copy, so a query can go through it while another thread adds rows.
     */
    public synchronized List<Object> getRows() {
        return new ArrayList<>(rows);
    }
}
