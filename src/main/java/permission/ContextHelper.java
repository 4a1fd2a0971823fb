/*
 * Overview: Follows getBaseContext down a chain of ContextWrappers until it reaches a
 * ComponentActivity.
 */
package permission;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;

/**
 * Finds the activity behind a context, or null.
 */
public final class ContextHelper {

    public static ComponentActivity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // This is reached when the chain ends in a context that is not a wrapper, such as an
        // Application's base.
        return null;
    }
}
