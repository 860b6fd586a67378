/*
 * Wraps one Realm instance per SongDAO for Song records. The constructor opens the default Realm,
 * writes run in their own transactions, and queries return live RealmResults bound to that
 * instance. After close, realm is null, so the object cannot be reused and results read earlier
 * become invalid.
 */
package com.test.karaoke.dao;

import android.content.Context;

import com.test.karaoke.api.model.Song;
import com.test.karaoke.base.MyApplication;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Field;
import java.util.List;

public class SongDAO {

    private Realm realm;

    public Realm getRealm() {
        return realm;
    }

    public static SongDAO getInstance(Context context) {
        return new SongDAO(context);
    }

    public SongDAO(Context context) {
        try {
            realm = Realm.getDefaultInstance();
        }
        catch (NullPointerException exception) {
            // A NullPointerException from getDefaultInstance is taken to mean Realm is not set up
            // yet. Setup runs and the call is retried once, outside any catch.
            MyApplication.initRealm(context);

            realm = Realm.getDefaultInstance();
        }
    }

    public void saveOrUpdate(Song song) {
        realm.beginTransaction();
        // copyToRealmOrUpdate matches on Song's primary key, replacing a record with the same key
        // instead of adding another.
        realm.copyToRealmOrUpdate(song);
        realm.commitTransaction();
    }

    public void saveOrUpdateAll(List<Song> songs) {
        realm.beginTransaction();
        // Gson turns the list into a JSON array, and Realm creates or updates one record per
        // element, so fields map by their JSON names.
        realm.createOrUpdateAllFromJson(Song.class, MyApplication.gson.toJson(songs));
        realm.commitTransaction();
    }

    /**
     * Search du lieu tren cac cot
     *
     * @param clazz
     * @param searchQuery
     * @param <T>
     * @return
     */
    public <T extends RealmObject> RealmResults<T> searchDatabase(Class<T> clazz, String searchQuery) {
        // Builds one group with an OR across the String and Integer fields; other fields add no
        // condition, so no OR. String fields match case-insensitively by substring.
        RealmQuery<T> query = realm.where(clazz).beginGroup();

        Field[] fields = clazz.getDeclaredFields();
        boolean added = false;
        for (int i = 0; i < fields.length; i++) {
            Class<?> typeClass = fields[i].getType();
            String nameType = fields[i].getName();

            if (added && (typeClass.equals(String.class) || typeClass.equals(Integer.class))) {
                query.or();
            }

            if(typeClass.equals(String.class)) {
                query.contains(nameType, searchQuery, Case.INSENSITIVE);
                added = true;
            }
            else if (typeClass.equals(Integer.class)) {
                // Example: for a class with String title and Integer year, query "42" matches
                // title containing "42" or year equal to 42. A non-numeric query such as "abc"
                // makes parseInt throw NumberFormatException.
                query.equalTo(nameType, Integer.parseInt(searchQuery));
                added = true;
            }
        }

        return query.endGroup().findAll();
    }

    public RealmResults<Song> getRecentSong() {
        RealmResults<Song> results = realm.where(Song.class)
                .equalTo("downloaded", true)
                .findAllSorted("recentDownloaded", Sort.DESCENDING);
        return results;
    }

    public RealmResults<Song> getMyRecordedSong() {
        RealmResults<Song> results = realm.where(Song.class)
                .equalTo("recorded", true)
                .findAllSorted("recentRecorded", Sort.DESCENDING);
        return results;
    }

    public RealmResults<Song> getList() {
        RealmResults<Song> results = realm.where(Song.class).findAll();
        return results;
    }

    /**
     * Tim vo realm xem obj nao trung uid trong list thi lay ve
     * @param uids
     */
    public RealmResults<Song> getList(List<String> uids) {
        // Null or empty input returns null, not an empty result.
        if (uids == null || uids.size() == 0)
            return null;

        RealmQuery<Song> realmQuery = realm.where(Song.class);
        for (int i = 0; i < uids.size(); i++) {
            // The OR goes before every condition but the first, giving uid == a OR uid == b for
            // two uids. A repeated uid still matches its record once.
            if (i > 0) {
                realmQuery.or();
            }
            realmQuery.equalTo("uid", uids.get(i));
        }

        RealmResults<Song> results = realmQuery.findAll();
        return results;
    }

    public long count(){
        return realm.where(Song.class).count();
    }

    public Song getSongById(String id) {
        // findFirst gives null when no Song has that uid.
        return realm.where(Song.class)
                .equalTo("uid", id)
                .findFirst();
    }

    public void close() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

}
