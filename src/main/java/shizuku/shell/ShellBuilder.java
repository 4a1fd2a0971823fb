package shizuku.shell;

import java.util.HashMap;

/**
 * Builder for creating and configuring a {@link Shell} instance.
 * <p>
 * Use this class to specify shell options such as path, environment variables,
 * timeout, and whether output should be captured.
 * </p>
 *
 */
public final class ShellBuilder {
    /** Environment variables to set for the shell process. */
    public final HashMap<String, String> env = new HashMap<>();
    /** Path to the shell executable (e.g., "sh", "su", "bash"). */
    public String shellPath = "sh";
    /** Timeout for the shell session. */
    public int timeout;
    /** True if shell output should be captured and included in the result. */
    public final boolean captureOutput = true;
}
