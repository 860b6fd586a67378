/*
 * Keeps one shared progress dialog so that at most one shown by these calls is visible at a time.
 */
package core.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CommonUsed {
    /**
     * Static, so it outlives any single screen; show and dismiss calls from anywhere act on this
     * one dialog.
     */
    private static ProgressDialog pgd;

    public static boolean showProgressDialog(String text, Context cnt) {
        return showProgressDialog(text, cnt, false);
    }

    /**
     * Returns true only when a new dialog is shown; if one is already visible, its text is left
     * unchanged and false is returned.
     */
    public static boolean showProgressDialog(String text, Context cnt, boolean cancle) {
        boolean ret = false;

        if (pgd == null) {
            // Empty title, indeterminate spinner, and cancellable only when cancle is true.
            pgd = ProgressDialog.show(cnt, "", text, true, cancle);
            ret = true;
        } else if (!pgd.isShowing()) {
            pgd = ProgressDialog.show(cnt, "", text, true, cancle);
            ret = true;
        }

        return ret;
    }

    public static void dismissProgressDialog() {
        // A missing or already-hidden dialog makes this a no-op.
        if (pgd != null && pgd.isShowing()) {
            try {
                pgd.dismiss();
            } catch (Exception igrone) {
            }
        }
    }
}
