/*
 * Runs a command through Shizuku. start stores the arguments and the quiet flag in static fields,
 * registers the shared binder, binder-death and permission listeners, and runs the command only if
 * checkPermission already reports access. Otherwise a later grant reaches PermissionGrantListener,
 * which reads savedArgs. runCommand starts a remote process, copies its output and error streams
 * to standard output and feeds standard input into it, blocking until the process ends.
 */
package shizuku.shell;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;


import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import app.dialog.actions.PackageUtils;
import rikka.shizuku.Shizuku;
import rikka.shizuku.ShizukuRemoteProcess;

public abstract class ShizukuRunner {
    public static final ShellAction grantedAction = new ShellAction(0);
    public static final ServiceStateListener failureListener = new ServiceStateListener();
    public static final PermissionGrantListener grantListener = new PermissionGrantListener();

    /**
     * PermissionGrantListener reads this when a grant with request code 0 arrives, so start sets
     * it before any request is sent.
     */
    public static String[] savedArgs;
    /**
     * When true, a denial shows only the toast and skips the promo dialog in
     * PermissionGrantListener.
     */
    public static boolean quiet;

    public static void logMessage(String message) {
        // A message is written to standard error in brackets, such as "[ Permission denied, please
        // check Shizuku app ]", and flushed right away.
        System.err.println("[ " + message + " ]");
        System.err.flush();
    }

    public static boolean checkPermission() {
        Context ctx = SamHelper.appContext;
        String sPkgName = "moe.shizuku.privileged.api";
        if (PackageUtils.isPackageInstalled(ctx, sPkgName)) {
            try {
                if (!Shizuku.isPreV11()) {
                    // A SecurityException gives -1, which skips the version check and falls
                    // through to the API_V23 runtime permission.
                    int version = Shizuku.getVersion();
                    if (version >= 11) {
                        int result = Shizuku.checkSelfPermission();
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            return true;
                        }
                        // If the rationale flag is set, no new request is made. Otherwise
                        // requestPermission(0) is sent and the answer comes later through the
                        // listeners, so false here can mean "not yet" rather than "denied".
                        if (Shizuku.shouldShowRequestPermissionRationale()) {
                            ToastUtils.showToast(ctx, R.string.shizuku_denied);
                            return false;
                        } else {
                            Shizuku.requestPermission(0);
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
                    // The platform sends this answer to the activity's onRequestPermissionsResult,
                    // not to the Shizuku listeners.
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

    public static void runCommand(String[] args) throws InterruptedException {
        ShizukuRemoteProcess process;
        InputStream inputStream;
        InputStream errorStream;
        OutputStream outputStream;
        try {
            String cmd = args[0];
            // If creating the process or getting its streams fails, the failure is only logged and
            // the method returns without running anything.
            process = Shizuku.newProcess(args, null, null);
            inputStream = process.getInputStream();
            errorStream = process.getErrorStream();
            outputStream = process.getOutputStream();
        } catch (Throwable e) {
            logMessage(e.getMessage());
            return;
        }

        // The latch counts only the two output pumps, so the method waits until both streams reach
        // end of stream. The stdin pump has no latch and is never awaited.
        CountDownLatch latch = new CountDownLatch(2);

        new StreamPump(inputStream, System.out, latch).start();
        new StreamPump(errorStream, System.out, latch).start();
        new StreamPump(System.in, outputStream, null).start();
        process.waitFor();
        latch.await();
        process.destroy();
    }

    /**
     * Without permission, depending on the rationale flag, it either logs a denial or registers a
     * CommandRetryListener that reruns args once a result arrives.
     */
    public static void runOrRequest(String[] args) throws InterruptedException {
        if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
            runCommand(args);
        }
        else {
            if (Shizuku.shouldShowRequestPermissionRationale()) {
                logMessage("Permission denied, please check Shizuku app");
            } else {
                CommandRetryListener listener = new CommandRetryListener(args);
                Shizuku.addRequestPermissionResultListener(listener);
                Shizuku.requestPermission(0);
            }
        }
    }

    public static void start(String[] args, boolean isQuiet) throws InterruptedException {
        quiet = isQuiet;
        savedArgs = args;
        // The sticky registration calls grantedAction at once if the binder is already there,
        // which runs checkPermission a second time.
        Shizuku.addBinderReceivedListenerSticky(grantedAction);
        Shizuku.addBinderDeadListener(failureListener);
        Shizuku.addRequestPermissionResultListener(grantListener);
        if (checkPermission()) {
            runOrRequest(args);
        }
    }
}
