package shell;

import java.io.IOException;

/**
 * Gets thrown if something has gone wrong with an open shell-session.
 */
public final class ShellAccessException extends IOException {

  /**
   * Creates an instance of this class.
   */
  public ShellAccessException() {
    // This fixed message is used when no cause is known.
    super("Access was denied or this is not a shell");
  }

  /**
   * Creates an instance of this class.
   *
   * @param message Message to be set.
   * @param cause Cause of this exception.
   */
  public ShellAccessException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
