package com.calvomex.samhelper.utils;

import android.view.MotionEvent;
import android.view.View;

import com.calvomex.samhelper.R;

import java.util.Timer;

import app.dialog.actions.DisplayHelper;

/**
 * A tap changes the scale value once by 0.01 through onClick. Holding the button repeats the step
 * through RepeatTask.
 */
public final class RepeatClickListener implements View.OnClickListener, View.OnTouchListener {

    @Override
    public void onClick(View v) {
        float num = DisplayHelper.getWindowAnimationScale();
        switch (v.getId()) {
            case R.id.seekbar_dec_button:
                ShapeDialogs.decreaseValue(num);
                break;
            case R.id.seekbar_inc_button:
                ShapeDialogs.increaseValue(num);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Direction is recorded on every touch event so RepeatTask, running on the timer thread,
        // knows which way to step.
        switch (v.getId()) {
            case R.id.seekbar_dec_button:
                ShapeDialogs.increasing = false;
                break;
            case R.id.seekbar_inc_button:
                ShapeDialogs.increasing = true;
                break;
        }
        // Holding the button repeats the step until it is released
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The daemon timer never keeps the process alive. The first repeat comes after 500
                // ms, then one every 25 ms, so 40 steps per second. A timer of the other button,
                // still held, is cancelled first, so only one repeats.
                if (ShapeDialogs.repeatTimer != null) ShapeDialogs.repeatTimer.cancel();
                ShapeDialogs.repeatTimer = new Timer(true);
                ShapeDialogs.repeatTimer.schedule(new RepeatTask(), 500, 25);
                System.out.println("开始循环");
                break;
            case MotionEvent.ACTION_UP:
                if (ShapeDialogs.repeatTimer == null) break;
                ShapeDialogs.repeatTimer.cancel();
                ShapeDialogs.repeatTimer.purge();
                ShapeDialogs.repeatTimer = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (ShapeDialogs.repeatTimer == null) break;
                ShapeDialogs.repeatTimer.cancel();
                ShapeDialogs.repeatTimer.purge();
                ShapeDialogs.repeatTimer = null;
                break;
        }
        // Returning false leaves the event unconsumed, so a short tap still reaches onClick.
        return false;
    }
}
