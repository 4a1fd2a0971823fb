// Small stand-in for the MPAndroidChart class Description, written from the app's calls (not the library's code).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** A line of text the chart draws in its lower right corner. */
public class Description extends ComponentBase {
    private String mText = "";

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
