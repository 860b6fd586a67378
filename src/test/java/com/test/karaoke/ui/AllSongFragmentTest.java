/*
 * Signs in, opens the search view from the menu and types into the focused field. It then reads
 * back the titles of every visible row. titles walks the whole view tree depth first, so the
 * expected lists are in screen order.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Search by title. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllSongFragmentTest {
    @Test
    public void typingPartOfATitleInAnyCaseShowsOnlyTheMatchingSongs() {
        Host host = new Host();
        host.launch().findViewById(R.id.btnSignInWithGoogle).performClick();
        MainActivity main = (MainActivity) host.settle();

        shadowOf(main).clickMenuItem(R.id.menuSearch);
        host.settle();
        View list = main.findViewById(R.id.realmSearchView);
        // Opening search focuses its text field, so the focused view is the field to type into.
        EditText searchBar = (EditText) main.getWindow().getDecorView().findFocus();

        searchBar.setText("eR");
        host.settle();
        // Case is ignored: "eR" matches the "er" in River and in Summer.
        assertEquals(Arrays.asList("Quiet River", "Summer Streets"), titles(list));

        // Only the title is searched: an artist's name finds nothing.
        searchBar.setText("anna");
        host.settle();
        assertEquals(new ArrayList<String>(), titles(list));
    }

    private static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        // isShown leaves out rows that stay in the tree but are hidden, so only what the user sees
        // counts.
        if (view.getId() == R.id.txtTitle && view.isShown()) {
            titles.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
        }
        return titles;
    }
}
