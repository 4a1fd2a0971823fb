// Small stand-in for the MPAndroidChart class YAxis, written from the app's calls (not the library's code).
package com.github.mikephil.charting.components;

/** A vertical axis; the chart has one on the left and one on the right. */
public class YAxis extends AxisBase {
}
