/*
 * Reads the shell's standard output for a session and splits each line at the running command's
 * marker. Text before the marker is stored in the session's lines and passed to two dispatch
 * calls, while the marker part yields the process id, after which the session is marked ready.
 */
package shell;

/**
 * Reads out the shell process id.
 */
public final class ProcessIdListener implements StreamReader.OutputListener {

  /**
   * The session instance reference.
   */
  public final Shell.ShellSession session;

  public ProcessIdListener(final Shell.ShellSession instance) {
    session = instance;
  }

  @Override
  public final void onLine(final String line) {
    String linePart;
    String markerPart = null;
    synchronized (session) {
      if (session.command == null) {
        return;
      }
      // A marker at index 0 leaves no output text to store, so only the pid is read.
      int index = line.indexOf(session.command.marker);
      if (index == 0) {
        markerPart = line;
        linePart = null;
      } else if (index > 0) {
        linePart = line.substring(0, index);
        markerPart = line.substring(index);
      } else {
        linePart = line;
      }
      if (linePart != null) {
        synchronized (session) {
          if (session.lines != null) {
            session.lines.add(linePart);
          }
        }
        session.dispatch(linePart, null);
        session.dispatch(linePart, session.command.listener);
      }
      if (markerPart != null) {
        try {
          // Skips the marker and one separator character, so with marker "M" the part "M 123"
          // parses as 123; a parse failure is printed and the session still becomes ready.
          session.pid = Integer.valueOf(markerPart.substring(
              session.command.marker.length() + 1), 10);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        session.pidMarker = session.command.marker;
        session.onReady();
      }
    }
  }
}
