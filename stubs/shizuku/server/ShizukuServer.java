// A plain stand-in for the Shizuku server, a separate privileged app that is not here.
package shizuku.server;

import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;

import rikka.shizuku.ShizukuApiConstants;
import rikka.shizuku.ShizukuProvider;

/**
 * Answers the Shizuku API as a running server that has granted this app, and runs each new
 * process in a local {@code sh} (see {@link LocalRemoteProcess}). {@link #start(String)} hands
 * the binder to the app the way the Shizuku app does on a phone: a call on the app's
 * {@code <package>.shizuku} provider that carries it. The package
 * {@code moe.shizuku.privileged.api}, which the program looks for, is not installed by this
 * class: a test or the start runner installs it in the package manager.
 */
public final class ShizukuServer extends IShizukuService.Stub {

    /** The answer to checkSelfPermission; a test sets false to take the denied path. */
    public static boolean granted = true;
    /** The user's answer when the app asks for the permission (the Shizuku manager's dialog). */
    public static boolean allowRequests = true;
    /** The uid the server reports: the shell user a server started through adb runs as. */
    public static int uid = 2000;
    /** PATH of the processes it starts (a phone's holds wm and pm); a test may put its own tools first. */
    public static String path = System.getenv("PATH");

    /** The server that the last start brought up; an earlier one has exited. */
    private static ShizukuServer running;

    private IShizukuApplication application;

    /** Hands a new server binder to the app's ShizukuProvider and returns it. */
    public static ShizukuServer start(String packageName) {
        ShizukuServer server = new ShizukuServer();
        running = server;
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(server));
        ActivityThread.currentApplication().getContentResolver()
                .call(Uri.parse("content://" + packageName + ".shizuku"), ShizukuProvider.METHOD_SEND_BINDER, null, extras);
        return server;
    }

    /** An exited server's binder is dead, so the provider takes the new one. */
    @Override
    public boolean pingBinder() {
        return this == running;
    }

    @Override
    public void attachApplication(IShizukuApplication app, String packageName) throws RemoteException {
        application = app;
        Bundle reply = new Bundle();
        reply.putInt(ShizukuApiConstants.ATTACH_REPLY_SERVER_UID, uid);
        reply.putInt(ShizukuApiConstants.ATTACH_REPLY_SERVER_VERSION, getVersion());
        reply.putInt(ShizukuApiConstants.ATTACH_REPLY_SERVER_PATCH_VERSION, 0);
        reply.putBoolean(ShizukuApiConstants.ATTACH_REPLY_PERMISSION_GRANTED, granted);
        reply.putBoolean(ShizukuApiConstants.ATTACH_REPLY_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE, false);
        app.bindApplication(reply);
    }

    @Override
    public int getVersion() {
        return ShizukuApiConstants.SERVER_VERSION;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public boolean checkSelfPermission() {
        return granted;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return false;
    }

    @Override
    public void requestPermission(int requestCode) throws RemoteException {
        granted = granted || allowRequests;
        Bundle reply = new Bundle();
        reply.putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED, granted);
        application.dispatchRequestPermissionResult(requestCode, reply);
    }

    @Override
    public int checkPermission(String permission) {
        // The server itself holds the permissions of the shell user.
        return PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) throws RemoteException {
        if (!granted) {
            throw new SecurityException("Permission denied");
        }
        try {
            return new LocalRemoteProcess(cmd, env, dir);
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Code 1 is the API's ShizukuBinderWrapper: the server makes the wrapped call to a system
     * service binder on the app's behalf (version 12: target binder, code, then the call's data).
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != ShizukuApiConstants.BINDER_TRANSACTION_transact) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ShizukuApiConstants.BINDER_DESCRIPTOR);
        IBinder target = data.readStrongBinder();
        int targetCode = data.readInt();
        Parcel call = Parcel.obtain();
        try {
            call.appendFrom(data, data.dataPosition(), data.dataAvail());
            call.setDataPosition(0);
            target.transact(targetCode, call, reply, flags);
        } finally {
            call.recycle();
        }
        return true;
    }

    // Calls the program never makes.

    @Override
    public String getSELinuxContext() {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public void setSystemProperty(String name, String value) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public int addUserService(IShizukuServiceConnection conn, Bundle args) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public int removeUserService(IShizukuServiceConnection conn, Bundle args) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public void exit() {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public boolean isHidden(int uid) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        throw new UnsupportedOperationException("not used by the program");
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
        throw new UnsupportedOperationException("not used by the program");
    }
}
