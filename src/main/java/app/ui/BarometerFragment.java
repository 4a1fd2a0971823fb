/*
 * Shows live readings from the device pressure sensor on a line chart and sets up the shared app
 * bar for this screen. onCreateView inflates the layout, sets the title, wires the start and stop
 * header buttons, registers the pressure listener at the fastest rate and builds the chart over
 * the entries list. The listener is removed in onPause and registered again in onResume, each time
 * with the one instance held in sensorListener. Text colors follow the saved theme mode, and the
 * axis limits come from the maxEntries, maxPressure and minPressure fields.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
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
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ThemeManager;
import com.calvomex.samhelper.utils.ThemeMode;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import com.calvomex.samhelper.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

public class BarometerFragment extends Fragment {
    public View rootView;
    public TextView maxPressureText, pressureRangeText, minPressureText;
    public LinearLayout headerLayout;
    public SensorManager sensorManager = null;
    public Sensor pressureSensor = null;
    public LineDataSet dataSet;
    public Description description;
    public LineChart chart;
    /**
     * The data set is built over this same list, so the chart draws whatever entries it holds.
     */
    public final ArrayList entries = new ArrayList<>();
    public int entryIndex = 0;
    public final int maxEntries = 200;
    /**
     * Read when the view is built to set the left axis limits.
     */
    public float maxPressure = 0, minPressure = 0;
    public BarometerFragment() {
        // Required empty public constructor
    }

    /**
     * Removes the pressure listener that onCreateView and onResume register, so the sensor stops delivering readings
     * to this fragment.
     */
    @Override
    public void onPause() {
        sensorManager.unregisterListener(this.sensorListener, this.pressureSensor);
        super.onPause();
    }

    /**
     * Registers the same listener and sensor again after onPause removed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.sensorManager.registerListener(this.sensorListener, this.pressureSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Turns on the menu callback below, which clears the menu so this screen shows no options.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Fragment menus are created after the activity's, so this also removes items the activity
        // added.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(R.layout.barometer_screen, container, false);
        // The activity must be an AppCompatActivity or this cast throws. The title views belong to
        // the activity's app bar, so they are looked up there, not in rootView.
        final ActionBar bar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.show();


            final TextView appBarText = this.getActivity().findViewById(R.id.titleText);
            final TextView appBarSubtitle = this.getActivity().findViewById(R.id.deviceNameText);
            // INVISIBLE hides the subtitle but keeps the space it takes in the layout.
            appBarSubtitle.setVisibility(View.INVISIBLE);
            final TextView collapsedTxt = this.getActivity().findViewById(R.id.title);
            appBarText.setText(R.string.title_barometer);
            collapsedTxt.setText(R.string.title_barometer);
            // One fade-in animation object is shared by the expanded and collapsed titles.
            final Animation appbarTxtAnim = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            appBarText.setAnimation(appbarTxtAnim);
            collapsedTxt.setAnimation(appbarTxtAnim);
        }
        // get header layout and make it visible
        this.headerLayout = this.getActivity().findViewById(R.id.toolbar_layout);
        // The header belongs to the activity; this screen shows it because the start and stop
        // buttons live there.
        headerLayout.setVisibility(View.VISIBLE);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header is sized to fit its buttons.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        headerLayout.setLayoutParams(layoutParams);

        final Button stopButton = headerLayout.findViewById(R.id.button_stop);
        final Button startButton = headerLayout.findViewById(R.id.button_start);
        // Both buttons use the same listener class, told apart by 0 for stop and 1 for start.
        stopButton.setOnClickListener(new SensorToggleListener(this, 0));
        startButton.setOnClickListener(new SensorToggleListener(this, 1));

        this.maxPressureText = rootView.findViewById(R.id.pressure_max_text);
        this.pressureRangeText = rootView.findViewById(R.id.pressure_range_text);
        this.minPressureText = rootView.findViewById(R.id.pressure_min_text);

        // Records this screen's name in a static field shared across the app.
        BaseApplication.currentFragment = "FragmentBarometer";
        this.sensorManager = (SensorManager) this.getActivity().getSystemService(Context.SENSOR_SERVICE);
        // get pressure sensor, and register
        this.pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // sensorListener is set by its field initializer,
        // which runs before onCreateView, so it is never null here.
        this.sensorManager.registerListener(this.sensorListener, this.pressureSensor, SensorManager.SENSOR_DELAY_FASTEST);

        // Pick the text color for the current theme
        final int colorText;
        // Mode 0 maps to always on, 1 to always off, and any other value, including the default 2
        // when nothing is saved, to follow system. Mode 1 gives dark text #252525, mode 0 gives
        // #FAFAFA, and the rest take the tint color.
        final int savedMode = ThemeManager.getInstance(SamHelper.appContext).preferences.getInt("theme_mode", 2);
        if ((savedMode == 0 ? ThemeMode.MODE_ALWAYS_ON : savedMode == 1 ? ThemeMode.MODE_ALWAYS_OFF : ThemeMode.MODE_FOLLOW_SYSTEM) == ThemeMode.MODE_ALWAYS_OFF)
            colorText = Color.parseColor("#252525");
        else {
            // The preference is read again with the same mapping, so this test only separates
            // always on from follow system.
            final int currentMode = ThemeManager.getInstance(SamHelper.appContext).preferences.getInt("theme_mode", 2);
            // The tint is rebuilt as a six-digit hex string from its red, green and blue parts,
            // which drops its alpha: red 3, green 129 and blue 254 give #0381fe, drawn fully
            // opaque.
            if ((currentMode == 0 ? ThemeMode.MODE_ALWAYS_ON : currentMode == 1 ? ThemeMode.MODE_ALWAYS_OFF : ThemeMode.MODE_FOLLOW_SYSTEM) != ThemeMode.MODE_ALWAYS_ON)
                colorText = Color.parseColor("#" + String.format("%02x", Color.red(SamHelper.appContext.getColor(R.color.color_tint)))
                        + String.format("%02x", Color.green(SamHelper.appContext.getColor(R.color.color_tint)))
                        + String.format("%02x", Color.blue(SamHelper.appContext.getColor(R.color.color_tint))));
            else colorText = Color.parseColor("#FAFAFA");
        }

        // Resetting the list and index on each view creation makes a rebuilt chart start empty at
        // index 0, not carry on with the old series.
        this.entries.clear();
        this.entryIndex = 0;
        this.chart = rootView.findViewById(R.id.pressure_chart);
        chart.setBackgroundColor(SamHelper.appContext.getColor(R.color.color_chart_background));
        chart.getDescription().setEnabled(true);

        this.description = new Description();
        this.description.setTextSize(15.0F); // text size in dp, stored as px
        this.description.setTextColor(colorText);
        this.description.setText("");

        this.chart.setHardwareAccelerationEnabled(true);
        // With touch, drag, scaling and pinch zoom all off, the chart only displays data and
        // cannot be panned or zoomed.
        this.chart.setTouchEnabled(false);
        this.chart.setDragEnabled(false);
        this.chart.setScaleEnabled(false);
        this.chart.setScaleXEnabled(false);
        this.chart.setScaleYEnabled(false);
        this.chart.setPinchZoom(false);

        final XAxis xAxis = this.chart.getXAxis();
        // Dashes are 10 long with gaps of 10 and no phase offset; the left axis gets the same
        // pattern below.
        xAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        final YAxis yAxisLeft = this.chart.getAxisLeft();

        xAxis.setTextColor(colorText);
        yAxisLeft.setTextColor(colorText);

        final YAxis yAxisRight = this.chart.getAxisRight();
        // Only the left axis shows pressure values.
        yAxisRight.setEnabled(false);

        yAxisLeft.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        // fixed upper and lower bound of the pressure axis. Both fields start at 0 in this class,
        // so the range ends as |maxPressure - minPressure|.
        yAxisLeft.setAxisMaximum(maxPressure);
        yAxisLeft.setAxisMinimum(minPressure);

        // x axis spans 0..maxEntries: range 200 - 0 = 200. With 11 forced labels and a
        // granularity of 1, labels fall every 20 entries: 0, 20, ..., 200.
        xAxis.setAxisMaximum(maxEntries);
        xAxis.setAxisMinimum(0.0F);
        xAxis.setGranularity(1.0F);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(11, true);

        // The localized label is the text the legend shows beside the line color.
        this.dataSet = new LineDataSet(this.entries, getString(R.string.pressure_label));
        // Cubic Bezier mode smooths the line between readings instead of joining them with
        // straight segments.
        this.dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // line drawing mode
        // enable legend
        Legend legend = this.chart.getLegend();
        legend.setTextColor(colorText);
        legend.setTextSize(15.0F); // text size for legend, in dp

        // With values and circles both off, only the line itself is drawn.
        this.dataSet.setDrawValues(false); // disable value
        this.dataSet.setDrawCircles(false);

        final int currentPrimColor = Color.parseColor("#0381fe");

        // The line always has exactly one color.
        this.dataSet.setColor(currentPrimColor);
        this.dataSet.setCircleColor(currentPrimColor);

        // line width, in dp
        this.dataSet.setLineWidth(2.0F);

        this.dataSet.setDrawCircleHole(false);
        // The chart holds a single data set.
        final LineData data = new LineData(this.dataSet);
        this.chart.setData(data);

        return rootView;
    }

    /**
     * Built once at construction, so registration in onCreateView and onResume and removal in
     * onPause all pass the same object, which SensorManager needs to match them.
     */
    public final PressureListener sensorListener = new PressureListener(this);
}
