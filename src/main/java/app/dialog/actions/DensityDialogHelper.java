/*
 * Builds two bottom-anchored dialogs and drives a press-and-hold stepper for the window animation
 * scale. Both dialogs get the same window setup: a transparent background, full width, bottom
 * gravity and 12 px padding on the sides and bottom. For the stepper, a touch-down on either
 * button starts a daemon Timer, whose RepeatTask posts messages to handler, and handler calls
 * decreaseValue or increaseValue. Releasing the button cancels the timer. The step methods write
 * to the static valueView and seekBar, so both must be assigned before any step runs.
 */
package app.dialog.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.view.SignSeekBar.SignSeekBar;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class DensityDialogHelper {
    public static AlertDialog dialog;
    public static SignSeekBar seekBar;
    public static TextView valueView;
    public static TextView firstTitle;
    public static TextView secondTitle;
    public static RecyclerView firstList;
    public static RecyclerView secondList;

    /**
     * Becomes true once the density dialog is shown and false again in its dismiss listener, so
     * showDensityDialog does nothing while one is open.
     */
    public static Boolean dialogShowing = false;

    public static void showDensityDialog(Activity activity) {
        if (!dialogShowing) {
            View view = LayoutInflater.from(activity).inflate(2131427383, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131820546);
            builder.setView(view);
            TextView textView = (TextView) view.findViewById(2131230979);
            // Fills the {pkg} placeholder in the message with this app's own package name.
            textView.setText(SamHelper.context.getString(2131755119).replace("{pkg}", SamHelper.context.getPackageName()));
            Button copyButton = (Button) view.findViewById(2131230980);
            Button shizukuButton = (Button) view.findViewById(2131230982);
            Button rootButton = (Button) view.findViewById(2131230981);
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(2131821591);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(12, 0, 12, 12);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width and height changes only take effect once the attributes are written back to
            // the window.
            window.setAttributes(attributes);
            dialog.show();
            dialogShowing = true;
            // The buttons share static listener instances from DialogButtons and DialogCommands,
            // attached after the dialog is shown.
            copyButton.setOnClickListener(DialogButtons.grantAction);
            shizukuButton.setOnClickListener(DialogCommands.grantCommand);
            rootButton.setOnClickListener(DialogButtons.threadAction);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    dialogShowing = false;
                }
            });
        }
    }

    /**
     * There is no showing guard here, so every call builds a fresh dialog and replaces
     * SamHelper.confirmDialog.
     */
    public static void showConfirmDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(2131427381, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131820546);
        builder.setView(view);
        Button cancelButton = (Button) view.findViewById(2131231247);
        Button installButton = (Button) view.findViewById(2131231248);
        cancelButton.setOnClickListener(DialogButtons.dismissAction);
        installButton.setOnClickListener(DialogCommands.installAction);
        builder.setCancelable(true);
        SamHelper.confirmDialog = builder.create();
        SamHelper.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        SamHelper.confirmDialog.setCanceledOnTouchOutside(true);
        SamHelper.confirmDialog.getWindow().setWindowAnimations(2131821591);
        SamHelper.confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = SamHelper.confirmDialog.getWindow();
        window.getDecorView().setPadding(12, 0, 12, 12);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        SamHelper.confirmDialog.show();
    }

    // true while the "increase" button is held, false for "decrease"
    public static boolean increasing = false;

    /**
     * At most one repeat timer is live: ACTION_DOWN cancels any earlier timer before creating a
     * new one, and release cancels it and sets the field to null.
     */
    public static Timer repeatTimer;

    public final static class RepeatClickListener implements View.OnClickListener, View.OnTouchListener {
        @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // The pressed button's id sets the direction that RepeatTask reads. An id that matches
            // neither case keeps the previous direction.
            switch (view.getId()) {
                case 2131230811:
                    increasing = false;
                    break;
                case 2131230812:
                    increasing = true;
                    break;
            }
            switch (motionEvent.getAction()) {
                default:
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (repeatTimer != null) repeatTimer.cancel();
                    repeatTimer = new Timer(true);
                    // The first tick comes after 500 ms and the rest every 25 ms, so holding for
                    // one second gives about 21 steps.
                    repeatTimer.schedule(new RepeatTask(), 500, 25);
                    System.out.println("开始循环");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (repeatTimer == null) break;
                    repeatTimer.cancel();
                    repeatTimer.purge();
                    repeatTimer = null;
                    break;
            }
            // Returning false leaves the touch to the view's normal handling, so onClick still
            // fires on release and adds one step; this is how a plain tap moves the value.
            return false;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
        @Override
        public final void onClick(View view) {
            // Reads the current scale once and passes it to the step method.
            float value = DisplayHelper.getWindowAnimationScale();
            switch (view.getId()) {
                case 2131230811:
                    decreaseValue(value);
                    break;
                case 2131230812:
                    increaseValue(value);
                    break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public static final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            float value = DisplayHelper.getWindowAnimationScale();
            switch (message.what) {
                case 0:
                    decreaseValue(value);
                    break;
                case 1:
                    increaseValue(value);
                    break;
            }
            super.handleMessage(message);
        }
    };

    // Posts one step in the held direction to the main-thread handler
    public final static class RepeatTask extends TimerTask {
        @Override
        public final void run() {
            Message message = new Message();
            // Encodes the shared direction as what, 1 for increase and 0 for decrease, to match
            // handler's cases.
            message.what = increasing ? 1 : 0;
            handler.sendMessage(message);
        }
    }

    /**
     * Steps down by 0.01 with a floor of 0. Formatting to two decimals strips float drift, so 1.00
     * becomes 0.99. At a scale such as 0.005 nothing changes.
     */
    public static void decreaseValue(float value) {
        if (value - 0.01f >= 0) {
            DisplayHelper.setAnimationScales(Float.parseFloat(String.format(Locale.US, "%.2f", (value * 100 - 1) / 100)));
        }
        // The label and seek bar reread the scale instead of using the computed value, so they
        // show what was actually stored. Progress is the scale times 100, so 0.99 gives 99.
        valueView.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
        seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100);
    }

    /**
     * Steps up by 0.01 with a cap of 5, rounding to two decimals as decreaseValue does. For
     * example, 0.50 becomes (50 + 1) / 100 = 0.51, while at 5.00 the sum 5.01 exceeds the cap and
     * nothing changes.
     */
    public static void increaseValue(float value) {
        if (value + 0.01f <= 5) {
            DisplayHelper.setAnimationScales(Float.parseFloat(String.format(Locale.US, "%.2f", (value * 100 + 1) / 100)));
        }
        valueView.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
        seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100);
    }
}
