/*
 * Builds Toasts, without showing them, whose view is a MyTextView with white centred text, the
 * app's normal font and a framed background. Every overload funnels into the four-argument text
 * version: resource ids are resolved to strings first, and calls without a gravity use
 * Gravity.CENTER.
 */
package core.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import core.lib.R;
import core.lib.base.MyApplication;

public abstract class KitKatToast {
  /**
   * Show the Toast for a short period of time
   */
  public static final int LENGTH_SHORT = 0;

  /**
   * Show the Toast for a long period of time
   */
  public static final int LENGTH_LONG = 1;

  public static Toast makeText(Context context, CharSequence text, int duration, int gravity) {
    Toast toastView = new Toast(context);
    toastView.setDuration(duration);
    TextView textView = new MyTextView(context);
    textView.setText(text);
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    textView.setTypeface(MyApplication.fontNormal);
    textView.setBackgroundResource(R.drawable.toast_frame_holo);

    toastView.setView(textView);
    // Gravity.BOTTOM skips setGravity and keeps the Toast's default placement and offsets. Any
    // other value places the Toast with zero x and y offsets.
    if (gravity != Gravity.BOTTOM) {
      toastView.setGravity(gravity, 0, 0);
    }
    return toastView;
  }

  public static Toast makeText(Context context, int resId, int duration, int gravity) {
    Resources resources = context.getResources();
    String resValue = resources.getString(resId);

    return makeText(context, resValue, duration, gravity);
  }

  public static Toast makeText(Context context, CharSequence text, int duration) {
    return (makeText(context, text, duration, Gravity.CENTER));
  }

  public static Toast makeText(Context context, int resId, int duration) {
    Resources resources = context.getResources();
    String resValue = resources.getString(resId);

    return makeText(context, resValue, duration);
  }
}
