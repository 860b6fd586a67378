/*
 * Stand-in for MaterialShowcaseView's MaterialShowcaseSequence: shows its showcases one after the
 * other, each when the previous one is dismissed, and remembers per id (SharedPreferences) how far
 * the user got, so a finished sequence is not shown again.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final SharedPreferences prefs;
    private final String key;
    private ShowcaseConfig config = null;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        prefs = MaterialShowcaseView.getPrefs(activity);
        key = "sequence_" + sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        items.add(view);
        return this;
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        final int position = prefs.getInt(key, 0);
        if (position >= items.size()) {
            return;
        }
        MaterialShowcaseView item = items.get(position);
        // Only the delay is taken from the config here, whereas the library's sequence also
        // applies the config's colours and shape to each item.
        if (config != null) {
            item.setDelay(config.getDelay());
        }
        item.setOnDismissed(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putInt(key, position + 1).apply();
                showNext();
            }
        });
        item.show();
    }
}
