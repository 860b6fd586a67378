/* Stand-in for Realm's io.realm.internal.RealmObjectProxy: implemented by the proxy class of each model, whose
 * instances are the managed objects. */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy {

    /**
     * An unmanaged copy made by createDetachedCopy, with the depth it was made at.
     */
    class CacheData<E extends RealmModel> {
        public final int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
