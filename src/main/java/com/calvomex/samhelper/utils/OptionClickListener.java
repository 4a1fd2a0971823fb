/*
 * Click listener whose integer action selects what a dialog button does. Codes 0 and 1 copy or
 * grant the secure settings permission and dismiss ShapeDialogs.dialog. Code 2 only starts a new
 * thread running AppTask with 7. Code 8 finishes the activity. Codes 3, 4, 6, 7, 9 and 11 only
 * dismiss SamHelper.currentDialog. Codes 5, 10 and 12 do a step first (requesting install
 * permission, launching an external activity, calling AppHelper.openStoreLink) and then dismiss
 * it. Any other code falls to a default that decodes embedded strings and may start an activity.
 */
package com.calvomex.samhelper.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import device.DeviceUtils;

import java.net.URISyntaxException;

import app.dialog.actions.InstallPermissionCallback;

import permission.PermissionRequest;

import shizuku.shell.ShizukuRunner;
import app.dialog.actions.PackageUtils;
import app.util.AppHelper;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public OptionClickListener(int action) {
        this.action = action;
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        String target;
        String argument;
        switch(action) {
            case 0:
                // {pkg} is replaced with this app's own package name, so the copied adb command
                // grants the permission to this app.
                DeviceUtils.copyText("adb shell pm grant {pkg} android.permission.WRITE_SECURE_SETTINGS".replace("{pkg}", SamHelper.appContext.getPackageName()));
                ToastUtils.showToast(SamHelper.appContext, R.string.permission_text);
                ShapeDialogs.dialog.dismiss();
                break;
            case 1:
                target = SamHelper.appContext.getPackageName();
                argument = "android.permission.WRITE_SECURE_SETTINGS";
                try {
                    // The dialog is dismissed only if the call returns; on InterruptedException it
                    // stays open.
                    ShizukuRunner.start(new String[]{"pm", "grant", target, argument}, false);
                    ShapeDialogs.dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                new Thread(new androidx.activity.AppTask(7, null)).start();
                break;
            case 3:
                SamHelper.currentDialog.dismiss();
                break;
            case 4:
                SamHelper.currentDialog.dismiss();
                break;
            case 5:
                // The dialog is dismissed right after the request starts; the outcome goes to
                // InstallPermissionCallback.
                PermissionRequest request = new PermissionRequest(SamHelper.activity);
                request.addPermission("android.permission.REQUEST_INSTALL_PACKAGES");
                request.request(new InstallPermissionCallback());
                SamHelper.currentDialog.dismiss();
                break;
            case 6:
                SamHelper.currentDialog.dismiss();
                break;
            case 7:
                SamHelper.currentDialog.dismiss();
                break;
            case 8:
                SamHelper.activity.finish();
                break;
            case 9:
                SamHelper.currentDialog.dismiss();
                break;
            case 10:
                // Launch failures are caught inside launchExternalApp and shown as a toast, so the
                // dialog is dismissed either way.
                AppLauncherActivity.launchExternalApp(SamHelper.appContext, "com.samsung.android.da.daagent", "com.samsung.android.da.daagent.activity.DualAppActivity", "com.samsung.android.da.daagent.DualAppActivity");
                SamHelper.currentDialog.dismiss();
                break;
            case 11:
                SamHelper.currentDialog.dismiss();
                break;
            case 12:
                AppHelper.openStoreLink();
                SamHelper.currentDialog.dismiss();
                break;
            default:
                // Each embedded string has a filler marker removed before Base64 decoding and is
                // then trimmed; the intent string also has its {mycode} placeholder filled in. The
                // first decoded value is used as the package name checked for installation.
                target = new String(Base64.decode("Y29tLmVnLmFuZHJvaWQuqw2sQWxpcGF5R3Bob25l".replace("qw2s", "").getBytes(), Base64.DEFAULT)).trim();
                argument = new String(Base64.decode("aW50ZW50Oi8vcGxhdGZvcm1hcGkvc3RhcnRhcHA/c2FJZD0xMDAwMDAwNyZjbGllbnRWZXJzaW9uPTMuNy4wLjA3MTgmcXJjb2RlPWh0dHBzJTNBJTJGJTJGcXIuYWxpcGF5LmNvbSUyRntteWNvZGV9JTNGX3MlM0R3ZWItb3RoZXImX3Q9MTQ3MjQ0Mzk2NjU3MSNJbnRlbnQ7c2NoZW1lPWFsaXBheXFyO3BhY2thZ2U9Y29tLmVnLmFuZHJvaWQuqwertyQWxpcGF5R3Bob25lO2VuZA==".replace("qwerty", "").getBytes(), Base64.DEFAULT)).trim().replace("{mycode}", "a6x13808rqszvdi9nfdas8b");
                ToastUtils.showToastDelayed(1000, SamHelper.appContext, new String(Base64.decode("5oSf6LCi5oKo55qE5o2Q6LWg77zxrvyB2ako4LmR4p2b4bSX4p2b4LmRKdu2".replace("zxrv", "").getBytes(),Base64.DEFAULT)).trim());
                if(PackageUtils.isPackageInstalled(SamHelper.appContext, target)) {
                    Intent intent;
                    try {
                        // The decoded text is parsed as an intent: URI. A malformed string is
                        // caught and reported with a toast, and the dialog is still dismissed
                        // below.
                        intent = Intent.parseUri(argument, Intent.URI_INTENT_SCHEME);
                        SamHelper.activity.startActivity(intent);
                    } catch (URISyntaxException e) {e.printStackTrace();ToastUtils.showToastDelayed(1000, SamHelper.appContext, new String(Base64.decode("5Ye6zx1rv6ZSZ5ZWm".replace("zx1rv", "").getBytes(), Base64.DEFAULT)).trim());}
                } else {
                    ToastUtils.showToastDelayed(1000, SamHelper.appContext, new String(Base64.decode("5oKo5pyq5a6J6KzqaxrvOF5pSv5LuY5a6d5ZOm77yBKD7Pie+9pSogKe++iQ==".replace("zqaxrv", "").getBytes(), Base64.DEFAULT)).trim());
                }
                SamHelper.currentDialog.dismiss();
                break;
        }
    }
}
