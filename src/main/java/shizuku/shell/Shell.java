package shizuku.shell;

import android.os.Handler;
import android.os.HandlerThread;

import result.ShellResult;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main class for managing a shell session and executing commands.
 * <p>
 * Provides a high-level interface for opening a shell, running commands, collecting output, and managing session state.
 * Handles synchronization and callback management between the calling thread and the shell process.
 * </p>
 *
 */
public final class Shell implements Closeable {
    /** Handler thread for executing callbacks asynchronously. */
    public final HandlerThread callbackThread;
    /** The underlying shell session for executing commands. */
    public final ShellSession session;
    /** Callback for handling shell output and results. */
    public final ShellCallback callback = new ShellCallback(this);
    /** True if shell output should be captured and included in the result. */
    public final boolean captureOutput;

    /** Accumulated output lines from the shell after command completion. */
    public List lines;
    /** Exit code of the last command executed. */
    public int exitCode;
    /** True if the shell is currently executing a command. */
    public boolean busy;
    /** True if the session has been closed. */
    public boolean closed;

    /** List of output lines received live during command execution. */
    public List liveLines;

    /**
     * Opens a shell using the builder configuration.
     *
     * @param builder the {@link ShellBuilder} configuration
     * @throws ShellException if the shell cannot be opened or does not grant access
     */
    public Shell(ShellBuilder builder) throws ShellException {
        // Any failure, including the access-denied ShellException thrown below, is rethrown
        // wrapped with the shell path in the message.
        try {
            this.captureOutput = builder.captureOutput;
            this.callbackThread = new HandlerThread("Shell Callback");
            // The thread must be running before its looper is requested for the handler below.
            this.callbackThread.start();

            // Mark as busy while initializing shell
            busy = true;

            // Prepare shell configuration
            ShellConfig config = new ShellConfig();
            config.shellPath = builder.shellPath;
            config.handler = new Handler(callbackThread.getLooper());
            config.timeout = builder.timeout;
            config.env.putAll(builder.env);
            config.async = false;
            if (captureOutput) {
                // A second ShellCallback receives live lines; it writes into the same Shell fields
                // as callback.
                config.lineListener = new ShellCallback(this);
            }

            // Open the shell session and wait for it to become idle
            this.session = new ShellSession(config, callback);
            // busy was set before the session existed, so this blocks until the session's first
            // onFinished clears it.
            waitUntilIdle();

            // Check exit code for permission errors
            if (exitCode != 0) {
                // A nonzero startup exit code is treated as access denied.
                close();
                throw new ShellException();
            }
        } catch (Exception e) {
            throw new ShellException("Error opening shell '" + builder.shellPath + "'", e);
        }
    }

    /**
     * Closes this shell and interrupts the callback thread.
     * <p>
     * Closes the shell and marks it as closed.
     */
    @Override
    public synchronized void close() {
        try {
            session.shutdown();
        } catch (Exception ignored) {
            // Ignore close errors
        }
        // Woken waiters re-check busy and return only once it is false.
        synchronized (callbackThread) {
            callbackThread.notifyAll(); // Wake up any waiting threads
        }
        callbackThread.interrupt();
        callbackThread.quit();
        closed = true;
    }

    /**
     * Executes the given commands on this shell.
     * <p>
     * Waits for them to finish and collects their output and exit code.
     *
     * @param commands The commands to execute.
     * @return Struct containing the result and output.
     */
    public synchronized ShellResult exec(String... commands) {
        // busy is set before the request is queued; setting it afterwards could overwrite an
        // onFinished that already cleared it and block forever.
        busy = true;
        liveLines = captureOutput ? Collections.synchronizedList(new ArrayList<String>()) : Collections.emptyList();
        // Queueing and starting happen under the session lock, which OutputLineParser also holds
        // while finishing a command.
        synchronized (session) {
            session.pendingCommands.add(new CommandRequest(commands, callback));
            session.runNextCommand(true);
        }
        waitUntilIdle();
        ShellResult result = new ShellResult(lines, liveLines, exitCode, 1);
        // Cleared after the result is built, so lines arriving later do not mix into the next
        // exec().
        liveLines = null;
        lines = null;
        return result;
    }

    /**
     * Waits until the session is idle.
     * This method blocks until a signal is received from callbackThread that the session is idle.
     */
    public void waitUntilIdle() {
        // Interrupts are swallowed, so only busy turning false ends the wait.
        synchronized (callbackThread) {
            while (busy) {
                try {
                    callbackThread.wait();
                } catch (InterruptedException e) {
                    // Ignore interruption and continue waiting
                }
            }
        }
        // If shell was terminated or killed, close this shell
        if (exitCode == -1 || exitCode == -2) {
            // -1 and -2 mean the shell closed or the command was killed (see ResultCallback).
            close();
        }
    }
}
