/*
 * Feeds barometer readings into BarometerFragment's line chart and its highest, lowest and range
 * labels. Each pressure event sets the description text, then either appends an entry or shifts a
 * full window of entries, updates the extremes, rescales the left axis, and rebuilds and styles a
 * LineDataSet over the shared entries list. All state lives in fields of the fragment, which this
 * listener reads and writes directly.
 */
package app.ui;

import com.calvomex.samhelper.R;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.calvomex.samhelper.SamHelper;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;

public final class PressureListener implements SensorEventListener {
    public final BarometerFragment fragment;

    public PressureListener(BarometerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Events from other sensor types are ignored; for TYPE_PRESSURE, values[0] holds the
        // pressure in hPa.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PRESSURE) {
            float pressure = sensorEvent.values[0];
            // Pattern #0.0 keeps one decimal and at least one integer digit, so 1013.27 becomes
            // 1013.3.
            final String pressureStr = new DecimalFormat("#0.0").format(pressure);
            this.fragment.description.setText(pressureStr + "hPa");
            this.fragment.chart.setDescription(this.fragment.description);
            // Starting from entryIndex 0, maxEntries 3 fills x 0 to 3 with four readings; the
            // fifth sees entryIndex 4 > 3, moves each Y value one slot left and puts the new value
            // at x 3, so the x positions never change.
            if (this.fragment.entryIndex > this.fragment.maxEntries) {
                // once full, values shift left and the newest goes into the last slot
                for (int i = 0; i < this.fragment.maxEntries; ++i) {
                    ((Entry) this.fragment.entries.get(i)).setY(((Entry) this.fragment.entries.get(i + 1)).getY());
                }
                ((Entry) this.fragment.entries.get(this.fragment.maxEntries)).setY(pressure);
                // Reset to maxEntries so that the increment below brings it back to maxEntries +
                // 1, which sends every later reading down the shifting branch.
                this.fragment.entryIndex = this.fragment.maxEntries;
            } else {
                this.fragment.entries.add(new Entry(this.fragment.entryIndex, pressure));
            }
            ++this.fragment.entryIndex;
            // maxPressure ends up holding the highest reading seen and minPressure the lowest.
            if (pressure > this.fragment.maxPressure) {
                this.fragment.maxPressure = pressure;
            }
            // 0.0f marks minPressure as unset, so the first reading seeds it before the
            // comparison.
            if (this.fragment.minPressure == 0.0f) {
                this.fragment.minPressure = pressure;
            }
            if (pressure < this.fragment.minPressure) {
                this.fragment.minPressure = pressure;
            }
            // The range is the highest minus the lowest reading; for example, 1013.9 and 1012.4
            // give 1.5hPa.
            this.fragment.maxPressureText.setText(SamHelper.appContext.getString(R.string.pressure_highest) + "\n" + new DecimalFormat("#0.0").format(this.fragment.maxPressure) + "hPa");
            this.fragment.minPressureText.setText(SamHelper.appContext.getString(R.string.pressure_lowest) + "\n" + new DecimalFormat("#0.0").format(this.fragment.minPressure) + "hPa");
            this.fragment.pressureRangeText.setText(SamHelper.appContext.getString(R.string.pressure_range) + "\n" + new DecimalFormat("#0.0").format(this.fragment.maxPressure - this.fragment.minPressure) + "hPa");
            this.fragment.description.setText(pressureStr + "hPa");
            YAxis axisLeft = this.fragment.chart.getAxisLeft();
            // The bounds come from the data set built on the previous event, because dataSet is
            // reassigned only below, so dataSet must be set before the first reading; a Y span of
            // 1010 to 1014 gives an axis from 1008 to 1016.
            axisLeft.setAxisMaximum(this.fragment.dataSet.getYMax() + 2.0f);
            axisLeft.setAxisMinimum(this.fragment.dataSet.getYMin() - 2.0f);
            // A new data set is built over the same entries list on every event and stored in the
            // fragment, so all styling below is applied again each time.
            LineDataSet pressureDataSet = new LineDataSet(this.fragment.entries, SamHelper.appContext.getString(R.string.pressure_label));
            this.fragment.dataSet = pressureDataSet;
            pressureDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            pressureDataSet.setDrawValues(false);
            pressureDataSet.setDrawCircles(false);
            // The line always carries exactly one color.
            pressureDataSet.setColor(Color.parseColor("#0381fe"));
            this.fragment.dataSet.setCircleColor(Color.parseColor("#0381fe"));
            // line width, in dp
            this.fragment.dataSet.setLineWidth(2.0f);
            this.fragment.dataSet.setDrawCircleHole(false);
            // notifyDataSetChanged makes the chart recompute from its data, and invalidate
            // schedules the redraw.
            this.fragment.chart.notifyDataSetChanged();
            this.fragment.chart.invalidate();
        }
    }
}
