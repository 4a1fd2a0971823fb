package app.lottie;

import android.util.Log;

import java.util.HashSet;

public final class WarningLogger {
    public static final HashSet loggedMessages = new HashSet();

    /**
     * Logs each distinct message once per process, across all instances; the cause is not part of
     * the key.
     */
    public final void warnOnce(String message, Throwable cause) {
        HashSet hashSet = loggedMessages;
        if (hashSet.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, cause);
        hashSet.add(message);
    }
}
