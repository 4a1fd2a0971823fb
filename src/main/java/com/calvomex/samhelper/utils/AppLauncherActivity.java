/*
 * Static helper that starts one explicit activity in another app, named by package, class and
 * action, with FLAG_ACTIVITY_NEW_TASK so a non-activity context can launch it. Any exception is
 * printed and shown as an error toast instead of propagating.
 */
package com.calvomex.samhelper.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calvomex.samhelper.R;

public abstract class AppLauncherActivity extends Activity  {
    public static void launchExternalApp(Context context, String packageName, String className, String action) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(packageName);
        try {
            ComponentName componentName = new ComponentName(packageName, className);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(action);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, R.string.error_toast);
        }

    }
}
