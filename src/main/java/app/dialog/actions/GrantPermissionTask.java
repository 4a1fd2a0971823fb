/*
 * Started on a background thread by ToolButtonListener, it only posts GrantCheckRunnable to the UI
 * thread.
 */
package app.dialog.actions;

import com.calvomex.samhelper.SamHelper;

public final class GrantPermissionTask implements Runnable {   

    @Override
    public void run() {
        SamHelper.instance.runOnUiThread(new GrantCheckRunnable());
    }
}
