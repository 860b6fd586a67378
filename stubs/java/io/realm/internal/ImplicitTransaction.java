/* Stand-in for Realm's io.realm.internal.ImplicitTransaction: the tables of one Realm file, shared by every
 * Realm opened on that file, with the lock that lets one write transaction run at a time, a version that each
 * commit advances and the listeners told of each commit on the main thread. */
package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {
    private final Map<String, Table> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private volatile long version;

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Creates the table when the file has none of that name.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table();
            tables.put(name, table);
        }
        return table;
    }

    /**
     * Waits while another thread is in a write transaction.
     */
    public void beginWrite() {
        writeLock.lock();
    }

    public void endWrite() {
        version++;
        writeLock.unlock();
        for (Runnable listener : changeListeners) {
            // Listeners always run on the main looper here, whatever thread added them, whereas
            // Realm notifies each listener on the looper of the thread that registered it.
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }

    public long getVersion() {
        return version;
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }
}
