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
 * Internal thread for pumping data from an InputStream to an OutputStream. (Its line mode, used
 * only by the shell console library, is in StreamPumpLibrary.java.)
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
        }
    }
}
