/*
 * Reads and writes single values in the private "settings" preferences file, choosing the typed
 * SharedPreferences call from the runtime type of the value or default. get and put handle the
 * same five types, so a value written with put reads back when get is given a default of the same
 * type.
 */
package app.dialog.actions;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    /**
     * The default's type picks the getter, so get(ctx, "rr", "") reads a string. If the key holds
     * another type, SharedPreferences throws ClassCastException.
     */
    public static final Object get(Context context, String key, Object defaultValue) {
        Object value;
        SharedPreferences sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            value = Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        } else {
            if (defaultValue instanceof Float) {
                value = Float.valueOf(sharedPreferences.getFloat(key, ((Number) defaultValue).floatValue()));
            } else {
                if (defaultValue instanceof Integer) {
                    value = Integer.valueOf(sharedPreferences.getInt(key, ((Number) defaultValue).intValue()));
                } else {
                    if (defaultValue instanceof Long) {
                        value = Long.valueOf(sharedPreferences.getLong(key, ((Number) defaultValue).longValue()));
                    } else {
                        if (defaultValue instanceof String) {
                            value = sharedPreferences.getString(key, (String) defaultValue);
                        } else {
                            // A default of any other type, or null, yields null without reading
                            // anything.
                            value = null;
                        }
                    }
                }
            }
        }
        return value;
    }

    public static final void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else {
            if (value instanceof Float) {
                editor.putFloat(key, ((Number) value).floatValue());
            } else {
                if (value instanceof Integer) {
                    editor.putInt(key, ((Number) value).intValue());
                } else {
                    if (value instanceof Long) {
                        editor.putLong(key, ((Number) value).longValue());
                    } else {
                        // Every other value is cast to String, so other types throw
                        // ClassCastException. A null value reaches putString, which removes the
                        // key.
                        editor.putString(key, (String) value);
                    }
                }
            }
        }
        // commit writes synchronously before returning; its success flag is not checked.
        editor.commit();
    }

}
