package shizuku.shell;

import java.io.IOException;

/**
 * Exception thrown when shell operations fail.
 *
 * <p>This class extends {@link IOException} and represents errors that occur during
 * shell creation, command execution, or other shell-related operations.
 */
public final class ShellException extends IOException {
    
    /**
     * Constructs a new ShellException with a default message.
     * This constructor is typically used when shell access is denied.
     */
    public ShellException() {
        // Shell's constructor throws this when the startup exit code is nonzero; the constructor's
        // catch then rethrows it wrapped with the shell path.
        super("Access was denied or this is not a shell");
    }

    /**
     * Constructs a new ShellException with a custom message and cause.
     *
     * @param message the detail message explaining the exception
     * @param cause the cause of this exception (can be null)
     */
    public ShellException(String message, Exception cause) {
        super(message, cause);
    }
}
