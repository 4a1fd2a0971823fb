package shell;

import java.util.List;

/**
 * Collects the output of an executed shell command along with an exit-code.
 */
@SuppressWarnings({"unused"})
public final class ShellResult {

  /**
   * Lines returned by the command, may be {@code null}.
   */
  public final List<String> lines;

  /**
   * Exit code of the executed command ({code 0} means <i>success</i>).
   */
  public final int exitCode;

  /**
   * Returns whether the executed command succeeded.
   *
   * @return {@code true} on success, {@code false} otherwise
   */
  public final boolean isSuccessful() {
    // Only an exit code of exactly 0 counts as success; every other value, including negative
    // ones, is a failure.
    return (exitCode == 0);
  }

  @Override
  public final String toString() {
    // Lines are joined with "\n" and no trailing newline; a null list gives an empty string.
    StringBuilder builder = new StringBuilder();
    if (lines != null) {
      int index = 0;
      for (String line : lines) {
        // The post-increment puts a separator before every line except the first.
        if (index++ > 0) {
          builder.append("\n");
        }
        builder.append(line);
      }
    }
    return builder.toString();
  }

  /**
   * Creates a shell-result instance with given lines and exit-code.
   *
   * @param lines Lines to read out.
   * @param exitCode Exit-code to be returned.
   */
  public ShellResult(final List<String> lines, final int exitCode) {
    this.lines = lines;
    this.exitCode = exitCode;
  }
}
