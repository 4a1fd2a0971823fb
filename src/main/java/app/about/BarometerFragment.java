/*
 * Shows live barometric pressure from the device's default pressure sensor as a scrolling line
 * chart, with text for the highest reading, the lowest reading and their range. onCreateView
 * inflates the view, wires Start and Stop buttons found in the activity's barometer container,
 * registers the sensor listener and styles the chart. Each sensor event then updates the shared
 * entry list, the max and min fields and the three texts, and asks the chart to redraw. onPause
 * and onResume detach and reattach the listener, and Stop and Start do the same on demand. The
 * listener uses chart, chartDescription, dataSet and the TextViews, so onCreateView has to run
 * before any reading is handled.
 */
package app.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.dialog.actions.ThemeManager;
import app.util.AppHelper;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BarometerFragment extends androidx.fragment.app.Fragment {
    public LineChart chart;
    public Description chartDescription;
    public LinearLayout containerLayout;
    public LineDataSet dataSet;
    public TextView maxText;
    public TextView minText;
    public View rootView;
    public SensorManager sensorManager = null;
    public Sensor barometerSensor = null;
    /**
     * Points plotted by the chart. The list grows to maxEntries + 1 entries with x values 0
     * through maxEntries, then stays that size while old y values are shifted out.
     */
    public final ArrayList entryArrayList = new ArrayList();
    /**
     * Number of entries added so far; once the window is full it is pinned at maxEntries + 1.
     */
    public int entryCount = 0;
    /**
     * Highest x index in the window: with 200 the chart holds 201 points, at x 0 to 200.
     */
    public int maxEntries = 200;
    /**
     * These are running extremes of every reading this fragment instance has seen. A minValue of 0
     * stands for "no reading yet".
     */
    public float maxValue = 0.0f;
    public float minValue = 0.0f;
    /**
     * For each pressure event, the reading is formatted, shown as the chart description and
     * appended or scrolled into the window. The extremes and their texts are then updated, the
     * left axis is refit and the chart is redrawn.
     */
    public final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public final void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public final void onSensorChanged(SensorEvent sensorEvent) {
            // Type 6 is Sensor.TYPE_PRESSURE, whose values[0] is the pressure in hPa. Events of
            // any other type are ignored.
            if (sensorEvent.sensor.getType() == 6) {
                float pressure = sensorEvent.values[0];
                // The pattern #0.0 keeps at least one integer digit and exactly one fraction
                // digit, so 1013.256 becomes "1013.3".
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                String format = decimalFormat.format(pressure);
                BarometerFragment.this.chartDescription.mText = a0.d_2.j(format, "hPa");
                BarometerFragment barometerFragment = BarometerFragment.this;
                barometerFragment.chart.setDescription(barometerFragment.chartDescription);
                // Readings 0 to 200 each add an entry and raise entryCount to 201. From reading
                // 201 on, this branch runs: the oldest y value is dropped instead of adding an
                // entry, so the x values stay 0 to 200 and the line scrolls left.
                if (BarometerFragment.this.entryCount > BarometerFragment.this.maxEntries) {
                    // shift all values one slot to the left and put the new one at the end
                    for (int i = 0; i < BarometerFragment.this.maxEntries; i++) {
                        ((Entry) BarometerFragment.this.entryArrayList.get(i)).mY = ((Entry) BarometerFragment.this.entryArrayList.get(i + 1)).getY();
                    }
                    ((Entry) BarometerFragment.this.entryArrayList.get(BarometerFragment.this.maxEntries)).mY = pressure;
                    BarometerFragment barometerFragment2 = BarometerFragment.this;
                    // Keeps entryCount at 201 so every later reading also takes this branch.
                    barometerFragment2.entryCount = barometerFragment2.maxEntries + 1;
                } else {
                    // Before the window fills, an entry's x value is its arrival index, so the
                    // tenth reading lands at x = 9.
                    BarometerFragment.this.entryArrayList.add(new Entry(BarometerFragment.this.entryCount, pressure));
                    BarometerFragment.this.entryCount++;
                }
                BarometerFragment barometerFragment3 = BarometerFragment.this;
                if (pressure > barometerFragment3.maxValue) {
                    barometerFragment3.maxValue = pressure;
                }
                // The first reading seeds the minimum. Without this, the minimum would stay at 0,
                // below any real pressure.
                if (barometerFragment3.minValue == 0.0f) {
                    barometerFragment3.minValue = pressure;
                }
                if (pressure < barometerFragment3.minValue) {
                    barometerFragment3.minValue = pressure;
                }
                // Each label is the localized caption, a line break, and the formatted value with
                // hPa appended. The range is max minus min, so 1015.2 and 1012.7 give "2.5hPa".
                barometerFragment3.maxText.setText(SamHelper.context.getString(R.string.maxText) + "\n" + decimalFormat.format(BarometerFragment.this.maxValue) + "hPa");
                BarometerFragment.this.minText.setText(SamHelper.context.getString(R.string.minText) + "\n" + decimalFormat.format(BarometerFragment.this.minValue) + "hPa");
                BarometerFragment.this.rangeText.setText(SamHelper.context.getString(R.string.rangeText) + "\n" + decimalFormat.format(BarometerFragment.this.maxValue - BarometerFragment.this.minValue) + "hPa");
                BarometerFragment.this.chartDescription.mText = a0.d_2.j(format, "hPa");
                // Refits the left axis to the dataSet field's min and max, with 2 hPa of margin on
                // each side. The field is read before it is rebuilt below, so these bounds come
                // from the data set made at the end of the previous event, or in onCreateView.
                BarometerFragment.this.chart.getAxisLeft().setAxisMaximum(BarometerFragment.this.dataSet.mYMax + 2.0f);
                BarometerFragment.this.chart.getAxisLeft().setAxisMinimum(BarometerFragment.this.dataSet.mYMin - 2.0f);
                // A fresh data set is built over the same entry list with the same styling as in
                // onCreateView.
                BarometerFragment.this.dataSet = new LineDataSet(BarometerFragment.this.entryArrayList, SamHelper.context.getString(R.string.label_pressure));
                BarometerFragment.this.dataSet.mMode = 3;
                BarometerFragment.this.dataSet.mDrawValues = false;
                BarometerFragment.this.dataSet.mDrawCircles = false;
                BarometerFragment.this.dataSet.setColor(Color.parseColor("#0381fe"));
                BarometerFragment.this.dataSet.setCircleColor(Color.parseColor("#0381fe"));
                LineDataSet currentDataSet = BarometerFragment.this.dataSet;
                currentDataSet.mLineWidth = Utils.convertDpToPixel(2.0f);
                BarometerFragment.this.dataSet.mDrawCircleHole = false;
                // The chart still holds the LineData given in onCreateView, whose data set wraps
                // this same entry list. notifyDataSetChanged therefore lets the chart pick up the
                // new and shifted entries, and invalidate requests a redraw.
                BarometerFragment.this.chart.notifyDataSetChanged();
                BarometerFragment.this.chart.invalidate();
            }
        }
    };
    public TextView rangeText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = this.mArguments;
        if (bundle2 != null) {
            bundle2.getString("param1");
            this.mArguments.getString("param2");
        }
        // Makes onCreateOptionsMenu run, and that method empties the menu while this fragment is
        // shown.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppHelper.verifyAppIntegrity();
        this.rootView = layoutInflater.inflate(R.layout.barometer_fragment, viewGroup, false);
        // The title views belong to the activity layout and are changed only when the activity has
        // a support action bar. Both views get the barometer title and share one blink animation.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView textView = (TextView) getActivity().findViewById(R.id.actionbar_title);
            TextView fixedBadge = (TextView) getActivity().findViewById(R.id.fixed_badge);
            // 4 is View.INVISIBLE, so the badge is hidden but keeps its space.
            fixedBadge.setVisibility(4);
            TextView textView2 = (TextView) getActivity().findViewById(R.id.skeleton);
            textView.setText(R.string.mf_title_barometer);
            textView2.setText(R.string.mf_title_barometer);
            Animation animation = AnimationUtils.loadAnimation(SamHelper.context, R.anim.blink);
            textView.setAnimation(animation);
            textView2.setAnimation(animation);
        }
        // The container with the Start and Stop buttons lives in the activity, not in rootView. It
        // is made visible (0 is View.VISIBLE) and sized to wrap its content (-2 is WRAP_CONTENT).
        this.containerLayout = (LinearLayout) getActivity().findViewById(R.id.barometer_container);
        containerLayout.setVisibility(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.height = -2;
        containerLayout.setLayoutParams(layoutParams);
        Button stopButton = (Button) containerLayout.findViewById(R.id.button_stop);
        Button startButton = (Button) containerLayout.findViewById(R.id.button_start);
        // Stop only unregisters the listener and leaves the entries, extremes and texts as they
        // are. Start then registers it again at the fastest rate (0), and new readings continue in
        // the same window.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BarometerFragment barometerFragment = BarometerFragment.this;
                barometerFragment.sensorManager.unregisterListener(barometerFragment.sensorEventListener, barometerFragment.barometerSensor);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BarometerFragment barometerFragment = BarometerFragment.this;
                barometerFragment.sensorManager.registerListener(barometerFragment.sensorEventListener, barometerFragment.barometerSensor, 0);
            }
        });
        this.maxText = (TextView) this.rootView.findViewById(R.id.max_value);
        this.rangeText = (TextView) this.rootView.findViewById(R.id.range_value);
        this.minText = (TextView) this.rootView.findViewById(R.id.min_value);
        BaseApplication.currentFragment = "FragmentBarometer";
        // The listener is registered here, before the chart and data set are assigned below.
        // Without a Handler, sensor events are delivered on the main thread, so none is handled
        // until this method has returned.
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService("sensor");
        this.sensorManager = sensorManager;
        Sensor defaultSensor = sensorManager.getDefaultSensor(6);
        this.barometerSensor = defaultSensor;
        this.sensorManager.registerListener(this.sensorEventListener, defaultSensor, 0);
        String str;
        int parseColor;
        // Picks one text colour for the description, axes and legend by theme mode: a fixed colour
        // for mode 2, another for mode 1, and the changer_bg resource colour otherwise.
        if (ThemeManager.getInstance(SamHelper.context).getThemeMode() == 2) {
            str = "#252525";
            parseColor = Color.parseColor(str);
        } else if (ThemeManager.getInstance(SamHelper.context).getThemeMode() == 1) {
            str = "#FAFAFA";
            parseColor = Color.parseColor(str);
        } else {
            // Rebuilds changer_bg as a #rrggbb string and drops its alpha. For example, 0x80336699
            // becomes "#336699", which parseColor turns back into the opaque 0xFF336699.
            Context context = SamHelper.context;
            StringBuffer stringBuffer = new StringBuffer();
            int color = context.getColor(R.color.changer_bg);
            stringBuffer.append("#");
            stringBuffer.append(String.format("%02x", Color.red(color)));
            stringBuffer.append(String.format("%02x", Color.green(color)));
            stringBuffer.append(String.format("%02x", Color.blue(color)));
            str = stringBuffer.toString();
            parseColor = Color.parseColor(str);
        }
        // A new view starts an empty plot at x = 0. maxValue and minValue are not reset here, so
        // the max and min texts keep earlier extremes of this instance.
        this.entryArrayList.clear();
        this.entryCount = 0;
        LineChart lineChart = (LineChart) this.rootView.findViewById(R.id.line_chart);
        this.chart = lineChart;
        lineChart.setBackgroundColor(SamHelper.context.getColor(R.color.primary));
        this.chart.getDescription().mEnabled = true;
        Description description = new Description();
        this.chartDescription = description;
        description.a();
        description.mTextColor = parseColor;
        description.mText = "";
        this.chart.setHardwareAccelerationEnabled(true);
        // Touch, drag and every scale and zoom gesture are switched off, so the chart only
        // displays data.
        this.chart.setTouchEnabled(false);
        this.chart.setDragEnabled(false);
        this.chart.setScaleEnabled(false);
        this.chart.setScaleXEnabled(false);
        this.chart.setScaleYEnabled(false);
        this.chart.setPinchZoom(false);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.mGridDashPathEffect = new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f);
        YAxis axisLeft = this.chart.getAxisLeft();
        xAxis.mTextColor = parseColor;
        axisLeft.mTextColor = parseColor;
        this.chart.getAxisRight().mEnabled = false;
        axisLeft.mGridDashPathEffect = new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f);
        // The y range starts at the stored extremes, which are 0 and 0 on first creation. It stays
        // there until the listener refits it on the first reading.
        axisLeft.setAxisMaximum(this.maxValue);
        axisLeft.setAxisMinimum(this.minValue);
        // The x axis is fixed to 0..maxEntries. With 11 forced labels over 200 units, the labels
        // fall every 20: 0, 20, ..., 200.
        xAxis.setAxisMaximum(this.maxEntries);
        xAxis.setAxisMinimum(0.0f);
        xAxis.mGranularity = 1.0f;
        xAxis.mGranularityEnabled = true;
        xAxis.mLabelCount = 11;
        xAxis.mForceLabels = true;
        // This data set wraps entryArrayList itself, so entries added by the listener reach the
        // chart without another setData call.
        LineDataSet newDataSet = new LineDataSet(this.entryArrayList, getString(R.string.label_pressure));
        this.dataSet = newDataSet;
        newDataSet.mMode = 3;
        Legend legend = this.chart.getLegend();
        legend.mTextColor = parseColor;
        legend.a();
        this.dataSet.mDrawValues = false;
        this.dataSet.mDrawCircles = false;
        this.dataSet.setColor(Color.parseColor("#0381fe"));
        this.dataSet.setCircleColor(Color.parseColor("#0381fe"));
        LineDataSet styledDataSet = this.dataSet;
        styledDataSet.mLineWidth = Utils.convertDpToPixel(2.0f);
        this.dataSet.mDrawCircleHole = false;
        this.chart.setData(new LineData(this.dataSet));
        return this.rootView;
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        // Re-attaches the listener that onPause detaches, again at the fastest rate.
        this.sensorManager.registerListener(this.sensorEventListener, this.barometerSensor, 0);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes every item from the menu passed in, so this screen shows no options menu
        // entries.
        menu.clear();
    }

    @Override
    public final void onPause() {
        // Detaches the listener so no readings arrive until onResume or the Start button registers it
        // again.
        this.sensorManager.unregisterListener(this.sensorEventListener, this.barometerSensor);
        this.mCalled = true;
    }

    @Override
    public final void onDestroy() {
        this.mCalled = true;
    }
}
