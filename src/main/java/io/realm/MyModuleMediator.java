/*
 * Routes each Realm schema and object operation to the generated proxy for its model class, and
 * Song is the only class it handles. Methods given a class argument call checkClass first, then
 * match the class against Song and delegate to the matching static SongRealmProxy method. Methods
 * given an object find its model class from the object's own class, taking the superclass when the
 * object is a RealmObjectProxy subclass. Any class that matches nothing ends in the exception from
 * getMissingProxyClassException being thrown.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Collection;

@io.realm.annotations.RealmModule
class MyModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The set of model classes this module covers. It is built once in the static block and
     * wrapped unmodifiable, so callers of getModelClasses cannot add to it.
     */
    private static final java.util.Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        java.util.Set<Class<? extends RealmModel>> modelClasses = new java.util.HashSet<Class<? extends RealmModel>>();
        modelClasses.add(com.test.karaoke.api.model.Song.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            return SongRealmProxy.initTable(transaction);
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            return SongRealmProxy.validateTable(transaction);
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public java.util.List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            return SongRealmProxy.getFieldNames();
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            return SongRealmProxy.getTableName();
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, io.realm.internal.ColumnInfo columnInfo) {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            // The proxy is built with the column info passed in, and the cast returns it typed as
            // the requested class E.
            return clazz.cast(new SongRealmProxy(columnInfo));
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel,
            RealmObjectProxy> cache) {
        // A managed object is an instance of a proxy subclass, so its superclass is the model
        // class; a plain unmanaged instance is already the model class itself.
        Class<E> clazz;
        if (obj instanceof RealmObjectProxy) {
            clazz = (Class<E>) obj.getClass().getSuperclass();
        } else {
            clazz = (Class<E>) obj.getClass();
        }
        // The class test runs on the resolved model class, so managed and unmanaged Songs both
        // reach SongRealmProxy.copyOrUpdate, which receives the update flag and the shared cache.
        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            return clazz.cast(SongRealmProxy.copyOrUpdate(realm, (com.test.karaoke.api.model.Song) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel, Long> cache) {
        Class<? extends RealmModel> clazz;
        if (object instanceof RealmObjectProxy) {
            clazz = (Class<? extends RealmModel>) object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            SongRealmProxy.insert(realm, (com.test.karaoke.api.model.Song) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // For a bulk insert, the class of the first element picks the proxy for the whole
        // collection; the remaining elements go to the proxy through the same iterator, so they
        // are not checked one by one here.
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<? extends RealmModel> clazz;
        // One identity-keyed cache, sized to the collection, is shared by every insert in this
        // call, so the same instance is matched by reference rather than by equals.
        java.util.Map<RealmModel, Long> cache = new java.util.IdentityHashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing and throws nothing.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            if (object instanceof RealmObjectProxy) {
                clazz = (Class<? extends RealmModel>) object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
                // The first element is inserted on its own because it was already taken from the
                // iterator to find the class; the rest follow only when hasNext is true.
                SongRealmProxy.insert(realm, (com.test.karaoke.api.model.Song) object, cache);
                if (iterator.hasNext()) {
                    if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
                        SongRealmProxy.insert(realm, iterator, cache);
                    } else {
                        throw getMissingProxyClassException(clazz);
                    }
                }
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel, Long> cache) {
        Class<? extends RealmModel> clazz;
        if (obj instanceof RealmObjectProxy) {
            clazz = (Class<? extends RealmModel>) obj.getClass().getSuperclass();
        } else {
            clazz = obj.getClass();
        }
        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            SongRealmProxy.insertOrUpdate(realm, (com.test.karaoke.api.model.Song) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<? extends RealmModel> clazz;
        // Same shape as the bulk insert above: the first element fixes the proxy, and one
        // identity-keyed cache covers the whole call.
        java.util.Map<RealmModel, Long> cache = new java.util.IdentityHashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            if (object instanceof RealmObjectProxy) {
                clazz = (Class<? extends RealmModel>) object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
                // The first element goes through the single-object insertOrUpdate, then the
                // iterator, already advanced past it, hands the remainder to the proxy.
                SongRealmProxy.insertOrUpdate(realm, (com.test.karaoke.api.model.Song) object, cache);
                if (iterator.hasNext()) {
                    if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
                        SongRealmProxy.insertOrUpdate(realm, iterator, cache);
                    } else {
                        throw getMissingProxyClassException(clazz);
                    }
                }
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            // The update flag is passed on unchanged to the proxy, which builds or updates the
            // Song from the JSON object.
            return clazz.cast(SongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        checkClass(clazz);

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            return clazz.cast(SongRealmProxy.createUsingJsonStream(realm, reader));
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel,
            RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without an instanceof test, so this path expects a proxy
        // instance; a plain Song would resolve to its superclass and fail the match below.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.test.karaoke.api.model.Song.class)) {
            // The copy starts at depth 0, and maxDepth caps how far the proxy follows from there,
            // with the cache shared across the copy.
            return clazz.cast(SongRealmProxy.createDetachedCopy((com.test.karaoke.api.model.Song) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Always returns true for this module.
        return true;
	}
}
