// Small stand-in for the MPAndroidChart class XAxis, written from the app's calls (not the library's code).
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels are drawn under the plot. */
public class XAxis extends AxisBase {
}
