package shell;

import java.io.IOException;

/**
 * Does timeout checks on a {@link Shell.ShellSession}.
 */
public final class SessionTimeoutTask implements Runnable {

  /**
   * The session reference.
   */
  public final Shell.ShellSession session;

  /**
   * Does timeout checks on a {@link Shell.ShellSession}.
   *
   * @param session Session reference.
   */
  public SessionTimeoutTask(final Shell.ShellSession session) {
    this.session = session;
  }

  /**
   * Closes the session on timeout.
   */
  @Override
  public final void run() {
    Shell.ShellSession instance = session;
    synchronized (instance) {
      // A missing executor or a timeout of 0 turns the check off.
      if (instance.executor != null && instance.timeout != 0) {
        int exitCode = 0;
        // A dead process ends the command with -2 no matter how many attempts are left.
        if (!instance.isAlive()) {
          exitCode = -2;
        } else if (instance.attempts++ >= instance.timeout) {
          exitCode = -1;
        } else {
          return;
        }

        if (instance.callback != null) {
          instance.notifyResult(instance.command, exitCode, instance.lines);
        }
        instance.command = null;
        instance.lines = null;
        instance.closed = true;
        instance.executor.shutdown();
        instance.executor = null;
        synchronized (instance) {
          instance.running = false;
          try {
            // Close errors are ignored so that the process is still destroyed.
            instance.stdin.close();
          } catch (IOException ex) {
            // ignore it
          }
          try {
            instance.process.destroy();
          } catch (Exception ex) {
            // ignore it
          }
        }
      }
    }
  }
}
