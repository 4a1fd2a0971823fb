package shizuku.shell;

import java.util.UUID;

/**
 * Internal class to manage a shell command request.
 * Wraps the command, callback, and manages a unique token for command tracking.
 */
public final class CommandRequest {
    /** Shell-specific flags (not used here). */
    public final int flags;
    /** The callback to invoke with the result of the command. */
    public final ResultCallback callback;
    /** Unique token used to identify the command in the shell output. */
    public final String token;
    /** Arguments for the shell command. */
    public final String[] args;

    /** Static field used to ensure unique command tokens. */
    public static int sequence = 0;

    /**
     * Constructs a new command request.
     *
     * @param args     The command and its arguments.
     * @param callback The callback to handle the result (may be null).
     */
    public CommandRequest(String[] args, ResultCallback callback) {
        // The token is a random UUID plus a hex counter, e.g. "<uuid>-0000001a" for the 26th
        // request; OutputLineParser searches output lines for this exact string to detect the end
        // of the command.
        this.args = args;
        this.flags = 0;
        this.callback = callback;
        // Generate a unique token for this command
        this.token = UUID.randomUUID().toString() + String.format("-%08x", ++sequence);
    }
}
