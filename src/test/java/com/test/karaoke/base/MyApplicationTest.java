/*
 * Checks that MyApplication.getCategories builds the home page's category list from the category
 * names stored through AppDAO and the songs saved through SongDAO. Only categories that hold songs
 * appear, in the stored list's order, and each is followed by its songs. MyApplication's
 * categories field is static and outlives a test, so it is emptied by reflection after each test
 * and again at the start of the one test.
 */
package com.test.karaoke.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.test.karaoke.api.model.Category;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.HostRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home page's categories: those of the imported list that have songs, each with its songs. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyApplicationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearCache() throws Exception { // static: shared by every test of the sandbox
        // Reads the private field by reflection; field.get(null) works only because it is static,
        // and the cast expects a List.
        Field field = MyApplication.class.getDeclaredField("categories");
        field.setAccessible(true);
        ((List<?>) field.get(null)).clear();
    }

    private static Song song(String uid, String title, String category) {
        Song song = new Song();
        song.setUid(uid);
        song.setTitle(title);
        song.setArtist("Anna Vale");
        song.setCategory(category);
        return song;
    }

    @Test
    public void categoriesWithSongsInListOrder() throws Exception {
        clearCache();
        AppDAO.setCategories(context, Arrays.asList("Rock", "Jazz", "Ballad"));
        assertEquals(0, MyApplication.getCategories(context).size()); // before the import: nothing cached

        SongDAO dao = new SongDAO(context);
        dao.saveOrUpdateAll(Arrays.asList(song("s01", "Quiet River", "Ballad"),
                song("s02", "Iron Garden", "Rock"), song("s03", "Wild Engines", "Rock")));
        dao.close();
        List<String> shown = new ArrayList<>();
        for (Category category : MyApplication.getCategories(context)) {
            shown.add(category.getCategory());
            for (Song song : category.getSongs()) {
                shown.add(song.getUid() + " " + song.getTitle());
            }
        }

        // Jazz has no song, so it is left out; Rock comes before Ballad as in the stored list,
        // although s01 was saved first, and Rock's songs keep the order s02 then s03.
        assertEquals(Arrays.asList("Rock", "s02 Iron Garden", "s03 Wild Engines", "Ballad", "s01 Quiet River"), shown);
    }
}
