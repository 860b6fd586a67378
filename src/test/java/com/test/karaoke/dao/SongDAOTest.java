/*
 * Exercises SongDAO on the Realm that MyApplication sets up: each test imports the same four-song
 * catalogue, parsed with MyApplication.gson, then checks lookups by uid, the recent and recorded
 * lists, the case-insensitive search and persistence. The mark helper rewrites a song's download
 * and record flags and times through a copy, so the lists can be ordered by timestamps. The last
 * test copies Realm files under new names and reopens them through MyApplication.initRealm with a
 * ContextWrapper whose package name is the file name, so the reads behave like a new process or an
 * upgrade.
 */
package com.test.karaoke.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.test.karaoke.api.model.Song;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.host.HostRunner;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The queries behind the song lists, the category book and the song screens, on the app's own Realm. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongDAOTest {
    /** Catalogue songs as DownloadDBJob reads them from the server's data.bin. */
    private static final String CATALOGUE = "["
            + "{'uid':'a1','title':'K-POP Nights','artist':'Lin','category':'Rock','image':'a1.jpg','countSing':3},"
            + "{'uid':'b2','title':'Quiet River','artist':'Mai Linh','category':'Ballad','image':'b2.jpg','countSing':30},"
            + "{'uid':'c3','title':'Morning Light','artist':'Anna Vale','category':'Pop','image':'c3.jpg'},"
            + "{'uid':'d4','title':'Dust','artist':'Poppy Fields','category':'Rock','image':'d4.jpg'}]";
    /**
     * Base time in milliseconds; the tests add offsets of a few seconds to it, so the newest-first
     * orders are easy to follow.
     */
    private static final long T = 1_500_000_000_000L;

    private final Application app = RuntimeEnvironment.getApplication();

    /** A new SongDAO (on the app's Realm, set up by MyApplication.onCreate) holding the catalogue. */
    private SongDAO imported() {
        SongDAO dao = new SongDAO(app);
        // The catalogue is written with single quotes, which this Gson instance reads into a Song
        // array.
        dao.saveOrUpdateAll(Arrays.asList(MyApplication.gson.fromJson(CATALOGUE, Song[].class)));
        return dao;
    }

    /** Marks a song as SingActivity.open (downloadedAt) and ReviewRecordingActivity's save (recordedAt) do. */
    private static void mark(SongDAO dao, String uid, long downloadedAt, long recordedAt) {
        // The copy from getSong is changed and saved back with saveOrUpdate; a time of 0 also sets
        // the matching flag to false.
        Song song = dao.getSongById(uid).getSong();
        song.setDownloaded(downloadedAt > 0);
        song.setRecentDownloaded(downloadedAt);
        song.setRecorded(recordedAt > 0);
        song.setRecentRecorded(recordedAt);
        dao.saveOrUpdate(song);
    }

    private static List<String> uids(List<Song> songs) {
        List<String> uids = new ArrayList<>();
        for (Song song : songs) {
            uids.add(song.getUid());
        }
        return uids;
    }

    private static TreeSet<String> set(String... uids) {
        return new TreeSet<>(Arrays.asList(uids));
    }

    @Test
    public void importedSongsAreCountedFoundByUidAndUpdatedInPlace() {
        SongDAO dao = imported();
        assertEquals(4, dao.count());
        Song river = dao.getSongById("b2");
        assertEquals("Quiet River", river.getTitle());
        assertEquals("Mai Linh", river.getArtist());
        assertEquals(30, river.getCountSing());
        // An unknown uid gives null rather than an exception.
        assertNull(dao.getSongById("zz"));

        // the songs a push notification names (unknown uids are passed over)
        assertEquals(set("a1", "c3"), new TreeSet<>(uids(dao.getList(Arrays.asList("c3", "zz", "a1")))));
        // A single uid gives a one-song list; the three-uid case above is compared as a set, so
        // its order is not checked.
        assertEquals(Arrays.asList("b2"), uids(dao.getList(Arrays.asList("b2"))));

        // opening a song saves a copy with its sing count raised: the same row, not a new one
        Song copy = river.getSong();
        copy.setCountSing(31);
        dao.saveOrUpdate(copy);
        // The count stays 4 because the copy keeps uid b2, so saveOrUpdate replaces that row, and
        // the title survives because the copy carries every field.
        assertEquals(4, dao.count());
        assertEquals(31, dao.getSongById("b2").getCountSing());
        assertEquals("Quiet River", dao.getSongById("b2").getTitle());
    }

    @Test
    public void recentAndRecordedListsHoldOnlyTheirSongsNewestFirst() {
        SongDAO dao = imported();
        RealmResults<Song> recent = dao.getRecentSong();
        // Nothing is downloaded yet, so the list starts empty; this same RealmResults is read
        // again after the marks.
        assertEquals(0, recent.size());

        mark(dao, "a1", T + 1000, 0);
        mark(dao, "c3", T + 3000, 0);
        // b2 is downloaded at T+2000 and recorded at T+5000, so it sits between c3 (T+3000) and a1
        // (T+1000) in the recent list and heads the recorded list above d4 (T+4000); d4 has a
        // download time of 0, so it is not in the recent list.
        mark(dao, "b2", T + 2000, T + 5000);
        mark(dao, "d4", 0, T + 4000);

        // the list taken before the changes follows them, as the Recent screen's list does
        assertEquals(Arrays.asList("c3", "b2", "a1"), uids(recent));
        assertEquals(Arrays.asList("b2", "d4"), uids(dao.getMyRecordedSong()));

        // a deleted recording leaves "My recording"
        mark(dao, "b2", T + 2000, 0);
        // A recorded time of 0 also sets recorded to false, which drops b2 and leaves only d4.
        assertEquals(Arrays.asList("d4"), uids(dao.getMyRecordedSong()));
    }

    @Test
    public void categorySearchMatchesAnyTextFieldIgnoringCase() {
        SongDAO dao = imported();
        // category "Pop", title "K-POP Nights", artist "Poppy Fields"
        assertEquals(set("a1", "c3", "d4"), new TreeSet<>(uids(dao.searchDatabase(Song.class, "Pop"))));
        // Lower-case "ballad" finds b2 through its category Ballad; Jazz is in no field of any
        // song and gives an empty result.
        assertEquals(set("b2"), new TreeSet<>(uids(dao.searchDatabase(Song.class, "ballad"))));
        assertEquals(0, dao.searchDatabase(Song.class, "Jazz").size());
    }

    /** The app's own Realm configuration (MyApplication.initRealm) on another file of the files dir. */
    private static Context named(Context base, final String fileName) {
        // Only getPackageName is overridden, so initRealm picks a different file name while the
        // files dir and everything else stay the app's.
        return new ContextWrapper(base) {
            @Override public String getPackageName() {
                return fileName;
            }
        };
    }

    /** Copies a Realm file to a name no Realm of this process has opened: reading it is what a new process does. */
    private void copy(String from, String to) throws IOException {
        // Files.copy without options throws when the target already exists, so each target name
        // can be copied to only once while that file remains.
        Files.copy(new File(app.getFilesDir(), from).toPath(), new File(app.getFilesDir(), to).toPath());
    }

    @Test
    public void committedSongsAreReadBackAfterARestartAndAnUpgrade() throws IOException {
        SongDAO dao = imported();
        Song song = dao.getSongById("b2").getSong();
        // Negative, zero and -128 bytes check that the key and iv arrays come back byte for byte.
        song.setKey(new byte[] {-7, 0, 120});
        song.setIv(new byte[] {1, -128});
        dao.saveOrUpdate(song);
        mark(dao, "b2", T + 2000, T + 5000);

        // The file is copied after the commits, so the SongDAO made after initRealm finds only
        // what was written before the copy.
        copy(app.getPackageName(), "restarted");
        MyApplication.initRealm(named(app, "restarted"));
        dao = new SongDAO(app);
        assertEquals(4, dao.count());
        Song read = dao.getSongById("b2");
        assertEquals("Quiet River", read.getTitle());
        assertArrayEquals(new byte[] {-7, 0, 120}, read.getKey());
        assertArrayEquals(new byte[] {1, -128}, read.getIv());
        // Only b2 was marked, so it alone is in each list, which shows the flags and times were
        // written to the file.
        assertEquals(Arrays.asList("b2"), uids(dao.getRecentSong()));
        assertEquals(Arrays.asList("b2"), uids(dao.getMyRecordedSong()));

        // a file of schema version 0 (an older app) goes through MyMigration and keeps its songs
        Realm old = Realm.getInstance(new RealmConfiguration.Builder(named(app, "v0"))
                .name("v0").modules(new MyModule()).build());
        // A configuration without schemaVersion or migration leaves the file at schema version 0,
        // so initRealm must migrate it when opening the copy.
        old.beginTransaction();
        old.copyToRealmOrUpdate(read.getSong());
        old.commitTransaction();
        old.close();
        copy("v0", "upgraded");
        MyApplication.initRealm(named(app, "upgraded"));
        dao = new SongDAO(app);
        // Only b2 was written to v0, so the count is 1, and its key comes through the migration
        // unchanged.
        assertEquals(1, dao.count());
        assertArrayEquals(new byte[] {-7, 0, 120}, dao.getSongById("b2").getKey());
    }
}
