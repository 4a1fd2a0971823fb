/*
 * Static entry point for Lottie warnings: each message, with or without a cause, goes to one
 * shared WarningLogger, which logs it once.
 */
package app.lottie;

import java.util.Objects;

public final class LottieLog {
    public static WarningLogger instance = new WarningLogger();

    public static void ensureInstance() {
        Objects.requireNonNull(instance);
    }

    public static void warn(String message) {
        instance.warnOnce(message, null);
    }

    public static void warnWithCause(String message, Throwable cause) {
        instance.warnOnce(message, cause);
    }
}
