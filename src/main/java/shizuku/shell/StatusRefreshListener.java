package shizuku.shell;

/**
 * Refreshes the console on every result, whatever the request code or grant result.
 */
public final class StatusRefreshListener implements u4.e_2 {
    @Override
    public void a(int requestCode, int grantResult) {
        ShellConsole.refresh();
    }
}
