package app.ui;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.axis.YAxis;
import app.chart.ChartEntry;
import app.chart.PressureDataSet;
import app.display.DensityUtils;
import app.text.UnitFormatter;

import com.calvomex.samhelper.SamHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Updates the barometer readouts and a scrolling chart that holds at most maxEntries + 1 points.
 */
public final class PressureListener implements SensorEventListener {
    public final BarometerFragment fragment;

    public PressureListener(BarometerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int n) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Events from any other sensor type are ignored.
        if (sensorEvent.sensor.getType() == 6) {
            float pressure = sensorEvent.values[0];
            // One decimal place, e.g. 1013.27 becomes "1013.3" and 0.5 keeps its leading zero as
            // "0.5".
            final String pressureStr = new DecimalFormat("#0.0").format(pressure);
            this.fragment.lineDataSet.text = UnitFormatter.withUnit(pressureStr, "hPa");
            this.fragment.chart.setDescription(this.fragment.lineDataSet);
            // The shift reads slots 0 to maxEntries, so the list must already hold maxEntries + 1
            // entries. With maxEntries 3, values [a,b,c,d] plus a new reading e become [b,c,d,e].
            if (this.fragment.entryIndex > this.fragment.maxEntries) {
                // once full, values shift left and the newest goes into the last slot
                for (int i = 0; i < this.fragment.maxEntries; ++i) {
                    ((ChartEntry) this.fragment.entries.get(i)).value = ((ChartEntry) this.fragment.entries.get(i + 1)).value;
                }
                ((ChartEntry) this.fragment.entries.get(this.fragment.maxEntries)).value = pressure;
                // Incremented below to maxEntries + 1, so every later reading takes the shift path
                // again.
                this.fragment.entryIndex = this.fragment.maxEntries;
            } else {
                this.fragment.entries.add(new ChartEntry(this.fragment.entryIndex, pressure));
            }
            ++this.fragment.entryIndex;
            // minPressure ends up holding the highest reading seen and maxPressure the lowest.
            if (pressure > this.fragment.minPressure) {
                this.fragment.minPressure = pressure;
            }
            // 0.0f marks maxPressure as unset, so the first reading seeds it before the
            // comparison.
            if (this.fragment.maxPressure == 0.0f) {
                this.fragment.maxPressure = pressure;
            }
            if (pressure < this.fragment.maxPressure) {
                this.fragment.maxPressure = pressure;
            }
            this.fragment.pressureText.setText(SamHelper.appContext.getString(2131820786) + "\n" + new DecimalFormat("#0.0").format(this.fragment.minPressure) + "hPa");
            this.fragment.sensorText.setText(SamHelper.appContext.getString(2131820792) + "\n" + new DecimalFormat("#0.0").format(this.fragment.maxPressure) + "hPa");
            // Shows the spread between the two, e.g. 1013.4 and 1010.1 give "3.3hPa".
            this.fragment.altitudeText.setText(SamHelper.appContext.getString(2131820864) + "\n" + new DecimalFormat("#0.0").format(this.fragment.minPressure - this.fragment.maxPressure) + "hPa");
            this.fragment.lineDataSet.text = UnitFormatter.withUnit(pressureStr, "hPa");
            YAxis axisLeft = this.fragment.chart.getAxisLeft();
            // The bounds come from the data set built on the previous reading, since the new one
            // is created further down. A 2 hPa margin goes on each side, e.g. values from 1010.0
            // to 1013.5 give an axis from 1008.0 to 1015.5.
            float axisMaximum = this.fragment.dataSet.maxValue + 2.0f;
            axisLeft.hasCustomMaximum = true;
            axisLeft.maximum = axisMaximum;
            // This range still uses the old minimum. It is recomputed with the new maximum once
            // the minimum is set below.
            axisLeft.range = Math.abs(axisMaximum - axisLeft.minimum);
            YAxis axisLeft2 = this.fragment.chart.getAxisLeft();
            float axisMinimum = this.fragment.dataSet.minValue - 2.0f;
            axisLeft2.hasCustomMinimum = true;
            axisLeft2.minimum = axisMinimum;
            axisLeft2.range = Math.abs(axisLeft2.maximum - axisMinimum);
            PressureDataSet pressureDataSet = new PressureDataSet(this.fragment.entries, SamHelper.appContext.getString(2131820902));
            this.fragment.dataSet = pressureDataSet;
            pressureDataSet.mode = 3;
            pressureDataSet.drawValues = false;
            pressureDataSet.drawCircles = false;
            int color = Color.parseColor("#0381fe");
            // The list is created when absent and then cleared, so the line always carries exactly
            // one color.
            if (pressureDataSet.colors == null) {
                pressureDataSet.colors = new ArrayList<>();
            }
            pressureDataSet.colors.clear();
            pressureDataSet.colors.add(color);
            PressureDataSet circleDataSet = this.fragment.dataSet;
            int circleColor = Color.parseColor("#0381fe");
            if (circleDataSet.circleColors == null) {
                circleDataSet.circleColors = new ArrayList<>();
            }
            circleDataSet.circleColors.clear();
            circleDataSet.circleColors.add(circleColor);
            PressureDataSet pressureDataSet2 = this.fragment.dataSet;
            float dpToPx = DensityUtils.dpToPx(2.0f);
            pressureDataSet2.lineWidth = dpToPx;
            this.fragment.dataSet.drawCircleHole = false;
            this.fragment.chart.notifyDataSetChanged();
            this.fragment.chart.invalidate();
        }
    }
}
