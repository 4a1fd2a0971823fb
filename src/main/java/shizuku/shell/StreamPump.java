package shizuku.shell;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Internal thread for pumping data from an InputStream to an OutputStream,
 * or for passing the lines of an InputStream to a line listener.
 */
public final class StreamPump extends Thread {
    /** Stream to read from and stream to write to. */
    public final Closeable source;
    /**
     * kind 0 copies bytes from source to sink with target a CountDownLatch or null; kind 1 reads
     * lines and passes them to target.
     */
    public OutputStream sink;
    public final Object target;
    public final int kind;

    /**
     * Constructs a new StreamPump for byte copying.
     *
     * @param from The InputStream to read from.
     * @param to The OutputStream to write to.
     * @param latch The CountDownLatch to signal when done.
     */
    public StreamPump(InputStream from, OutputStream to, CountDownLatch latch) {
        this.kind = 0;
        this.source = from;
        this.sink = to;
        this.target = latch;
    }

    /**
     * Constructs a new StreamPump for line copying.
     *
     * @param source The InputStream to read from.
     * @param target The line listener.
     */
    public StreamPump(InputStream source, OutputLineParser target) {
        this.kind = 1;
        // Line mode never sets sink, so it stays null and lines go only to the listener.
        this.source = new BufferedReader(new InputStreamReader(source));
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Copies up to 8192 bytes per read; read() returns -1 at end of stream.
                byte[] buf = new byte[8192];
                int count;
                try {
                    // Read from source and write to sink until EOF
                    while ((count = ((InputStream) source).read(buf)) != -1) {
                        sink.write(buf, 0, count);
                        // Flushing per chunk forwards output as soon as it is read rather than
                        // when the sink's buffer fills.
                        sink.flush();
                    }
                } catch (IOException e) {
                    // Report read/write errors
                    e.printStackTrace();
                }
                // Signal completion via latch if provided
                CountDownLatch latch = (CountDownLatch) target;
                // The latch is counted down even after an I/O error, so threads awaiting it are
                // not left blocked.
                if (latch != null) {
                    latch.countDown();
                }
                break;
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
