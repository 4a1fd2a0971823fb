/*
 * Logs a warning under the LOTTIE tag at most once per distinct message, tracked in a static set
 * shared by all instances.
 */
package app.lottie;

import android.util.Log;

import java.util.HashSet;

public final class WarningLogger {
    public static final HashSet<String> loggedMessages = new HashSet<>();

    public final void warnOnce(String message, Throwable cause) {
        if (loggedMessages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, cause);
        loggedMessages.add(message);
    }
}
