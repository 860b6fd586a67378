/*
 * Exercises the rating prompt of BaseFragmentActivity through the counters it keeps in
 * SessionStore under "countRate_1" and "countCancel_1". Each initRateApp adds one launch. A "no"
 * to the MaterialDialog shown by askRateApp adds one cancel and zeroes the launches, and a "yes"
 * raises the cancels to at least 10 and opens the store page. The second activity answers from the
 * counters the first one stored, so they outlive a single activity.
 */
package core.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.host.HostRunner;

import core.lib.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The counters that decide whether back at the root asks for a rating: launches, cancels, rated. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseFragmentActivityTest {
    /**
     * Reads through SessionStore with the activity as the context, as the activity's own code
     * does.
     */
    private int count(String key, BaseFragmentActivity activity) {
        return SessionStore.getInt(key, activity);
    }

    /**
     * The latest dialog is taken to be the one askRateApp just showed, and the chosen button is
     * clicked on it.
     */
    private void answerRatePrompt(BaseFragmentActivity activity, DialogAction which) {
        activity.askRateApp();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
    }

    @Test
    public void launchesCountedLaterResetsThemRatingStopsThePrompt() {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // Seeding starts from 0 launches and 4 cancels, so one "no" must give exactly 5 cancels.
        SessionStore.setInt("countRate_1", 0, activity);
        SessionStore.setInt("countCancel_1", 4, activity);
        activity.initRateApp();
        activity.initRateApp();
        activity.initRateApp();
        assertEquals(3, count("countRate_1", activity));

        answerRatePrompt(activity, DialogAction.NEGATIVE);
        assertEquals(5, count("countCancel_1", activity));
        assertEquals(0, count("countRate_1", activity));

        // A new activity answers "yes" with no initRateApp calls of its own.
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        answerRatePrompt(activity, DialogAction.POSITIVE);
        // Only a floor is checked: from 5 cancels the "yes" must reach at least 10.
        assertTrue(count("countCancel_1", activity) >= 10);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
