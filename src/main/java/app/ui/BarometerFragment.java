package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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

import actionbar.ActionBarHelper;
import base.HostActivity;
import chartdata.LineChartData;
import chartdata.PressureDataSet;
import chartui.ChartDescription;
import chartui.ChartLegend;
import chartui.HorizontalAxis;
import chartui.VerticalAxis;
import chartutils.DensityUtils;
import files.FileUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ThemeManager;
import com.calvomex.samhelper.utils.ThemeMode;

import java.util.ArrayList;

/**
 * Shows live pressure readings as text and as a line chart. Readings arrive through
 * sensorListener, which is built with a reference to this fragment.
 */
public class BarometerFragment extends androidx.fragment.app.r_2 {
    public View rootView;
    public TextView pressureText, altitudeText, sensorText;
    public LinearLayout headerLayout;
    public SensorManager sensorManager = null;
    public Sensor pressureSensor = null;
    public PressureDataSet dataSet;
    public ChartDescription lineDataSet;
    public LineChart chart;
    public final ArrayList entries = new ArrayList<>();
    public int entryIndex = 0;
    public final int maxEntries = 200;
    public float minPressure = 0, maxPressure = 0;
    public BarometerFragment() {
        // Required empty public constructor
    }

    /**
     * Removes the pressure listener that x and F register, so the sensor stops delivering readings
     * to this fragment.
     */
    @Override
    public void D() {
        sensorManager.unregisterListener(this.sensorListener, this.pressureSensor);
        this.E = true;
    }

    /**
     * Registers the same listener and sensor again after D removed them.
     */
    @Override
    public void F() {
        this.E = true;
        this.sensorManager.registerListener(this.sensorListener, this.pressureSensor, 0);
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (this.f != null) {
            this.f.getString("param1");
            this.f.getString("param2");
        }

        S();
    }

    @Override
    public void w(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container) {
        FileUtils.prepare();
        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(2131427400, container, false);
        // With no action bar helper, the app bar title and subtitle keep whatever they showed
        // before. The header below is still shown.
        final ActionBarHelper bar = ((HostActivity) this.h()).getActionBarHelper();
        if (bar != null) {
            bar.setHomeAsUpEnabled(true);
            bar.refresh();


            final TextView appBarText = this.h().findViewById(2131230964);
            final TextView appBarSubtitle = this.h().findViewById(2131230962);
            appBarSubtitle.setVisibility(View.INVISIBLE);
            final TextView collapsedTxt = this.h().findViewById(butterknife.R.id.title);
            appBarText.setText(2131820972);
            collapsedTxt.setText(2131820972);
            final Animation appbarTxtAnim = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            appBarText.setAnimation(appbarTxtAnim);
            collapsedTxt.setAnimation(appbarTxtAnim);
        }
        // get header layout and make it visible
        this.headerLayout = this.h().findViewById(2131230960);
        headerLayout.setVisibility(View.VISIBLE);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // -2 is LayoutParams.WRAP_CONTENT, so the header is sized to fit its buttons.
        layoutParams.height = -2;
        headerLayout.setLayoutParams(layoutParams);

        final Button flashBtn = headerLayout.findViewById(2131230834);
        final Button guideBtn = headerLayout.findViewById(2131230833);
        // Both buttons share one listener class. The second argument picks which action it runs.
        flashBtn.setOnClickListener(new SensorToggleListener(this, 0));
        guideBtn.setOnClickListener(new SensorToggleListener(this, 1));

        this.pressureText = rootView.findViewById(2131230830);
        this.altitudeText = rootView.findViewById(2131230831);
        this.sensorText = rootView.findViewById(2131230832);

        BaseApplication.currentFragment = "FragmentBarometer";
        this.sensorManager = (SensorManager) this.h().getSystemService(Context.SENSOR_SERVICE);
        // get pressure sensor, and register
        this.pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // A delay of 0 is SENSOR_DELAY_FASTEST. sensorListener is set by its field initializer,
        // which runs before x, so it is never null here.
        this.sensorManager.registerListener(this.sensorListener, this.pressureSensor, 0);

        // Pick the text color for the current theme
        final int colorText;
        final int savedMode = ThemeManager.getInstance(SamHelper.appContext).preferences.getInt("theme_mode", 2);
        // Stored mode 0 maps to MODE_ALWAYS_ON, 1 to MODE_ALWAYS_OFF, and anything else, including
        // the default 2, to MODE_FOLLOW_SYSTEM. MODE_ALWAYS_OFF gets dark text.
        if ((savedMode == 0 ? ThemeMode.MODE_ALWAYS_ON : savedMode == 1 ? ThemeMode.MODE_ALWAYS_OFF : ThemeMode.MODE_FOLLOW_SYSTEM) == ThemeMode.MODE_ALWAYS_OFF)
            colorText = Color.parseColor("#252525");
        else {
            final int currentMode = ThemeManager.getInstance(SamHelper.appContext).preferences.getInt("theme_mode", 2);
            if ((currentMode == 0 ? ThemeMode.MODE_ALWAYS_ON : currentMode == 1 ? ThemeMode.MODE_ALWAYS_OFF : ThemeMode.MODE_FOLLOW_SYSTEM) != ThemeMode.MODE_ALWAYS_ON)
                colorText = Color.parseColor("#" + String.format("%02x", Color.red(SamHelper.appContext.getColor(2131034880)))
                        + String.format("%02x", Color.green(SamHelper.appContext.getColor(2131034880)))
                        + String.format("%02x", Color.blue(SamHelper.appContext.getColor(2131034880))));
            else colorText = Color.parseColor("#FAFAFA");
        }

        // Cleared before the data set is built, so every new view starts with an empty chart.
        this.entries.clear();
        this.chart = rootView.findViewById(2131230829);
        chart.setBackgroundColor(SamHelper.appContext.getColor(2131034916));
        chart.getDescription().enabled = true;

        this.lineDataSet = new ChartDescription();
        this.lineDataSet.textSize = DensityUtils.dpToPx(15.0F); // text size
        this.lineDataSet.textColor = colorText;
        this.lineDataSet.text = "";

        this.chart.setHardwareAccelerationEnabled(true);
        // All touch, drag, scale and pinch input is switched off, so the chart only displays.
        this.chart.setTouchEnabled(false);
        this.chart.setDragEnabled(false);
        this.chart.setScaleEnabled(false);
        this.chart.setScaleXEnabled(false);
        this.chart.setScaleYEnabled(false);
        this.chart.setPinchZoom(false);

        final HorizontalAxis xAxis = this.chart.getXAxis();
        // Dashes are 10 px on and 10 px off, starting at phase 0.
        xAxis.gridDashEffect = new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F);
        final VerticalAxis yAxisLeft = this.chart.getAxisLeft();

        xAxis.textColor = colorText;
        yAxisLeft.textColor = colorText;

        final VerticalAxis yAxisRight = this.chart.getAxisRight();
        yAxisRight.enabled = false;

        yAxisLeft.gridDashEffect = new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F);
        // fixed upper and lower bound of the pressure axis
        yAxisLeft.upperBoundSet = true;
        // Each bound is set together with its Set flag. range is recomputed after each assignment,
        // so it ends as |minPressure - maxPressure|. Both fields start at 0 in this class.
        yAxisLeft.upperBound = minPressure;
        yAxisLeft.range = Math.abs(minPressure - yAxisLeft.lowerBound);
        yAxisLeft.lowerBoundSet = true;
        yAxisLeft.lowerBound = maxPressure;
        yAxisLeft.range = Math.abs(yAxisLeft.upperBound - maxPressure);

        // x axis spans 0..maxEntries
        xAxis.upperBoundSet = true;
        // range ends as 200 - 0 = 200. With 11 forced labels and a granularity of 1, labels fall
        // every 20 entries: 0, 20, ..., 200.
        xAxis.upperBound = maxEntries;
        xAxis.range = Math.abs(maxEntries - xAxis.lowerBound);
        xAxis.lowerBoundSet = true;
        xAxis.lowerBound = 0.0F;
        xAxis.range = Math.abs(xAxis.upperBound - 0.0F);
        xAxis.granularity = 1.0F;
        xAxis.granularityEnabled = true;
        xAxis.labelCount = 11;
        xAxis.forceLabelCount = true;

        this.dataSet = new PressureDataSet(this.entries, q(2131820902));
        this.dataSet.mode = 3; // line drawing mode
        // enable legend
        ChartLegend legend = this.chart.getLegend();
        legend.textColor = colorText;
        legend.textSize = DensityUtils.dpToPx(15.0F); // text size for legend

        this.dataSet.drawValues = false; // disable value
        this.dataSet.drawCircles = false;

        final int currentPrimColor = Color.parseColor("#0381fe");

        // Created if missing, then cleared, so the line always has exactly one color.
        if (this.dataSet.colors == null) {
            this.dataSet.colors = new ArrayList<>();
        }

        this.dataSet.colors.clear();
        this.dataSet.colors.add(currentPrimColor);
        // same color for the circles
        if (this.dataSet.circleColors == null) {
            this.dataSet.circleColors = new ArrayList<>();
        }

        // The circles get the same single color as the line.
        this.dataSet.circleColors.clear();
        this.dataSet.circleColors.add(currentPrimColor);

        // line width
        this.dataSet.lineWidth = DensityUtils.dpToPx(2.0F);

        this.dataSet.drawCircleHole = false;
        final LineChartData data = new LineChartData(this.dataSet);
        this.chart.setData(data);

        return rootView;
    }

    public final PressureListener sensorListener = new PressureListener(this);
}
