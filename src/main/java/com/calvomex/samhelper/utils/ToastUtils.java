/*
 * Shows messages through one shared Toast whose text is replaced on each call. A Handler cancels
 * the Toast after the delay, and each new message restarts that timer, so quick calls replace the
 * text instead of queuing toasts.
 */
package com.calvomex.samhelper.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class ToastUtils {
    /**
     * A no-argument Handler binds to the Looper of the thread that loads this class, so that first
     * use must happen on a thread that has one.
     */
    public static final Handler handler = new Handler();
    public static Toast lastToast = null;

    /**
     * This task is posted only after lastToast has been set, so lastToast is non-null when it
     * runs.
     */
    public static final Runnable hideToastTask = () -> lastToast.cancel();

    public static void showToastDelayed(int delayMillis, Context context, String text) {
        handler.removeCallbacks(hideToastTask);

        if (lastToast != null) {
            lastToast.setText(text);
        } else {
            lastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }

        handler.postDelayed(hideToastTask, delayMillis);

        lastToast.show();
    }

    public static void showToast(Context context, int stringId) {
        showToastDelayed(1000, context, context.getResources().getString(stringId));
    }

    public static void show(Context context, String text) {
        showToastDelayed(1000, context, text);
    }
}
