/*
 * Refreshes the output view after every permission answer, whether it was granted or denied.
 */
package shizuku.shell;

import rikka.shizuku.Shizuku;

public final class StatusRefreshListener implements Shizuku.OnRequestPermissionResultListener {
    @Override
    public void onRequestPermissionResult(int requestCode, int grantResult) {
        OutputView.refresh();
    }
}
