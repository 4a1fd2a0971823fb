package shell;

import android.util.Log;
import android.view.View;

import com.calvomex.samhelper.R;

import shizuku.shell.OutputView;

/**
 * Posted to the main thread when a console command has ended: shows the output and, in the app
 * dialog, stops the progress bar and lets a touch outside close the dialog again.
 */
public final class ShellOutputRunnable implements Runnable {
    public final long startTime;

    public ShellOutputRunnable(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void run() {
        OutputView.locked = false;
        OutputView.refresh();
        if (OutputView.dialog != null) {
            View progress = OutputView.dialog.findViewById(R.id.InstallProgressBar);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            OutputView.dialog.setCanceledOnTouchOutside(true);
        }
        Log.i("OutputView", "command ended after " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
