package shell;

import android.content.pm.PackageManager;

import shizuku.ShizukuClient;

/**
 * Runs a command once the requested Shizuku permission was granted.
 */
public final class PendingCommand implements ShizukuClient.PermissionResultListener {

  /**
   * Command and arguments to run.
   */
  public final String[] arguments;

  /**
   * Creates a command that waits for the permission result.
   *
   * @param arguments Command and arguments to run.
   */
  public PendingCommand(final String[] arguments) {
    this.arguments = arguments;
  }

  @Override
  public final void onRequestResult(final int requestCode, final int grantResult) {
    // The listener removes itself first, so a command runs for at most one permission result.
    ShizukuClient.permissionResultListeners.remove(this);
    if (grantResult == PackageManager.PERMISSION_GRANTED) {
      try {
        // An interrupt while the process runs is only printed here and is not passed on.
        ShizukuHelper.runProcess(arguments);
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }
    } else {
      // A denied result only prints a status line, and the command is dropped.
      ShizukuHelper.printMessage("Permission denied, please check Shizuku app");
    }
  }
}
