package com.calvomex.samhelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Starts the program the way the launcher does. The package is signed with a test certificate, so
 * the integrity check finds a mismatch, records its kill with the host and lets the screen open.
 */
public final class TestApp {

    // A self-signed certificate made for the tests.
    static final String TEST_CERT = "MIIBODCB3qADAgECAgkA614TZ48k+bIwCgYIKoZIzj0EAwIwDzENMAsGA1UEAxMEVGVzdDAgFw0yNjEyMTYwOTQxNThaGA8y"
            + "MTI2MTEyMjA5NDE1OFowDzENMAsGA1UEAxMEVGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABG+GXipsd+DHPD7s17rmhH42rHEfcys5jTg/"
            + "Teafazt0ym/CtvhAadMT8bbPI2Y9qla7iIeDYFsBGPhDagZfkAmjITAfMB0GA1UdDgQWBBRJB5C/3T7el0j4EcWx/bwBTn7E5TAKBggqhkjOPQQD"
            + "AgNJADBGAiEA9KdF4xEIImt77GG5dOGJ7ZWcqCe4x0e3w855vgO8DKMCIQClijorcPMHneHlN+aAC+FyLivH62SpBFMPwDqLME0lbg==";

    public static void signWithTestCertificate() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.decode(TEST_CERT, 0))};
        // The host answers icon lookups by package name only for icons it was given.
        for (ApplicationInfo application : pm.getInstalledApplications(0)) {
            shadowOf(pm).setApplicationIcon(application.packageName, new ColorDrawable(Color.GRAY));
        }
    }

    // A returning user: the terms were accepted before.
    public static ActivityController<SamHelper> launch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("policy_oldVer", 1).commit();
        return start();
    }

    public static ActivityController<SamHelper> start() {
        signWithTestCertificate();
        // The phone the program is made for reports its product and sales codes.
        ShadowSystemProperties.override("ril.product_code", "SM-S911BZKDEUB");
        ShadowSystemProperties.override("ril.sales_code", "EUB");
        ActivityController<SamHelper> controller = Robolectric.buildActivity(SamHelper.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
