/*
 * Two thin static wrappers: one assigns the MIME type array to the editor info as given, and the
 * other creates a ShortcutInfo builder, which needs API level 25 or higher.
 */
package com.calvomex.samhelper.utils;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.view.inputmethod.EditorInfo;

public abstract class InputUtils {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
    
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
