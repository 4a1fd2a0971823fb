package shizuku.shell;

import android.content.pm.PackageManager;

public final class CommandRetryListener implements u4.e_2 {
    public final String[] commands;

    public CommandRetryListener(String[] commands) {
        this.commands = commands;
    }
    @Override
    public final void a(int requestCode, int grantResult) {
        // Unregisters first so each registration retries at most once, whatever the grant result.
        u4.f_2.m.remove(this);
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
