package shizuku.shell;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;

import device.DeviceUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * Static entry points that run a command through the Shizuku service, copying its output to
 * System.out and System.in to its input.
 */
public abstract class ShizukuRunner {
    public static final ShellAction grantedAction = new ShellAction(0);
    public static final ServiceStateListener failureListener = new ServiceStateListener();
    public static final PermissionGrantListener grantListener = new PermissionGrantListener();

    public static String[] savedArgs;
    public static boolean verbose;

    public static void logMessage(String message) {
        System.err.println("[ " + message + " ]");
        System.err.flush();
    }

    /**
     * Returns true only when permission is already granted; otherwise it shows a toast or starts a
     * request and returns false, leaving the grant listeners to continue.
     */
    public static boolean checkPermission() {
        Context ctx = SamHelper.appContext;
        String sPkgName = "moe.shizuku.privileged.api";
        if (DeviceUtils.isPackageInstalled(ctx, sPkgName)) {
            try {
                if (!u4.f_2.g) {
                    int version = u4.f_2.d;
                    // The version is requested over binder only while the cached value is -1; the
                    // result is stored back.
                    if (version == -1) {
                        // Ask the Shizuku service for its version
                        try {
                            m4.e_2 service = (m4.e_2) u4.f_2.h();
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                                if (!service.a.transact(3, data, reply, 0)) {
                                    int defaultImpl = m4.f_2.a;
                                }
                                reply.readException();
                                version = reply.readInt();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                            u4.f_2.d = version;
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        } catch (SecurityException e) {
                            // A SecurityException leaves version at -1, which skips the version
                            // check and falls through to the API_V23 runtime permission.
                            version = -1;
                        }
                    }
                    // Version 11 and later is decided by the calls below; older or unknown
                    // versions use the API_V23 runtime permission.
                    if (version >= 11) {
                        int result = u4.f_2.b();
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            return true;
                        }
                        if (u4.f_2.i()) {
                            ToastUtils.showToast(ctx, R.string.shizuku_denied);
                            return false;
                        } else {
                            u4.f_2.g();
                            return false;
                        }
                    }
                }
                if (SamHelper.activity.checkSelfPermission("moe.shizuku.manager.permission.API_V23") == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                else if (SamHelper.activity.shouldShowRequestPermissionRationale("moe.shizuku.manager.permission.API_V23")) {
                    ToastUtils.showToast(ctx, R.string.shizuku_denied);
                    return false;
                } else {
                    // Request code 0 is what PermissionGrantListener checks before running
                    // savedArgs.
                    SamHelper.activity.requestPermissions(new String[] { "moe.shizuku.manager.permission.API_V23" }, 0);
                    return false;
                }
            } catch (Throwable e) {
                ToastUtils.showToast(ctx, R.string.shizuku_error);
                e.printStackTrace();
                return false;
            }
        } else {
            ToastUtils.showToast(ctx, R.string.shizuku_missing);
        }
        return false;
    }

    /**
     * Starts args as a remote process, then blocks until it exits and both output pumps reach end
     * of stream.
     */
    public static void runCommand(String[] args) throws InterruptedException {
        u4.i_2 process;
        InputStream inputStream;
        InputStream errorStream;
        OutputStream outputStream;
        try {
            String cmd = args[0];
            IBinder serviceBinder = u4.f_2.a;
            try {
                Object processLock = u4.i_2.d;
                m4.e_2 service = (m4.e_2) u4.f_2.h();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                m4.c_2 remoteProcess;
                try {
                    // Ask the Shizuku service to start the process
                    data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                    // The order of these writes must match what the service reads from the parcel.
                    data.writeStringArray(args);
                    data.writeStringArray(null);
                    data.writeString(null);
                    if (!service.a.transact(8, data, reply, 0)) {
                        int defaultImpl = m4.f_2.a;
                    }
                    reply.readException();
                    IBinder binder = reply.readStrongBinder();
                    int stubValue = m4.b_2.a;
                    if (binder == null) {
                        remoteProcess = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("moe.shizuku.server.IRemoteProcess");
                        // A null binder gives a null remote process; a binder from this process is
                        // used directly, otherwise it is wrapped in m4.a_2.
                        remoteProcess = localInterface != null && localInterface instanceof m4.c_2 ? (m4.c_2) localInterface : new m4.a_2(binder);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                process = new u4.i_2(remoteProcess);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
            inputStream = process.getInputStream();
            errorStream = process.getErrorStream();
            outputStream = process.getOutputStream();
        } catch (Throwable e) {
            logMessage(e.getMessage());
            return;
        }

        // Count 2 covers the stdout and stderr pumps; the stdin pump takes no latch, so waiting
        // never depends on System.in ending.
        CountDownLatch latch = new CountDownLatch(2);

        new StreamPump(inputStream, System.out, latch).start();
        new StreamPump(errorStream, System.out, latch).start();
        new StreamPump(System.in, outputStream, null).start();
        process.waitFor();
        // Waiting on the latch after waitFor() ensures all output is copied before the process is
        // destroyed.
        latch.await();
        String cmd2 = args[0];
        process.destroy();
    }

    /**
     * Without permission, depending on u4.f_2.i(), it either logs a denial or registers a
     * CommandRetryListener that reruns args once a result arrives.
     */
    public static void runOrRequest(String[] args) throws InterruptedException {
        if (u4.f_2.b() == PackageManager.PERMISSION_GRANTED) {
            runCommand(args);
        }
        else {
            if (u4.f_2.i()) {
                logMessage("Permission denied, please check Shizuku app");
            } else {
                CommandRetryListener listener = new CommandRetryListener(args);
                u4.f_2.m.add(listener);
                u4.f_2.g();
            }
        }
    }

    public static void start(String[] args, boolean verbose2) throws InterruptedException {
        verbose = verbose2;
        // savedArgs is kept so PermissionGrantListener can run it after a later grant.
        savedArgs = args;
        u4.f_2.a(grantedAction);
        u4.f_2.l.add(failureListener);
        u4.f_2.m.add(grantListener);
        if (checkPermission()) {
            runOrRequest(args);
        }
    }
}
