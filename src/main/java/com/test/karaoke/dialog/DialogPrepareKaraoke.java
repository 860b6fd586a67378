/*
 * Shows a full-screen, non-cancelable countdown and calls PrepareKaraokeCallback.start when it
 * ends. The constructor shows the dialog and schedules the first tick. Each tick updates the
 * number and reposts itself until count reaches MAX_COUNT.
 */
package com.test.karaoke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import obrivex.mobi.R;

public class DialogPrepareKaraoke {

    private PrepareKaraokeCallback prepareKaraoke = null;
    private TextView txtNumberPrepare = null;
    private Dialog dialog = null;
    /**
     * Bound to the constructing thread's Looper, so ticks run on that thread.
     */
    private Handler handler = new Handler();
    private final int MAX_COUNT = 3;
    private int count = 1;

    public interface PrepareKaraokeCallback {
        void start();
    }

    public DialogPrepareKaraoke(Context context,
            final PrepareKaraokeCallback prepareKaraoke) {
        this.prepareKaraoke = prepareKaraoke;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_prepare_karaoke);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(core.lib.R.color.transparentBlack90);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        txtNumberPrepare = (TextView) dialog.findViewById(R.id.txtNumberPrepare);

        // runnable is already set because field initializers run before the constructor body.
        handler.postDelayed(runnable, 500);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: at 0.5 s it shows 2 and count becomes 2, at 1.5 s it shows 1 and count
            // becomes 3, and at 2.5 s it dismisses and starts.
            if (count >= MAX_COUNT) {
                handler.removeCallbacks(runnable);
                dialog.dismiss();
                prepareKaraoke.start();
            }
            else {
                txtNumberPrepare.setText("" + (MAX_COUNT - count));
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
                count++;
            }
        }
    };

}
