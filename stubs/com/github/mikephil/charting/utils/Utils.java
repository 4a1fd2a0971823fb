// Small stand-in for the MPAndroidChart class Utils, written from the app's calls (not the library's code).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Unit helpers for the chart classes. */
public final class Utils {
    private Utils() {
    }

    /** Converts a length in density-independent pixels to screen pixels. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
