package com.calvomex.samhelper;

import android.app.Application;
import android.content.Context;

import app.util.AppHelper;

/**
 * The application. It keeps the tag of the screen now shown and the application context.
 */
public class BaseApplication extends Application {

    // Tag of the screen now shown: FragmentHome, FragmentFunction, FragmentLockLabs, ...
    public static String currentFragment;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        SamHelper.appContext = this;
        AppHelper.application = this;
    }
}
