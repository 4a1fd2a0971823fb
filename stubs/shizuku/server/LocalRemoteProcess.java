// A plain stand-in for the Shizuku server, a separate privileged app that is not here.
package shizuku.server;

import android.os.ParcelFileDescriptor;

import moe.shizuku.server.IRemoteProcess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The server's side of a process: the command runs in a local {@code sh}, and its stdin, stdout
 * and stderr reach the app through named pipes handed out as ParcelFileDescriptors, so bytes
 * flow both ways while the process runs. (Robolectric's ParcelFileDescriptor.createPipe() is a
 * plain file, where a reader meets end of file before the writer has written.)
 */
final class LocalRemoteProcess extends IRemoteProcess.Stub {
    private final Process process;
    private final File stdin;
    private final File stdout;
    private final File stderr;
    // Keeps a writer on the stdin pipe until the app opens its end: a pipe with no writer reads
    // as ended, and bytes left in a pipe nobody holds are lost.
    private RandomAccessFile stdinHolder;

    LocalRemoteProcess(String[] cmd, String[] env, String dir) throws IOException, InterruptedException {
        File pipes = Files.createTempDirectory("shizuku-process").toFile();
        pipes.deleteOnExit();
        stdin = fifo(pipes, "stdin");
        stdout = fifo(pipes, "stdout");
        stderr = fifo(pipes, "stderr");

        // sh finds the program on PATH and runs it in its place ({"sh"} starts a shell).
        List<String> argv = new ArrayList<>(Arrays.asList("sh", "-c", "exec \"$@\"", "sh"));
        argv.addAll(Arrays.asList(cmd));
        ProcessBuilder builder = new ProcessBuilder(argv);
        if (dir != null) {
            builder.directory(new File(dir));
        }
        if (ShizukuServer.path != null) {
            builder.environment().put("PATH", ShizukuServer.path);
        }
        if (env != null) {
            builder.environment().clear();
            for (String entry : env) {
                int eq = entry.indexOf('=');
                builder.environment().put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        process = builder.start();
        stdinHolder = new RandomAccessFile(stdin, "rw");
        FileInputStream stdinReader = new FileInputStream(stdin);
        pump(() -> stdinReader, process::getOutputStream);
        // The output pipes are opened on the pumps' threads: opening one end waits for the other.
        pump(process::getInputStream, () -> new FileOutputStream(stdout));
        pump(process::getErrorStream, () -> new FileOutputStream(stderr));
    }

    private static File fifo(File dir, String name) throws IOException, InterruptedException {
        File file = new File(dir, name);
        if (new ProcessBuilder("mkfifo", file.getPath()).inheritIO().start().waitFor() != 0) {
            throw new IOException("mkfifo failed: " + file);
        }
        file.deleteOnExit();
        return file;
    }

    private interface Opener<T> {
        T open() throws IOException;
    }

    /** Copies source to sink on a daemon thread until end of file, then closes both. */
    private static void pump(Opener<InputStream> source, Opener<OutputStream> sink) {
        Thread thread = new Thread(() -> {
            try (InputStream in = source.open(); OutputStream out = sink.open()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
                // The other side went away; the process sees end of file.
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static ParcelFileDescriptor open(File pipe, int mode) {
        try {
            return ParcelFileDescriptor.open(pipe, mode);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized ParcelFileDescriptor getOutputStream() {
        ParcelFileDescriptor pfd = open(stdin, ParcelFileDescriptor.MODE_WRITE_ONLY);
        try {
            if (stdinHolder != null) {
                stdinHolder.close();
                stdinHolder = null;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return pfd;
    }

    @Override
    public ParcelFileDescriptor getInputStream() {
        return open(stdout, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public ParcelFileDescriptor getErrorStream() {
        return open(stderr, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public int waitFor() {
        try {
            return process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    @Override
    public int exitValue() {
        return process.exitValue();
    }

    @Override
    public void destroy() {
        process.destroy();
    }

    @Override
    public boolean alive() {
        return process.isAlive();
    }

    @Override
    public boolean waitForTimeout(long timeout, String unit) {
        try {
            return process.waitFor(timeout, TimeUnit.valueOf(unit));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
