// The line mode of StreamPump (kind 1): the shell console library's stream gobbler, moved out of
// StreamPump.java. Only that library (Shell, OutputLineParser, which nothing in the program opens)
// uses it. Kept out of the build (pom.xml).

package shizuku.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

final class StreamPumpLibrary extends Thread {
    public final java.io.Closeable source;
    public java.io.OutputStream sink;
    public final Object target;
    public final int kind;

    /**
     * Constructs a new StreamPump for line copying.
     *
     * @param source The InputStream to read from.
     * @param target The line listener.
     */
    public StreamPumpLibrary(InputStream source, OutputLineParser target) {
        this.kind = 1;
        // Line mode never sets sink, so it stays null and lines go only to the listener.
        this.source = new BufferedReader(new InputStreamReader(source));
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                try {
                    String str;
                    while ((str = ((BufferedReader) source).readLine()) != null) {
                        List l = (List) sink;
                        if (l != null) {
                            l.add(str);
                        }
                        LineListener r = (LineListener) target;
                        if (r != null)
                            r.onLine(str);
                    }
                } catch (IOException e) {
                    // Ignore read errors
                }
                // Only line mode closes its source; byte mode leaves both streams open.
                try {
                    // Close the reader
                    ((BufferedReader) source).close();
                } catch (IOException e) {
                    // Ignore close errors
                }
                break;
        }
    }
}
