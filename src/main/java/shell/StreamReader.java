/*
 * Copies one output stream of a process into the console: run reads stdout when stream is 0 and
 * stderr for any other value, and hands each line to OutputView.append until the stream ends.
 */
package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import shizuku.shell.OutputView;

/**
 * Reads one output stream of a process, stdout (0) or stderr (1), line by line into the console.
 */
public final class StreamReader implements Runnable {
    public final Process process;
    public final int stream;

    public StreamReader(Process process, int stream) {
        this.process = process;
        this.stream = stream;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                stream == 0 ? process.getInputStream() : process.getErrorStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                OutputView.append(line);
            }
        } catch (IOException e) {
            // A read error ends the copy early; the lines already appended stay in the console.
            e.printStackTrace();
        }
    }
}
