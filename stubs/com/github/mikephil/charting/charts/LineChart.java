// Small stand-in for the MPAndroidChart class LineChart, written from the app's calls (not the library's code).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * A view that plots its data sets as polylines between the axis bounds, with dashed grid lines,
 * axis labels, a legend and a description underneath. It only displays: the touch, drag and
 * scale switches are kept but no gestures are handled.
 */
public class LineChart extends View {
    private LineData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * These switches are only stored and no touch is ever handled here, unlike the library, where
     * they govern highlighting, dragging and zooming.
     */
    private boolean mTouchEnabled = true, mDragEnabled = true, mPinchZoom = false;
    private boolean mScaleXEnabled = true, mScaleYEnabled = true;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DecimalFormat mLabelFormat = new DecimalFormat("#0.#");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Recomputes the data extremes after entries changed; call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub still draws its axes over a 0..0 range, whereas the library shows
        // its no-data text instead and draws nothing else.
        boolean hasData = mData != null && !mData.getDataSets().isEmpty();
        float[] x = mXAxis.resolve(hasData ? mData.getXMin() : 0f, hasData ? mData.getXMax() : 0f);
        float[] yl = mAxisLeft.resolve(hasData ? mData.getYMin() : 0f, hasData ? mData.getYMax() : 0f);
        float[] yr = mAxisRight.resolve(hasData ? mData.getYMin() : 0f, hasData ? mData.getYMax() : 0f);

        // Plot area: room for the y labels at the sides, the x labels and the footer below.
        float pad = Utils.convertDpToPixel(8f);
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        float footer = 0f;
        if (mLegend.isEnabled() && hasData) footer = mLegend.getTextSize();
        if (mDescription.isEnabled()) footer = Math.max(footer, mDescription.getTextSize());
        if (footer > 0f) bottom -= footer + pad;
        if (mXAxis.isEnabled()) bottom -= mXAxis.getTextSize() + pad / 2f;
        if (mAxisLeft.isEnabled()) left += labelWidth(mAxisLeft, yl) + pad / 2f;
        if (mAxisRight.isEnabled()) right -= labelWidth(mAxisRight, yr) + pad / 2f;
        if (right <= left || bottom <= top) return;

        // Grid lines and labels.
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.isEnabled()) {
            setText(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
            mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            int n = mXAxis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float v = x[0] + i * (x[1] - x[0]) / (n - 1);
                float px = left + (right - left) * i / (n - 1);
                gridLine(canvas, px, top, px, bottom);
                // X labels always go below the plot area here, while the library places the x axis
                // at the top unless its position is changed.
                canvas.drawText(mLabelFormat.format(v), px, bottom + pad / 2f + mXAxis.getTextSize(), mTextPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, yl, left, right, top, bottom, left - pad / 2f, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, yr, left, right, top, bottom, right + pad / 2f, Paint.Align.LEFT);

        // The data: each set as a polyline in the left axis range, clipped to the plot area.
        if (hasData) {
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            for (LineDataSet set : mData.getDataSets()) {
                int count = set.getEntryCount();
                if (count == 0) continue;
                mPath.reset();
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = left + (e.getX() - x[0]) / (x[1] - x[0]) * (right - left);
                    // Every set is scaled by the left axis range in this stub; the library scales
                    // each set by the axis it depends on, so sets bound to the right axis are
                    // placed differently there.
                    float py = bottom - (e.getY() - yl[0]) / (yl[1] - yl[0]) * (bottom - top);
                    if (i == 0) mPath.moveTo(px, py);
                    else mPath.lineTo(px, py);
                }
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeJoin(Paint.Join.ROUND);
                mLinePaint.setStrokeCap(Paint.Cap.ROUND);
                mLinePaint.setStrokeWidth(set.getLineWidth());
                mLinePaint.setColor(set.getColor());
                canvas.drawPath(mPath, mLinePaint);
                drawPoints(canvas, set, x, yl, left, right, top, bottom);
            }
            canvas.restore();
        }

        // Footer: legend on the left, description on the right.
        float baseline = getHeight() - pad;
        if (mLegend.isEnabled() && hasData) {
            setText(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
            float box = mLegend.getTextSize() * 0.8f;
            float lx = pad;
            mLinePaint.setStyle(Paint.Style.FILL);
            for (LineDataSet set : mData.getDataSets()) {
                mLinePaint.setColor(set.getColor());
                canvas.drawRect(lx, baseline - box, lx + box, baseline, mLinePaint);
                lx += box + pad / 2f;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, lx, baseline, mTextPaint);
                lx += mTextPaint.measureText(label) + pad;
            }
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            setText(mDescription.getTextColor(), mDescription.getTextSize(), Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - pad, baseline, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float left, float right,
                           float top, float bottom, float textX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        setText(axis.getTextColor(), axis.getTextSize(), align);
        mGridPaint.setPathEffect(axis.getGridDashPathEffect());
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            float v = range[0] + i * (range[1] - range[0]) / (n - 1);
            float py = bottom - (bottom - top) * i / (n - 1);
            gridLine(canvas, left, py, right, py);
            canvas.drawText(mLabelFormat.format(v), textX, py + axis.getTextSize() / 3f, mTextPaint);
        }
    }

    /** Circles and value labels, each only when the set asks for them. */
    private void drawPoints(Canvas canvas, LineDataSet set, float[] x, float[] y, float left,
                            float right, float top, float bottom) {
        if (!set.isDrawCirclesEnabled() && !set.isDrawValuesEnabled()) return;
        // Circles use a fixed 4dp radius and a 2dp hole here, while the library takes both sizes
        // from the data set.
        float radius = Utils.convertDpToPixel(4f);
        setText(set.getColor(), Utils.convertDpToPixel(9f), Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = left + (e.getX() - x[0]) / (x[1] - x[0]) * (right - left);
            float py = bottom - (e.getY() - y[0]) / (y[1] - y[0]) * (bottom - top);
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px, py, radius, mLinePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mLinePaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2f, mLinePaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(mLabelFormat.format(e.getY()), px, py - radius - 2f, mTextPaint);
            }
        }
    }

    private void gridLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        mPath.reset();
        mPath.moveTo(x0, y0);
        mPath.lineTo(x1, y1);
        canvas.drawPath(mPath, mGridPaint);
    }

    private void setText(int color, float size, Paint.Align align) {
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(align);
    }

    /** Width of the wider of an axis's two end labels, in the axis text size. */
    private float labelWidth(AxisBase axis, float[] range) {
        mTextPaint.setTextSize(axis.getTextSize());
        return Math.max(mTextPaint.measureText(mLabelFormat.format(range[0])),
                mTextPaint.measureText(mLabelFormat.format(range[1])));
    }
}
