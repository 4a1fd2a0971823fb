package shizuku.shell;

import java.util.List;

/**
 * Implemented by ShellCallback, which stores the code and output on its Shell.
 */
public interface ResultCallback {
    /**
     * Called when the command or shell is finished.
     * @param code Exit code of the command. May be negative: -1=shell closed, -2=command killed
     * @param output The output of the command, or null
     */
    void onFinished(int code, List output);
}
