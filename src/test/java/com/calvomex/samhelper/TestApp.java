package com.calvomex.samhelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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
        try {
            PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
            info.signatures = new Signature[]{new Signature(Base64.decode(TEST_CERT, 0))};
            shadowOf(pm).installPackage(info);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static ActivityController<SamHelper> launch() {
        signWithTestCertificate();
        ActivityController<SamHelper> controller = Robolectric.buildActivity(SamHelper.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
