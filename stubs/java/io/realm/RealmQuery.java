/* Stand-in for Realm's io.realm.RealmQuery: conditions on the fields of one model class, ANDed in turn, with
 * or() and beginGroup()/endGroup(). An or() with no condition on one side of it is passed over, as Realm did.
 * The query runs over the class's table each time results are read. */
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object row);
    }

    /**
     * Terms ORed together, each a list of conditions ANDed. An empty term counts for nothing; a group with no
     * condition at all matches every row.
     */
    private static class Group implements Condition {
        private final List<List<Condition>> terms = new ArrayList<>();

        Group() {
            terms.add(new ArrayList<Condition>());
        }

        private List<Condition> lastTerm() {
            return terms.get(terms.size() - 1);
        }

        void add(Condition condition) {
            lastTerm().add(condition);
        }

        void or() {
            if (!lastTerm().isEmpty()) {
                terms.add(new ArrayList<Condition>());
            }
        }

        @Override public boolean matches(Object row) {
            boolean empty = true;
            for (List<Condition> term : terms) {
                if (term.isEmpty()) {
                    continue;
                }
                empty = false;
                boolean all = true;
                for (Condition condition : term) {
                    all = all && condition.matches(row);
                }
                if (all) {
                    return true;
                }
            }
            return empty;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ColumnInfo columnInfo;
    private final Group root = new Group();
    /**
     * The open groups, innermost first.
     */
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.columnInfo = realm.getColumnInfo(clazz);
        groups.push(root);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    private RealmQuery<E> equal(final String fieldName, final Object value) {
        return add(row -> Objects.equals(value, columnInfo.getValue(row, fieldName)));
    }

    public RealmQuery<E> contains(final String fieldName, String value, Case casing) {
        final boolean sensitive = casing == Case.SENSITIVE;
        // Lower-cases any Unicode letter here, whereas Realm's INSENSITIVE matching folds only
        // Latin-1 letters.
        final String part = sensitive ? value : value.toLowerCase(Locale.ROOT);
        return add(row -> {
            String text = (String) columnInfo.getValue(row, fieldName);
            return text != null && (sensitive ? text : text.toLowerCase(Locale.ROOT)).contains(part);
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.pop();
        return add(group);
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    private RealmQuery<E> add(Condition condition) {
        groups.peek().add(condition);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, this, fieldName, sortOrder);
    }

    /**
     * Null when no row matches.
     */
    public E findFirst() {
        List<E> rows = run(null, Sort.ASCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run(null, Sort.ASCENDING).size();
    }

    /**
     * The matching rows in table order, or sorted on sortField (null values first when ascending).
     */
    List<E> run(final String sortField, Sort sortOrder) {
        List<E> rows = new ArrayList<>();
        for (Object row : columnInfo.getTable().getRows()) {
            if (root.matches(row)) {
                rows.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) ->
                    compare(columnInfo.getValue(a, sortField), columnInfo.getValue(b, sortField));
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        }
        return rows;
    }

    /**
     * Text in alphabetical order whatever the letter case ("abba" before "Zebra").
     */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int order = a instanceof String ? ((String) a).compareToIgnoreCase((String) b) : 0;
        return order != 0 ? order : ((Comparable<Object>) a).compareTo(b);
    }
}
