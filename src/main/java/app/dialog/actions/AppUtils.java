/*
 * Static helpers that ask the PackageManager for a package's APK path, label and permission state,
 * read one image entry out of an APK archive, and launch system, store and uninstall screens
 * through intents. A missing package gives a null or empty result instead of an exception. The two
 * store openers catch a missing handler and show an error toast. Each method takes its context as
 * an argument except openUninstallPage, which uses the shared SamHelper.appContext.
 */
package app.dialog.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class AppUtils {
    /**
     * Opens the system app-details screen for package packageName. Nothing is caught here, so a missing
     * handler throws to the caller.
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
    
    /**
     * Returns the installed APK's path from ApplicationInfo.sourceDir. When no package has that
     * name it prints the stack trace and returns null, so callers must handle null.
     */
    public static String getApkPath(Context context, String packageName) {
        String srcDir = null;
        try {
            srcDir = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return srcDir;
    }
    
    /**
     * Returns an empty string, not null, when the package is not installed.
     */
    public static String getAppLabel(Context context, String pkg) {
        PackageManager packageManager = context.getPackageManager();
        String appName = "";
        try {
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException ignored) { }
        return appName;
    }
    
    /**
     * Any result from checkPermission other than PERMISSION_GRANTED gives false.
     */
    public static boolean hasPermission(Context context, String pkg, String permission) {
        return context.getPackageManager().checkPermission(permission, pkg) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * Decodes the named entry fully into a Bitmap before the finally block closes the archive, so
     * the returned bitmap does not depend on the open file. An IOException from opening the
     * archive goes to the caller.
     */
    public static Bitmap loadApkBitmap(String path, String entryName) throws IOException {
        String theme = path.substring((path.length() - 9), (path.length() - 4));
        ZipFile zipFile = new ZipFile(path);

        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(path));
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry = null;
        // entryName names an entry inside the archive. BitmapFactory.decodeStream returns null when the
        // entry cannot be decoded as an image.
        try {
            zipEntry = zipFile.getEntry(entryName);
            InputStream entryStream = zipFile.getInputStream(zipEntry);
            Bitmap themeBitmap = BitmapFactory.decodeStream(entryStream);

            return themeBitmap;
        } finally {
            // Closing the archive also closes the entry's stream.
            zipInputStream.close();
            zipFile.close();
        }
    }
    
    public static void openSamsungStore(Context context, String packageName) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("GalaxyLabs", "Exception. Show app info. Package=" + packageName);
            ToastUtils.showToast(context, R.string.error_toast);
        }
    }
    
    public static void openThemeStore(Context context, String id) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("themestore://ProductDetail/" + id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("ThemeStore", "Exception. Show theme info. Package=" + id);
            ToastUtils.showToast(context, R.string.error_toast);
        }
    }
    
    /**
     * Launched from SamHelper.appContext, which is not necessarily an Activity, so NEW_TASK is
     * required.
     */
    public static void openUninstallPage() {
        Intent uninstall = new Intent(Intent.ACTION_DELETE);
        // The target package is fixed rather than passed in, so this always opens the uninstall
        // prompt for that one package.
        uninstall.setData(Uri.parse("package:com.calvomex.samhelper.screenmode"));
        uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SamHelper.appContext.startActivity(uninstall);
    }
}
