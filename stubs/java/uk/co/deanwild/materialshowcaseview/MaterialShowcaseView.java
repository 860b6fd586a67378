/*
 * Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.MaterialShowcaseView: an
 * overlay over the activity that dims all but the target view and shows the content text and a
 * dismiss text; tapping the dismiss text removes it. With singleUse(id) it is shown once per id
 * (remembered in SharedPreferences).
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final Activity activity;
    private final LinearLayout textLayout;
    private final TextView contentView;
    private final TextView dismissView;
    private View target = null;
    private boolean targetTouchable = false;
    private boolean dismissOnTargetTouch = false;
    private long delay = 0;
    private String singleUseId = null;
    private Runnable onDismissed = null;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        textLayout = new LinearLayout(activity);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(padding, padding, padding, padding);
        contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textLayout.addView(contentView);
        dismissView = new TextView(activity);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setPadding(0, padding, 0, 0);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textLayout.addView(dismissView);
        addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
    }

    void setDelay(long delay) {
        this.delay = delay;
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Adds the overlay to the activity's window after the delay, unless its id was shown before. */
    public void show() {
        if (singleUseId != null && getPrefs(activity).getBoolean("shown_" + singleUseId, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || getParent() != null) {
                    return;
                }
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                // The text goes to the half of the screen that the target leaves free.
                int[] location = new int[2];
                target.getLocationInWindow(location);
                boolean targetOnTop = location[1] + target.getHeight() / 2 < decor.getHeight() / 2;
                ((LayoutParams) textLayout.getLayoutParams()).gravity = targetOnTop ? Gravity.BOTTOM : Gravity.TOP;
                // Added at once, without the fade-in that the library plays when it shows the
                // overlay.
                decor.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    /**
     * Removes the overlay at once, whereas the library fades it out before removing it.
     */
    private void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (singleUseId != null) {
            getPrefs(activity).edit().putBoolean("shown_" + singleUseId, true).apply();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    private RectF getTargetRect() {
        int[] own = new int[2];
        int[] location = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(location);
        float left = location[0] - own[0];
        float top = location[1] - own[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The cut-out is the target's exact rectangle here, whereas the library cuts a circle
        // around the target by default, with padding.
        canvas.clipOutRect(getTargetRect());
        canvas.drawColor(0xdd000000);
        canvas.restore();
    }

    /** A touch on a touchable target passes through to it (and dismisses this if so set). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (targetTouchable && getTargetRect().contains(event.getX(), event.getY())) {
            if (dismissOnTargetTouch && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                post(dismissRunnable);
            }
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Offers only the setters shown, whereas the library's Builder also sets the mask colour, the
     * shape and dismiss-on-touch.
     */
    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentText(int resId) {
            showcaseView.contentView.setText(activity.getString(resId));
            return this;
        }

        public Builder setDismissText(int resId) {
            showcaseView.dismissView.setText(activity.getString(resId));
            return this;
        }

        public Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.targetTouchable = targetTouchable;
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.dismissOnTargetTouch = dismissOnTargetTouch;
            return this;
        }

        public Builder setDelay(int delay) {
            showcaseView.delay = delay;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            showcaseView.show();
            return showcaseView;
        }
    }
}
