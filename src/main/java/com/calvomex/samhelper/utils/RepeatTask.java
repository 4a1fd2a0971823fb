package com.calvomex.samhelper.utils;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts a message. What is 1 to increase and 0 to decrease,
 * and the step is applied by repeatHandler.
 */
public final class RepeatTask extends TimerTask {

    @Override
    public void run() {
        Message message = new Message();
        message.what = ShapeDialogs.increasing ? 1 : 0;
        ShapeDialogs.repeatHandler.sendMessage(message);
    }
}
