package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one command line as root ({@code su -c}) and waits for it. The result holds the lines it
 * printed (stdout and stderr together) and its exit code; -1 when su could not be started.
 */
public final class CommandRunner {
    public static ShellResult run(String command) {
        List<String> lines = new ArrayList<>();
        try {
            Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            return new ShellResult(lines, process.waitFor());
        } catch (IOException | InterruptedException e) {
            lines.add(String.valueOf(e.getMessage()));
            return new ShellResult(lines, -1);
        }
    }
}
