package androidx.activity;

import com.calvomex.samhelper.R;

import androidx.appcompat.widget.SearchTextWatcher;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.fragments.FragmentLockLabs;
import com.calvomex.samhelper.utils.ShapeDialogs;

import java.io.OutputStream;
import java.util.ArrayList;

import shizuku.shell.OutputView;

// Runs one of several tasks, chosen by taskId, on the object payload.
public final class AppTask implements Runnable {
    /**
     * taskId selects the branch. 7 and any value not listed run the default branch. payload must
     * have the type its branch casts to, or a ClassCastException is thrown.
     */
    public final int taskId;
    public final Object payload;

    public AppTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 13:
                app.ui.AppManagerFragment.loadApps((app.ui.AppManagerFragment) payload);
                return;
            case 14:
                {
                    // Matching is a lowercase substring test on label or package name. An empty
                    // query matches every item.
                    String query = ((app.ui.AppManagerFragment) ((SearchTextWatcher) payload).owner).searchView.getQuery().toString().toLowerCase();
                    for (models.AppItem item : (ArrayList<models.AppItem>) app.ui.AppManagerFragment.allApps) {
                        if (!item.label.toLowerCase().contains(query) && !item.packageName.toLowerCase().contains(query)) {
                            continue;
                        }
                        app.ui.AppManagerFragment.filteredApps.add(item);
                    }
                    app.ui.AppManagerFragment.adapter.notifyDataSetChanged();
                    return;
                }
            case 15:
                FragmentLockLabs.adapter.notifyDataSetChanged();
                return;
            case 16:
                break;
            case 17:
                try {
                    // An interrupt only cuts the wait short, and AppTask 16 is still posted.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SamHelper.activity.runOnUiThread(new AppTask(16, this));
                break;
            case 19:
                {
                    // Runs the command in a shell started through Shizuku.
                    String command = (String) payload;
                    try {
                        long startTime = System.currentTimeMillis();
                        String[] shellArgs = {"sh"};
                        rikka.shizuku.ShizukuRemoteProcess process = rikka.shizuku.Shizuku.newProcess(shellArgs, null, null);
                        OutputStream outputStream = process.getOutputStream();
                        // The trailing exit makes the shell end after the command, and closing the
                        // stream ends its input. Without these, waitFor may not return.
                        outputStream.write((command + "\nexit\n").getBytes());
                        outputStream.flush();
                        outputStream.close();
                        // stdout (0) and stderr (1) each get their own reader thread while this
                        // thread waits for exit.
                        shell.StreamReader stdoutReader = new shell.StreamReader(process, 0);
                        new Thread(stdoutReader).start();
                        shell.StreamReader stderrReader = new shell.StreamReader(process, 1);
                        new Thread(stderrReader).start();
                        process.waitFor();
                        String.valueOf(process.exitValue());
                        rikka.shizuku.Shizuku.removeRequestPermissionResultListener(OutputView.listener);
                        // Output is posted only if the run was not cancelled while the process
                        // ran.
                        if (!OutputView.cancelled) {
                            OutputView.handler.post(new shell.ShellOutputRunnable(startTime));
                        }
                    } catch (Exception e) {
                        // A shell that cannot be started or written to shows its error as output,
                        // posted like a finished run's, unless the run was cancelled.
                        if (!OutputView.cancelled) {
                            OutputView.append(String.valueOf(e));
                            OutputView.handler.post(new shell.ShellOutputRunnable(System.currentTimeMillis()));
                        }
                    }
                    return;
                }
            default:
                // Exit code 0 from the grant dismisses the dialog. Any other code shows a toast
                // instead, on the main thread.
                if (shell.CommandRunner.run("pm grant " + SamHelper.appContext.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS").exitCode
                        == 0) {
                    ShapeDialogs.dialog.dismiss();
                } else {
                    SamHelper.activity.runOnUiThread(() -> com.calvomex.samhelper.utils.ToastUtils.showToast(SamHelper.appContext, R.string.root_grant_failed));
                }
                return;
        }
    }
}
