/*
 * Signs in and reads Main's screen: each home category with the titles its list has laid out, and
 * the left drawer's texts and server-loaded photo. It also checks navigation from Settings back
 * home and the ads in the right drawer. Drawers open without animation, so a single settle is
 * enough. The ad check advances time by 3500 ms for the ads to arrive.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Main with the home categories, the left drawer (header, items) and the right drawer (ad slots). */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private final Host host = new Host();

    /** Each home section as "Category: title, title". */
    private static List<String> sections(ViewGroup categories) {
        List<String> sections = new ArrayList<>();
        // Every child must hold both txtCategory and recyclerViewSongs; otherwise findViewById
        // returns null and this throws.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View section = categories.getChildAt(i);
            StringBuilder text = new StringBuilder(((TextView) section.findViewById(R.id.txtCategory)).getText() + ":");
            RecyclerView songs = (RecyclerView) section.findViewById(R.id.recyclerViewSongs);
            // Only rows the RecyclerView has laid out count, so a category longer than the screen
            // would list fewer titles.
            for (int j = 0; j < songs.getChildCount(); j++) {
                // A space follows the colon before the first title and commas separate the rest,
                // as in "Pop: A, B".
                text.append(j == 0 ? " " : ", ").append(((TextView) songs.getChildAt(j).findViewById(R.id.txtTitle)).getText());
            }
            sections.add(text.toString());
        }
        return sections;
    }

    @Test
    public void mainShowsCategoriesAndBothDrawers() {
        host.launch();
        host.top().findViewById(R.id.btnSignInWithGoogle).performClick();
        MainActivity main = (MainActivity) host.settle();
        assertEquals(Arrays.asList("Pop: Morning Light, Summer Streets", "Ballad: Quiet River, Stay Close Tonight",
                "Rock: Iron Garden, Wild Engines"), sections((ViewGroup) main.findViewById(R.id.layoutCategories)));

        // Left drawer: the account's name and photo over the items; "Songs" goes back to the book.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // false turns off the animation, so the drawer is open after one settle.
        drawer.openDrawer(GravityCompat.START, false);
        host.settle();
        View left = main.findViewById(R.id.nav_view);
        assertTrue(Host.texts(left).containsAll(Arrays.asList("Linh Tran", "Songs", "Recent", "My recording", "Settings")));
        ImageView photo = (ImageView) left.findViewById(R.id.imageProfile);
        // Compares the resource the drawable came from; a drawable made from server bytes differs
        // from ic_user_default.
        BooleanSupplier loaded = () -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_user_default;
        host.until(loaded); // loaded from the server, not the default
        assertTrue(loaded.getAsBoolean());
        main.getNavigationView().getMenu().performIdentifierAction(R.id.navSettings, 0);
        host.settle();
        // Settings replaced the home fragment, so returning through Songs below means something.
        assertFalse(main.currentFragment instanceof HomeFragment);
        main.getNavigationView().getMenu().performIdentifierAction(R.id.navBookSongs, 0);
        host.settle();
        assertTrue(main.currentFragment instanceof HomeFragment);

        // Right drawer: its two ad slots get ads.
        drawer.openDrawer(GravityCompat.END, false);
        // Advances time by 3500 ms so the ads for both slots can arrive after the drawer opens.
        host.advance(3500);
        // The list holds exactly two texts, one per slot, and nothing else in the right drawer.
        assertEquals(Arrays.asList("Ad", "Ad"), Host.texts(main.findViewById(R.id.nav_view_right)));
    }
}
