package app.dialog.actions;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    public static final Object get(Context context, String str, Object obj) {
        Object obj1;
        SharedPreferences sharedPreferences = context.getSharedPreferences("settings", 0);
        if (obj instanceof Boolean) {
            obj1 = Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
        } else {
            if (obj instanceof Float) {
                obj1 = Float.valueOf(sharedPreferences.getFloat(str, ((Number) obj).floatValue()));
            } else {
                if (obj instanceof Integer) {
                    obj1 = Integer.valueOf(sharedPreferences.getInt(str, ((Number) obj).intValue()));
                } else {
                    if (obj instanceof Long) {
                        obj1 = Long.valueOf(sharedPreferences.getLong(str, ((Number) obj).longValue()));
                    } else {
                        if (obj instanceof String) {
                            obj1 = sharedPreferences.getString(str, (String) obj);
                        } else {
                            obj1 = null;
                        }
                    }
                }
            }
        }
        return obj1;
    }

    public static final void put(Context context, String str, Object obj) {
        SharedPreferences.Editor editor = context.getSharedPreferences("settings", 0).edit();
        if (obj instanceof Boolean) {
            editor.putBoolean(str, ((Boolean) obj).booleanValue());
        } else {
            if (obj instanceof Float) {
                editor.putFloat(str, ((Number) obj).floatValue());
            } else {
                if (obj instanceof Integer) {
                    editor.putInt(str, ((Number) obj).intValue());
                } else {
                    if (obj instanceof Long) {
                        editor.putLong(str, ((Number) obj).longValue());
                    } else {
                        editor.putString(str, (String) obj);
                    }
                }
            }
        }
        editor.commit();
    }

}
