/*
 * Wraps a MaterialDialog in indeterminate-progress mode. Every constructor resolves its message
 * (from a string resource when given an int) and fills in defaults, then hands off to init, which
 * builds and configures the dialog once. A cancel is recorded in isCancel and forwarded to the
 * optional listener, so callers can either poll isCancel() or react in the callback. show() and
 * dismiss() both act on that single dialog after checking its cancelled state.
 */
package core.lib.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

public class ProgressDialogUtil {
  private MaterialDialog materialDialog = null;
  private ProgressDialogListener dialogListener = null;

  private boolean isCancel = false;
  /**
   * Installed on the dialog in init. It sets the flag before notifying the listener, so the
   * listener already sees isCancel() as true.
   */
  private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
    @Override public void onCancel(DialogInterface dialog) {
      isCancel = true;

      if (dialogListener != null) {
        dialogListener.onCancel(dialog);
      }
    }
  };

  /**
   * Constructors without a cancelable argument make the dialog cancelable. Those without a
   * listener pass null, which cancelListener checks before calling it.
   */
  public ProgressDialogUtil(Context context, int resId) {
    init(context, context.getString(resId), true, null);
  }

  public ProgressDialogUtil(Context context, int resId, ProgressDialogListener dialogListener) {
    init(context, context.getString(resId), true, dialogListener);
  }

  public ProgressDialogUtil(Context context, int resId, boolean cancelable) {
    init(context, context.getString(resId), cancelable, null);
  }

  public ProgressDialogUtil(Context context, int resId, boolean cancelable, ProgressDialogListener dialogListener) {
    init(context, context.getString(resId), cancelable, dialogListener);
  }

  public ProgressDialogUtil(Context context, String message) {
    init(context, message, true, null);
  }

  public ProgressDialogUtil(Context context, String message, ProgressDialogListener dialogListener) {
    init(context, message, true, dialogListener);
  }

  public ProgressDialogUtil(Context context, String message, boolean cancelable) {
    init(context, message, cancelable, null);
  }

  public ProgressDialogUtil(Context context, String message, boolean cancelable, ProgressDialogListener dialogListener) {
    init(context, message, cancelable, dialogListener);
  }

  private void init(Context context, String message, boolean cancelable, ProgressDialogListener dialogListener) {
    this.dialogListener = dialogListener;

    // progress(true, 0) builds an indeterminate spinner, and no progress value is ever set on it
    // here.
    materialDialog = MaterialDialogUtil.getMaterialDialog(context).progress(true, 0).build();
    materialDialog.setContent(message);
    materialDialog.setCancelable(cancelable);
    materialDialog.setOnCancelListener(cancelListener);
    // Taps outside never cancel, even when cancelable is true, so a cancel comes only from the
    // back key or a cancel() call.
    materialDialog.setCanceledOnTouchOutside(false);
  }

  public boolean isCancel() {
    return isCancel;
  }

  public void show() {
    if (materialDialog != null && materialDialog.isCancelled()) {
      materialDialog.show();
    }
  }

  /**
   * Any exception from MaterialDialog.dismiss is caught and dropped, so the caller never sees it.
   */
  public void dismiss() {
    if (materialDialog != null && !materialDialog.isCancelled()) {
      try {
        materialDialog.dismiss();
      } catch (Exception ex) {

      }
    }
  }

  /**
   * The interface is package-private, so only code in core.lib.utils can implement it. onCancel
   * receives the dialog that was cancelled.
   */
  interface ProgressDialogListener {
    void onCancel(DialogInterface dialog);
  }
}
