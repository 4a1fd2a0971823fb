/*
 * Runs a command through a Shizuku remote process once the Shizuku permission is held, piping the
 * process streams to this process's console. init stores the arguments and root flag in static
 * fields, registers the three listeners and runs the command at once when checkPermission reports
 * a grant. Otherwise the permission-result listener reruns the stored arguments after request code
 * 0 is granted and then asks the package manager to grant WRITE_SECURE_SETTINGS to the app.
 * runProcess blocks until the process exits and both output copiers finish.
 */
package shell;

import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Singleton;

import app.dialog.actions.DensityDialogHelper;
import app.dialog.actions.PackageUtils;
import app.dialog.actions.ToastUtils;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import services.SystemServices;
import shizuku.RemoteProcess;
import shizuku.ShizukuClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * Runs shell commands through a Shizuku remote process.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ShizukuHelper {

  // Both are set by init and read later by the permission-result listener: lastArguments is rerun
  // on a grant, and useRoot decides whether a denial opens the density dialog.
  public static String[] lastArguments;
  public static boolean useRoot;

  /**
   * Listens to {@link ShizukuClient#binderReceivedListeners}.
   */
  public static final ShizukuClient.BinderReceivedListener binderReceivedListener =
      new ShizukuClient.BinderReceivedListener() {
        @Override
        public final void onBinderReceived() {
          ToastUtils.show(SamHelper.context, R.string.info_remote_service_connected);
          // Connecting the binder triggers a permission check, which may itself send a permission
          // request.
          checkPermission();
        }
      };

  /**
   * Listens to {@link ShizukuClient#binderDeadListeners}.
   */
  public static final ShizukuClient.BinderDeadListener binderDeadListener =
      new ShizukuClient.BinderDeadListener() {
        @Override
        public final void onBinderDead() {
          ToastUtils.show(SamHelper.context, R.string.info_remote_service_disconnected);
        }
      };

  /**
   * Listens to {@link ShizukuClient#permissionResultListeners}.
   */
  public static final ShizukuClient.PermissionResultListener permissionResultListener =
      new ShizukuClient.PermissionResultListener() {
        @Override
        public final void onRequestResult(final int requestCode, final int grantResult) {
          if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // Code 0 is the request code passed to requestPermissions in checkPermission.
            if (requestCode == 0) {
              try {
                // Runs before the grant below, so an exception thrown here skips the
                // WRITE_SECURE_SETTINGS grant.
                runOrRequest(lastArguments);
                // lazily created package manager instance
                Singleton<IPackageManager> holder = SystemServices.packageManager;
                Object pm;
                // Creates the package manager once under the holder's lock so concurrent callers
                // share one instance.
                synchronized (holder) {
                  if (holder.mInstance == null) {
                    holder.mInstance = holder.create();
                  }
                  pm = holder.mInstance;
                }
                ((IPackageManager) pm).grantRuntimePermission(
                    SamHelper.context.getPackageName(),
                    "android.permission.WRITE_SECURE_SETTINGS",
                    ShizukuClient.userId());

              } catch (RemoteException | InterruptedException | RuntimeException ex) {
                ex.printStackTrace();
              }
            }
          } else {
            if (!useRoot) {
              DensityDialogHelper.showDensityDialog(SamHelper.instance);
            }
            ToastUtils.show(SamHelper.context, R.string.info_no_write_secure_permission);
          }
        }
      };

  /**
   * Checks for the Shizuku permission and requests it if it is missing.
   *
   * @return {@code true} if the permission is granted
   */
  public static boolean checkPermission() {
    // Without the Shizuku manager package installed, the service is never contacted.
    if (!PackageUtils.isPackageInstalled(SamHelper.context,
        "moe.shizuku.privileged.api")) {
      ToastUtils.show(SamHelper.context, R.string.info_remote_service_not_installed);
      return false;
    }
    try {
      if (!ShizukuClient.legacyApi) {
        // The server version is cached, and -1 means it is not known yet.
        int serviceVersion = ShizukuClient.serverVersion;
        if (serviceVersion == -1) {
          try {
            serviceVersion = ShizukuClient.requireService().getVersion();
            ShizukuClient.serverVersion = serviceVersion;
          } catch (RemoteException ex) {
            throw new RuntimeException(ex);
          } catch (SecurityException ex) {
            // A SecurityException leaves the version at -1, which drops through to the
            // runtime-permission path below.
            serviceVersion = -1;
          }
        }
        // Servers from version 11 manage their own permission; older or unknown servers use the
        // API_V23 runtime permission.
        if (serviceVersion >= 11) {
          if (ShizukuClient.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
            return true;
          } else if (ShizukuClient.shouldShowRationale()) {
            ToastUtils.show(SamHelper.context, R.string.info_no_write_secure_permission);
            return false;
          } else {
            try {
              ShizukuClient.requireService().requestPermission();
              // The request only starts; its outcome arrives later through the permission-result
              // listener, so false is returned now.
              return false;
            } catch (RemoteException ex) {
              throw new RuntimeException(ex);
            }
          }
        }
      }
      if (SamHelper.instance.checkSelfPermission(
          "moe.shizuku.manager.permission.API_V23") == PackageManager.PERMISSION_GRANTED) {
        return true;
      } else if (SamHelper.instance.shouldShowRequestPermissionRationale(
          "moe.shizuku.manager.permission.API_V23")) {
        ToastUtils.show(SamHelper.context, R.string.info_no_write_secure_permission);
        return false;
      } else {
        SamHelper.instance.requestPermissions(
            new String[]{"moe.shizuku.manager.permission.API_V23"}, 0);
        return false;
      }
    } catch (Throwable t) {
      // Also catches the RuntimeExceptions that wrap RemoteException above, reporting failure with
      // a toast and returning false.
      ToastUtils.show(SamHelper.context, R.string.info_failed_connect_remote_service);
      t.printStackTrace();
    }
    return false;
  }

  /**
   * Starts a shell-command.
   *
   * @param arguments Command and arguments to start.
   * @param isRoot Whether root mode is used; skips the density dialog on a denied permission.
   */
  public static void init(final String[] arguments, final boolean isRoot)
      throws InterruptedException {
    useRoot = isRoot;
    lastArguments = arguments;
    ShizukuClient.BinderReceivedListener receivedListener = binderReceivedListener;
    if (ShizukuClient.binderAlive) {
      // The handler shows a toast, so it runs directly on the main thread or is posted to the main
      // handler from any other thread.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        receivedListener.onBinderReceived();
      } else {
        ShizukuClient.mainHandler.post(() -> receivedListener.onBinderReceived());
      }
    }

    ShizukuClient.binderReceivedListeners.add(receivedListener);
    ShizukuClient.binderDeadListeners.add(binderDeadListener);
    ShizukuClient.permissionResultListeners.add(permissionResultListener);

    // A false result means a request may be pending; the command then runs from the
    // permission-result listener.
    if (checkPermission()) {
      runOrRequest(arguments);
    }
  }

  /**
   * Runs a shell-command or requests the permission for it.
   *
   * @param arguments Command and arguments to start.
   */
  public static void runOrRequest(final String[] arguments)
      throws InterruptedException {
    // Granted runs at once, a rationale only prints a message, and otherwise a PendingCommand
    // waits for the result, removing itself when it arrives.
    if (ShizukuClient.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
      runProcess(arguments);
    } else if (ShizukuClient.shouldShowRationale()) {
      printMessage("Permission denied, please check Shizuku app");
    } else {
      ShizukuClient.permissionResultListeners.add(
          new PendingCommand(arguments));
      try {
        ShizukuClient.requireService().requestPermission();
      } catch (RemoteException ex) {
        throw new RuntimeException(ex);
      }
    }
  }

  /**
   * Writes a "status-line" header to {@link System#err}.
   *
   * @param message The status message to display.
   */
  public static void printMessage(final String message) {
    System.err.println("[ " + message + " ]");
    System.err.flush();
  }

  /**
   * Creates a process and copies streams.
   *
   * @param arguments Command to run.
   */
  public static void runProcess(final String[] arguments) throws InterruptedException {
    RemoteProcess process;
    InputStream in;
    InputStream err;
    OutputStream out;
    String stdCommand;
    try {
      // An empty array throws here and, like a failed process start, ends up printed as a status
      // message.
      stdCommand = arguments[0];
      process = ShizukuClient.newProcess(arguments);
      in = process.getInputStream();
      err = process.getErrorStream();
      out = process.getOutputStream();
    } catch (Throwable t) {
      printMessage(t.getMessage());
      return;
    }
    // Counts only the two output copiers; the stdin copier gets no latch because System.in may
    // never reach end of stream.
    CountDownLatch doneSignal = new CountDownLatch(2);

    new StreamCopier(in, System.out, doneSignal).start();
    // Standard error is merged into System.out.
    new StreamCopier(err, System.out, doneSignal).start();
    new StreamCopier(System.in, out, null).start();

    // Waiting for exit and then for the latch ensures all output is drained before the process is
    // destroyed.
    process.waitFor();

    doneSignal.await();

    process.destroy();
  }

  /**
   * Performs stream-copying between two streams.
   */
  public static final class StreamCopier extends Thread {

    /**
     * Stream to read from.
     */
    public final InputStream input;

    /**
     * Stream to write to.
     */
    public final OutputStream output;

    /**
     * Counted down when copying ends, may be {@code null}.
     */
    public final CountDownLatch doneLatch;

    /**
     * Takes two streams to copy between.
     *
     * @param input Input-stream.
     * @param output Output-stream.
     * @param doneLatch Signals finishing the stream-copy.
     */
    public StreamCopier(final InputStream input, final OutputStream output,
        final CountDownLatch doneLatch) {
      this.input = input;
      this.output = output;
      this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
      // Copies in chunks of up to 8192 bytes and flushes after each one so output appears without
      // delay.
      byte[] buf = new byte[8192];
      try {
        int len;

        while ((len = input.read(buf)) != -1) {
          output.write(buf, 0, len);
          output.flush();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }

      // Reached after end of stream or an IOException alike, so runProcess does not wait forever
      // on a stream that failed.
      if (doneLatch != null) {
        doneLatch.countDown();
      }
    }
  }
}
