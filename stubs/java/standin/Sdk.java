/* Helpers shared by the stand-ins of the outside services: the app's preferences, main-thread posting, the ads' placeholder. */
package standin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Sdk {

    private Sdk() {
    }

    /**
     * Preferences of the running application, for the state the SDKs kept on the device (calls
     * such as FirebaseInstanceId.getInstance() take no context).
     */
    public static SharedPreferences prefs(String name) {
        return ActivityThread.currentApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs on the main thread later, as the SDKs delivered their callbacks. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean hasId(String id) {
        return id != null && !id.isEmpty();
    }

    /** The forms of AdMob's ad unit ids and Facebook's placement ids. */
    public static final String ADMOB_ID = "ca-app-pub-\\d+/\\d+", FACEBOOK_ID = "\\d+_\\d+";

    /** Whether the id has the network's form: the networks answer a missing or malformed id with an error. */
    public static boolean hasId(String id, String form) {
        return id != null && id.matches(form);
    }

    /** The view a loaded ad shows: "Ad" on a plain background; a width below 0 fills the parent. */
    public static TextView placeholder(Context context, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (widthDp * density),
                (int) (heightDp * density)));
        return view;
    }
}
