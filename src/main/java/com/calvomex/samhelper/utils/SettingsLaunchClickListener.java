/*
 * Depending on mode, either sends two settings requests to another package through explicit
 * intents or only closes the current dialog. For each key it first starts that package's activity
 * and then its service with type, key and value extras. The service is started with
 * startForegroundService on API 26 (O) and above and with startService below that.
 */
package com.calvomex.samhelper.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.calvomex.samhelper.SamHelper;

/**
 * Mode 0 sends peak_refresh_rate and then min_refresh_rate, each with type 4 and an empty value,
 * to SystemSettingService in the screenmode package. Each send is preceded by starting its
 * SystemSettingActivity. Every mode ends by dismissing currentDialog.
 */
public final class SettingsLaunchClickListener implements View.OnClickListener {
    /**
     * 0 sends both requests; every other value only dismisses the dialog.
     */
    public final int mode;

    public SettingsLaunchClickListener(int mode){
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0: {
                Intent peakActivityIntent = new Intent();
                // The activity is started from the application context, not from an Activity, so
                // without FLAG_ACTIVITY_NEW_TASK startActivity throws.
                peakActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                peakActivityIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
                SamHelper.appContext.startActivity(peakActivityIntent);
                Intent peakServiceIntent = new Intent();
                peakServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                peakServiceIntent.putExtra("type", 4);
                peakServiceIntent.putExtra("key", "peak_refresh_rate");
                peakServiceIntent.putExtra("value", "");
                peakServiceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
                // From Android 8.0 a background app generally can't call startService, so
                // startForegroundService is used. The target service must then call
                // startForeground within a few seconds or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SamHelper.appContext.startForegroundService(peakServiceIntent);
                } else {
                    SamHelper.appContext.startService(peakServiceIntent);
                }
                Intent minActivityIntent = new Intent();
                minActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                minActivityIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
                SamHelper.appContext.startActivity(minActivityIntent);
                Intent minServiceIntent = new Intent();
                minServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                minServiceIntent.putExtra("type", 4);
                minServiceIntent.putExtra("key", "min_refresh_rate");
                minServiceIntent.putExtra("value", "");
                minServiceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SamHelper.appContext.startForegroundService(minServiceIntent);
                } else {
                    SamHelper.appContext.startService(minServiceIntent);
                }
                // The dismissal comes only after both requests are sent; an exception from any
                // start call skips it.
                SamHelper.currentDialog.dismiss();
                break;
            }
            default: {
                SamHelper.currentDialog.dismiss();
            }
        }
    }
}
