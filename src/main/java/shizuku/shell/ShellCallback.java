package shizuku.shell;

import java.util.List;

/**
 * Internal callback class for handling shell command results and output lines.
 * Designed to work with a Shell instance and manage synchronization and output collection.
 */
public final class ShellCallback implements ResultCallback, LineListener {
    /** The Shell instance this callback is associated with. */
    public final Shell shell;

    /**
     * Constructs a new ShellCallback for the given Shell.
     * @param shell The Shell instance to associate with this callback.
     */
    public ShellCallback(Shell shell) {
        this.shell = shell;
    }

    /**
     * Called when a new line of output is produced by the shell.
     * Lines are added to the Shell's live output list.
     *
     * @param line The output line from the shell.
     */
    @Override
    public final void onLine(String line) {
        // liveLines is null outside Shell.exec(), so lines arriving between commands are dropped.
        if (shell.liveLines != null) {
            shell.liveLines.add(line);
        }
    }

    /**
     * Called when command execution is finished.
     * Sets the Shell's exit code and accumulated output.
     * Notifies any threads waiting for completion via the Shell's callbackThread.
     *
     * @param exitCode Exit code of the command execution.
     * @param output   List of captured output strings, or null if none.
     */
    @Override
    public final void onFinished(int exitCode, List output) {
        // Results are stored before taking the lock; busy is cleared and waiters are woken under
        // the callbackThread monitor that waitUntilIdle() waits on, so the wakeup cannot be
        // missed.
        shell.exitCode = exitCode;
        shell.lines = output;
        synchronized (shell.callbackThread) {
            shell.busy = false;
            shell.callbackThread.notifyAll(); // Wake up any threads waiting for completion
        }
    }
}
