package shizuku.shell;

/**
 * Internal line listener for parsing shell output and detecting command end markers.
 * <p>
 * Used by ShellSession to process output lines and determine when a command has finished.
 * Supports two modes: output that carries the exit code after the end token, and output
 * that only carries the end token.
 * </p>
 *
 */
public final class OutputLineParser implements LineListener {
    /** Operation mode: 0 = output with the exit code after the token, otherwise output with the token only. */
    public final int mode;
    /** The ShellSession instance associated with this parser. */
    public final ShellSession session;

    /**
     * Mode 0 expects "<token> <exitCode>" after each command; any other mode waits for the token
     * alone and reads no exit code.
     */
    public OutputLineParser(ShellSession session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void onLine(String line) {
        switch (mode) {
            case 0:
                // Parse output lines for the end token and the exit code after it
                synchronized (session) {
                    // Lines arriving while no command is current are dropped.
                    if (session.current == null) return;
                    // Text before the token is still output: "done<token> 0" yields the line
                    // "done" and the exit code line "<token> 0".
                    int pos = line.indexOf(session.current.token);
                    String exitCodeLine = null;
                    if (pos == 0) {
                        // Line starts with token: command is terminating
                        exitCodeLine = line;
                        line = null;
                    } else if (pos > 0) {
                        // Line contains token: split at token
                        exitCodeLine = line.substring(pos);
                        line = line.substring(0, pos);
                    }
                    if (line != null) {
                        synchronized (session) {
                            if (session.captured != null) {
                                session.captured.add(line);
                            }
                        }
                        // Deliver the line to the session callback
                        session.deliver(line, null);
                    }
                    if (exitCodeLine != null) {
                        // Token found: parse the exit code after it
                        try {
                            // Skips the token plus one separator character, so "<token> 127" gives
                            // 127; on a parse failure the previous exitCode stays.
                            session.exitCode = Integer.valueOf(exitCodeLine.substring(session.current.token.length() + 1), 10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The marker is recorded before finishCurrent() so it is set when the
                        // command completes.
                        session.exitMarker = session.current.token;
                        session.finishCurrent();
                    }
                }
                break;
            default:
                // Parse output lines for the end token only
                synchronized (session) {
                    if (session.current == null) return;
                    int pos = line.indexOf(session.current.token);
                    if (pos == 0) {
                        line = null;
                    } else if (pos > 0) {
                        line = line.substring(0, pos);
                    }
                    if (line != null) {
                        // Only this mode checks captureOutput before storing the line.
                        if (session.captureOutput) {
                            synchronized (session) {
                                if (session.captured != null) {
                                    session.captured.add(line);
                                }
                            }
                        }
                        // Deliver the line to the session callback
                        session.deliver(line, session.currentOutput);
                    }
                    // pos >= 0 covers a token at the start of the line as well as one after text.
                    if (pos >= 0) {
                        // Token found: command is finished
                        session.endMarker = session.current.token;
                        session.finishCurrent();
                    }
                }
                break;
        }
    }
}
