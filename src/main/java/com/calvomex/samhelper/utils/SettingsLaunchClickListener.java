package com.calvomex.samhelper.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.calvomex.samhelper.SamHelper;

/**
 * Mode 0 sends peak_refresh_rate and then min_refresh_rate, each with type 4 and an empty value,
 * to SystemSettingService in the screenmode package. Each send is preceded by starting its
 * SystemSettingActivity. Every mode ends by dismissing privacyDialog.
 */
public final class SettingsLaunchClickListener implements View.OnClickListener {
    public final int mode;

    public SettingsLaunchClickListener(int mode){
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0: {
                Intent intent = new Intent();
                // Needed because startActivity is called on the application context rather than on
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
                SamHelper.appContext.startActivity(intent);
                Intent mIntent = new Intent();
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("type", 4);
                mIntent.putExtra("key", "peak_refresh_rate");
                mIntent.putExtra("value", "");
                mIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
                // Branches at API 26, where Android limits starting services from the background.
                if (Build.VERSION.SDK_INT >= 26) {
                    SamHelper.appContext.startForegroundService(mIntent);
                } else {
                    SamHelper.appContext.startService(mIntent);
                }
                // The activity is started again before the second key, in the same order as for
                // the first.
                Intent addIntent = new Intent();
                addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                addIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
                SamHelper.appContext.startActivity(addIntent);
                Intent nIntent = new Intent();
                nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                nIntent.putExtra("type", 4);
                nIntent.putExtra("key", "min_refresh_rate");
                nIntent.putExtra("value", "");
                nIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
                if (Build.VERSION.SDK_INT >= 26) {
                    SamHelper.appContext.startForegroundService(nIntent);
                } else {
                    SamHelper.appContext.startService(nIntent);
                }
                SamHelper.privacyDialog.dismiss();
                break;
            }
            default: {
                SamHelper.privacyDialog.dismiss();
            }
        }
    }
}
