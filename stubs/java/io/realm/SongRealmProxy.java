/* Stand-in for the io.realm.SongRealmProxy that Realm's annotation processor generates for Song. A managed Song
 * is an instance of this class kept in the Song table, holding its values in Song's own fields; the static
 * members do Song's part of each store operation for MyModuleMediator. */
package io.realm;

import android.util.JsonReader;

import com.test.karaoke.api.model.Song;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Getters and setters act on Song's fields directly, without the checks Realm's generated proxy
 * makes for the owning thread and an open write transaction.
 */
public class SongRealmProxy extends Song implements RealmObjectProxy {
    private static final String TABLE_NAME = "class_Song";
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "uid", "title", "duration", "artist", "category", "image", "recentRecorded", "countSing",
            "downloaded", "recentDownloaded", "countDownload", "key", "iv", "recorded"));

    /**
     * Transient, so the store's Gson writes only Song's fields.
     */
    private final transient ColumnInfo columnInfo;

    SongRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public static Table initTable(ImplicitTransaction transaction) {
        return transaction.getTable(TABLE_NAME);
    }

    public static ColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable(TABLE_NAME)) {
            // Realm's generated code throws RealmMigrationNeededException for a missing class, not
            // IllegalStateException.
            throw new IllegalStateException("The 'Song' class is missing from the schema for this Realm.");
        }
        // Only the table's presence is checked, whereas Realm's generated validateTable also
        // compares each field's column and type and throws RealmMigrationNeededException on a
        // mismatch.
        return new ColumnInfo(transaction.getTable(TABLE_NAME), Song.class, FIELD_NAMES);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    private static boolean isManagedBy(Realm realm, Song object) {
        return object instanceof SongRealmProxy
                && ((SongRealmProxy) object).columnInfo.getTable() == realm.getTable(Song.class);
    }

    /**
     * The index of the row for uid: the stored one when update is set, else a new row (the primary key is
     * unique, so a stored uid is then an error).
     */
    private static long rowFor(Realm realm, String uid, boolean update) {
        Table table = realm.getTable(Song.class);
        long index = table.findFirst(uid);
        if (index >= 0 && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + uid);
        }
        if (index < 0) {
            Song row = realm.newObject(Song.class);
            row.realmSet$uid(uid);
            index = table.addRow(uid, row);
        }
        return index;
    }

    private static Song row(Realm realm, long index) {
        return (Song) realm.getTable(Song.class).getRow(index);
    }

    public static Song copyOrUpdate(Realm realm, Song object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (isManagedBy(realm, object)) {
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return (Song) cached;
        }
        Song row = row(realm, rowFor(realm, object.realmGet$uid(), update));
        copy(object, row);
        cache.put(object, (RealmObjectProxy) row);
        return row;
    }

    public static long insert(Realm realm, Song object, Map<RealmModel, Long> cache) {
        return write(realm, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            write(realm, (Song) objects.next(), false, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, Song object, Map<RealmModel, Long> cache) {
        return write(realm, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            write(realm, (Song) objects.next(), true, cache);
        }
    }

    /**
     * Like copyOrUpdate, but gives the row's index instead of the managed object.
     */
    private static long write(Realm realm, Song object, boolean update, Map<RealmModel, Long> cache) {
        Long cached = cache.get(object);
        if (cached != null) {
            return cached;
        }
        long index = isManagedBy(realm, object) ? realm.getTable(Song.class).findFirst(object.realmGet$uid())
                : rowFor(realm, object.realmGet$uid(), update);
        copy(object, row(realm, index));
        cache.put(object, index);
        return index;
    }

    /**
     * Sets only the fields the JSON object has. byte[] fields are JSON arrays of numbers, as Gson writes them.
     */
    public static Song createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        Song row = row(realm, rowFor(realm, json.getString("uid"), update));
        if (json.has("title")) row.realmSet$title(string(json, "title"));
        if (json.has("duration")) row.realmSet$duration(string(json, "duration"));
        if (json.has("artist")) row.realmSet$artist(string(json, "artist"));
        if (json.has("category")) row.realmSet$category(string(json, "category"));
        if (json.has("image")) row.realmSet$image(string(json, "image"));
        if (json.has("recentRecorded")) row.realmSet$recentRecorded(json.getLong("recentRecorded"));
        if (json.has("countSing")) row.realmSet$countSing(json.getInt("countSing"));
        if (json.has("downloaded")) row.realmSet$downloaded(json.getBoolean("downloaded"));
        if (json.has("recentDownloaded")) row.realmSet$recentDownloaded(json.getLong("recentDownloaded"));
        if (json.has("countDownload")) row.realmSet$countDownload(json.getInt("countDownload"));
        // Realm's generated code reads a byte[] field from a Base64 string; here it must be an
        // array of numbers, and a string there gives null because optJSONArray returns null for
        // anything that is not an array.
        if (json.has("key")) row.realmSet$key(bytes(json.optJSONArray("key")));
        if (json.has("iv")) row.realmSet$iv(bytes(json.optJSONArray("iv")));
        if (json.has("recorded")) row.realmSet$recorded(json.getBoolean("recorded"));
        return row;
    }

    private static String string(JSONObject json, String name) throws JSONException {
        return json.isNull(name) ? null : json.getString(name);
    }

    private static byte[] bytes(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        byte[] bytes = new byte[array.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) array.getInt(i);
        }
        return bytes;
    }

    /**
     * Reads one JSON object into a new Song.
     */
    public static Song createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        try {
            return createOrUpdateUsingJsonObject(realm, (JSONObject) read(reader), false);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(read(reader));
                }
                reader.endArray();
                return array;
            case NUMBER:
                return reader.nextLong();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }

    /**
     * An unmanaged copy of a managed Song.
     */
    public static Song createDetachedCopy(Song realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cached = cache.get(realmObject);
        if (cached != null) {
            return (Song) cached.object;
        }
        Song copy = new Song();
        copy(realmObject, copy);
        cache.put(realmObject, new CacheData<RealmModel>(currentDepth, copy));
        return copy;
    }

    private static void copy(Song from, Song to) {
        to.realmSet$uid(from.realmGet$uid());
        to.realmSet$title(from.realmGet$title());
        to.realmSet$duration(from.realmGet$duration());
        to.realmSet$artist(from.realmGet$artist());
        to.realmSet$category(from.realmGet$category());
        to.realmSet$image(from.realmGet$image());
        to.realmSet$recentRecorded(from.realmGet$recentRecorded());
        to.realmSet$countSing(from.realmGet$countSing());
        to.realmSet$downloaded(from.realmGet$downloaded());
        to.realmSet$recentDownloaded(from.realmGet$recentDownloaded());
        to.realmSet$countDownload(from.realmGet$countDownload());
        to.realmSet$key(from.realmGet$key());
        to.realmSet$iv(from.realmGet$iv());
        to.realmSet$recorded(from.realmGet$recorded());
    }
}
