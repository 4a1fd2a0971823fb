package shizuku.shell;

import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Configuration for a shell session.
 * Holds all parameters needed to start, configure and control a shell process.
 */
public final class ShellConfig {
    /** Environment variables to set for the shell process. */
    public final HashMap<String, String> env = new HashMap<>();
    /** Queue of commands to run in this shell session. */
    public final LinkedList<CommandRequest> commandQueue = new LinkedList<>();
    /** Path to the shell executable (e.g., "sh", "su"). */
    public String shellPath = "sh";
    /** Optional listener to receive each line of output as it is produced. */
    public LineListener lineListener;
    /** Timeout for the shell session. */
    public int timeout;
    /** True if the shell should run commands asynchronously. */
    public boolean async;
    /** Handler for dispatching callbacks to a specific thread. */
    public Handler handler;
    /** Whether shell commands must be executed in order (always true in this implementation). */
    public final boolean ordered = true;
}
