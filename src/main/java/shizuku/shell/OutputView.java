package shizuku.shell;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import rikka.shizuku.Shizuku;

/**
 * The console of the Shizuku terminal and of the app dialog: runs one command in a shell started
 * through Shizuku (androidx.activity.AppTask case 19) on its own thread, and shows what it prints in
 * output.
 */
public final class OutputView {
    // When set, a finished run posts nothing (its view is gone).
    public static boolean cancelled;
    // True while a command runs; a reconnect then keeps the text (ShellAction).
    public static boolean locked;
    public static TextView output;
    public static AlertDialog dialog;
    public static final StatusRefreshListener listener = new StatusRefreshListener();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final StringBuilder text = new StringBuilder();

    /**
     * Runs command and shows its stdout and stderr: in the terminal's output line when terminal is
     * set, otherwise in dialog's user list (users) or its message.
     */
    public static void run(AlertDialog dialog, String command, boolean terminal, boolean users) {
        OutputView.dialog = dialog;
        output = terminal ? SamHelper.activity.findViewById(R.id.package_status)
                : dialog.findViewById(users ? R.id.usersearch : R.id.dialog_message);
        synchronized (text) {
            text.setLength(0);
        }
        cancelled = false;
        // A permission result refreshes the console; case 19 removes the listener when done.
        Shizuku.removeRequestPermissionResultListener(listener);
        Shizuku.addRequestPermissionResultListener(listener);
        if (ShizukuRunner.checkPermission()) {
            locked = true;
            new Thread(new androidx.activity.AppTask(19, command)).start();
        }
    }

    public static void append(String line) {
        synchronized (text) {
            text.append(line).append('\n');
        }
        refresh();
    }

    /** Shows the output so far, on the main thread. */
    public static void refresh() {
        handler.post(() -> {
            if (output != null) {
                synchronized (text) {
                    output.setText(text.toString());
                }
            }
        });
    }
}
