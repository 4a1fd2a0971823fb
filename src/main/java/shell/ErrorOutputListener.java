package shell;

/**
 * Handles the error-output lines of a shell-session and detects the
 * end marker of the running command.
 */
public final class ErrorOutputListener implements StreamReader.OutputListener {

  /**
   * Creates and sets up an instance of this.
   *
   * @param session The session to register to.
   */
  public ErrorOutputListener(final Shell.ShellSession session) {
    this.session = session;
  }

  @Override
  public final void onLine(final String line) {
    String linePart;
    synchronized (session) {
      if (session.command == null) {
        return;
      }
      // Text before the marker is kept as error output. A line that starts with the marker has no
      // output part.
      int index = line.indexOf(session.command.marker);
      if (index == 0) {
        linePart = null;
      } else if (index > 0) {
        linePart = line.substring(0, index);
      } else {
        linePart = line;
      }
      if (linePart != null) {
        // Error lines are collected only when collectOutput is set.
        if (session.collectOutput) {
          synchronized (session) {
            if (session.lines != null) {
              session.lines.add(linePart);
            }
          }
        }
        session.dispatch(linePart, session.errorListener);
      }
      // Any line that contains the marker ends the command by setting the exit marker.
      if (index >= 0) {
        session.exitMarker = session.command.marker;
        session.onReady();
      }
    }
  }

  /**
   * The session this listener belongs to.
   */
  public final Shell.ShellSession session;
}
