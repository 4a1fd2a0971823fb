// Small stand-in for the MPAndroidChart class LineData, written from the app's calls (not the library's code).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets one chart shows, with their joint extremes. */
public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Lets every set recompute its extremes after its entries changed. */
    public void notifyDataChanged() {
        for (LineDataSet set : mDataSets) set.notifyDataSetChanged();
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) v = Math.min(v, set.getYMin());
        return v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) v = Math.max(v, set.getYMax());
        return v;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) v = Math.min(v, set.getXMin());
        return v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) v = Math.max(v, set.getXMax());
        return v;
    }
}
