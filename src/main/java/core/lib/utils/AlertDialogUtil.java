/*
 * Shows a one-button message dialog through many overloads that all funnel into the final alert
 * method. The int forms take string resource ids and resolve them with context.getString before
 * delegating. Forms without an icon pass 0, and forms without a listener pass null; the final
 * method skips each of these, so only the supplied options are applied to the MaterialDialog
 * builder before it is shown.
 */
package core.lib.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import core.lib.R;

public class AlertDialogUtil {

    public static void alert(Context context, int title, int msg) {
        // title and msg are string resource ids; an id that does not exist makes getString throw
        // Resources.NotFoundException.
        alert(context, context.getString(title), context.getString(msg), 0, null, null);
    }

    public static void alert(Context context, int title, int msg, int icon) {
        alert(context, context.getString(title), context.getString(msg), icon, null, null);
    }

    /**
     * A bare null for the last argument would be ambiguous between this overload and the next, so
     * callers must cast null or use a shorter form.
     */
    public static void alert(Context context, int title, int msg, int icon, DialogInterface.OnCancelListener onCancelListener) {
        alert(context, context.getString(title), context.getString(msg), icon, onCancelListener, null);
    }

    /**
     * Same shape as the overload above, except the listener runs on every dismissal rather than
     * only on cancel.
     */
    public static void alert(Context context, int title, int msg, int icon, DialogInterface.OnDismissListener onDismissListener) {
        alert(context, context.getString(title), context.getString(msg), icon, null, onDismissListener);
    }

    public static void alert(Context context, int title, int msg, int icon, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        alert(context, context.getString(title), context.getString(msg), icon, onCancelListener, onDismissListener);
    }

    /**
     * String forms skip resource lookup and show the text exactly as given.
     */
    public static void alert(Context context, String title, String msg) {
        alert(context, title, msg, 0, null, null);
    }

    public static void alert(Context context, int title, int msg, DialogInterface.OnCancelListener onCancelListener) {
        alert(context, context.getString(title), context.getString(msg), 0, onCancelListener, null);
    }

    public static void alert(Context context, int title, int msg, DialogInterface.OnDismissListener onDismissListener) {
        alert(context, context.getString(title), context.getString(msg), 0, null, onDismissListener);
    }

    public static void alert(Context context, int title, int msg, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        alert(context, context.getString(title), context.getString(msg), 0, onCancelListener, onDismissListener);
    }

    public static void alert(Context context, String title, String msg, DialogInterface.OnCancelListener onCancelListener) {
        alert(context, title, msg, 0, onCancelListener, null);
    }

    public static void alert(Context context, String title, String msg, DialogInterface.OnDismissListener onDismissListener) {
        alert(context, title, msg, 0, null, onDismissListener);
    }

    public static void alert(Context context, String title, String msg, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        alert(context, title, msg, 0, onCancelListener, onDismissListener);
    }

    /**
     * icon is a drawable resource id, with 0 meaning none; listeners are optional, and a null
     * listener is not set.
     */
    public static void alert(Context context, String title, String msg, int icon,
                             DialogInterface.OnCancelListener onCancelListener,
                             DialogInterface.OnDismissListener onDismissListener) {
        // The only button is positive, labelled with R.string.ok, and has no click callback
        // attached.
        MaterialDialog.Builder builder = MaterialDialogUtil.getMaterialDialog(context)
                .title(title)
                .content(msg)
                .positiveText(R.string.ok);

        // Resource ids are positive, so the 0 passed by the icon-less overloads leaves the default
        // with no icon.
        if (icon > 0) {
            builder.iconRes(icon);
        }

        if (onCancelListener != null) {
            builder.cancelListener(onCancelListener);
        }

        if(onDismissListener != null) {
            builder.dismissListener(onDismissListener);
        }

        // Shown immediately, so the call must be made on the UI thread with a context that can
        // host a dialog.
        builder.show();
    }
}
