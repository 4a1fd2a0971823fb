// Small stand-in for the MPAndroidChart class Legend, written from the app's calls (not the library's code).
package com.github.mikephil.charting.components;

/** The chart's key: one colour box and label per data set, drawn below the plot. */
public class Legend extends ComponentBase {
}
