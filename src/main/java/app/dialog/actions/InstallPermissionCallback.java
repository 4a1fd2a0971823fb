/*
 * Receives the result of the install permission request made in DialogButtonListener. When the
 * permission is granted, it copies all bundled assets into the app's external files folder and
 * opens the system installer on screen_mode.apk through a FileProvider URI. When it is permanently
 * denied, it opens the permission screen from AppHelper. A denial that is not permanent does
 * nothing.
 */
package app.dialog.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;

import app.util.AppHelper;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;

import java.io.File;
import java.util.List;

import permission.ContextHelper;
import permission.PermissionCallback;

public final class InstallPermissionCallback implements PermissionCallback {

    @Override
    public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
        if (alwaysDenied) {
            Context context = SamHelper.activity;
            ComponentActivity activity = ContextHelper.getActivity(context);
            
            if (activity != null) {
                // 1025 is the request code returned with the result. Without an activity, the
                // intent must carry FLAG_ACTIVITY_NEW_TASK to start from a plain context.
                activity.startActivityForResult(AppHelper.getPermissionIntent(activity, deniedPermissions), 1025);
            } else {
                Intent intent = AppHelper.getPermissionIntent(context, deniedPermissions);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onGranted(boolean allGranted) {
        // The whole asset root is copied first, so screen_mode.apk exists at the path below before
        // the installer reads it.
        FileUtils.copyAssets(SamHelper.appContext, "", SamHelper.activity.getExternalFilesDir(null).getPath() + "/");
        
        Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
        // getUriForFile throws IllegalArgumentException unless this authority matches a
        // FileProvider the app declares.
        String fileProviderAuthority = SamHelper.activity.getPackageName() + ".fileProvider";
        Context context = BaseApplication.context; 
        
        File apkFile = new File(SamHelper.activity.getExternalFilesDir(null).getPath() + "/screen_mode.apk");
        Uri apkUri = FileProvider.getUriForFile(context, fileProviderAuthority, apkFile);
        
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        SamHelper.activity.startActivity(intent);
    }
}
