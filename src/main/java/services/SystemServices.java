package services;

import android.content.pm.IPackageManager;
import android.util.Singleton;

import rikka.shizuku.ShizukuBinderWrapper;
import rikka.shizuku.SystemServiceHelper;

/**
 * System services called through Shizuku, so the calls run with the Shizuku server's rights.
 * Each is made on first use.
 */
public final class SystemServices {
    public static final Singleton<IPackageManager> packageManager = new Singleton<IPackageManager>() {
        @Override
        protected IPackageManager create() {
            return IPackageManager.Stub.asInterface(new ShizukuBinderWrapper(SystemServiceHelper.getSystemService("package")));
        }
    };
}
