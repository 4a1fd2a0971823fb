/*
 * Reruns a stored command after a Shizuku permission answer: a grant passes the commands to
 * ShizukuRunner.runCommand, and a denial logs a message to standard error.
 */
package shizuku.shell;

import android.content.pm.PackageManager;

import rikka.shizuku.Shizuku;

public final class CommandRetryListener implements Shizuku.OnRequestPermissionResultListener {
    public final String[] commands;

    public CommandRetryListener(String[] commands) {
        this.commands = commands;
    }
    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        // Removing itself first makes this listener one-shot, so a later permission answer does
        // not run the commands again.
        Shizuku.removeRequestPermissionResultListener(this);
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            try {
                ShizukuRunner.runCommand(commands);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            ShizukuRunner.logMessage("Permission denied, please check Shizuku app");
        }
    }
}
