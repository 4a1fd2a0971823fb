/*
 * Robolectric tests that launch the app through TestApp, open Home's Phone info card and check
 * each row against values seeded beforehand: Settings tables, system properties and StatFs blocks.
 * They then open the barometer from that screen's menu and drive a shadow pressure sensor through
 * the application's SensorManager. Some tests override properties after launch and still expect
 * them in the rows, so the rows take their values when the card opens. The barometer tests read
 * the chart through its first data set and count registered listeners to follow stop, start,
 * pause, resume and back.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

/** Jobs 47 and 48: Home → Phone info, and the live barometer from its menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    // Opens Home's Phone info card and returns the value of each of its rows.
    static String[] phoneInfo(SamHelper activity) {
        // Card index 4 is Phone info; clicking it both switches the fragment and fills the list
        // read below.
        NavigationTest.clickCard(activity, 4);
        RecyclerView list = NavigationTest.list(activity);
        // One value per adapter item; findViewHolderForAdapterPosition gives null for an unbound
        // row, so this needs every row to be laid out.
        String[] values = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.phone_info_value)).getText().toString();
        }
        return values;
    }

    /**
     * Sensor events and the listener checks in the tests both go through this manager.
     */
    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Each reading becomes its own single-value event, so three readings make three events. The
     * tests assert right after feeding without idling the looper.
     */
    static void feed(Sensor sensor, float... readings) {
        for (float reading : readings) {
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{reading}).build());
        }
    }

    static String text(SamHelper activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static LineDataSet chart(SamHelper activity) {
        // The tests treat data set 0 as the pressure series and count its entries.
        return ((LineChart) activity.findViewById(R.id.pressure_chart)).getData().getDataSets().get(0);
    }

    @Test
    public void phoneInfoShowsTheDeviceFacts() {
        Context context = RuntimeEnvironment.getApplication();
        // default_device_name is set in the Global table here; the later tests use the System and
        // Secure tables instead.
        Settings.Global.putString(context.getContentResolver(), "default_device_name", "Galaxy");
        Settings.Global.putString(context.getContentResolver(), "device_name", "My phone");
        // These overrides come before launch, so they are in place when the card reads them.
        ShadowSystemProperties.override("ril.hw_ver", "REV1.0");
        ShadowSystemProperties.override("ro.csc.sales_code", "EUX");
        ShadowSystemProperties.override("ro.boot.warranty_bit", "1");
        ShadowSystemProperties.override("ril.rfcal_date", "20230105");
        ShadowSystemProperties.override("ro.vendor.multisim.simslotcount", "2");
        // 100 GiB of data partition, 40 GiB of it free, in blocks of 4 KiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 26214400, 10485760, 10485760);
        SamHelper activity = TestApp.launch().get();

        String[] rows = phoneInfo(activity);
        // currentFragment is a static name that every test reads after navigating.
        assertEquals("FragmentPhoneInfo", BaseApplication.currentFragment);
        assertEquals("My phone", text(activity, R.id.deviceNameText));
        assertEquals(15, rows.length);
        // The default name from Settings.Global gets a parenthesised suffix; the user's own name
        // goes to the title text instead.
        assertEquals("Galaxy(ROBOLECTRIC)", rows[0]);
        // TestApp's product code SM-S911BZKDEUB ends with the sales code EUB: province K, country Z.
        assertEquals(context.getString(R.string.region_k), rows[1]);
        assertEquals("15(API 35)", rows[2]);
        // Rows with no value show the string "null" rather than an empty string.
        assertEquals("null", rows[3]);
        assertEquals("REV1.0", rows[4]);
        assertEquals("EUX", rows[5]);
        // The warranty bit "1" is shown in hex form as "0x1".
        assertEquals("0x1", rows[6]);
        // The host has no Widevine scheme.
        assertEquals("null", rows[7]);
        assertEquals("null", rows[8]);
        assertEquals("20230105", rows[9]);
        assertEquals("2", rows[10]);
        assertEquals("1000 mAh", rows[11]);
        // This host has no /sys/class/power_supply/battery and sysfs takes no new files.
        assertEquals("null/null", rows[12]);
        // The first part depends on the host, so it is matched by pattern. The 100 GiB data
        // partition is expected as 128G and its 40 GiB free as 40.
        assertTrue(rows[13], rows[13].matches("\\d+\\.\\d/\\d+G \\| 40/128G"));
        // Either form of the swap row passes, since the host may or may not report swap.
        assertTrue(rows[14].equals(context.getString(R.string.swap_none)) || rows[14].matches("\\d+\\.\\d/\\d+\\.\\dG"));
    }

    @Test
    public void barometerShowsReadingsAndStopsStartsAndGoesBack() {
        // The sensor must be added before launch so the barometer finds a pressure sensor when it
        // opens.
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors()).addSensor(pressure);
        SamHelper activity = TestApp.launch().get();
        NavigationTest.clickCard(activity, 4);
        shadowOf(activity).clickMenuItem(R.id.barometer);
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentBarometer", BaseApplication.currentFragment);
        assertEquals(activity.getString(R.string.title_barometer), text(activity, R.id.titleText));
        // The first registered listener is the barometer's; it is kept to check that start
        // registers the same object again.
        SensorEventListener listener = shadowOf(sensors()).getListeners().get(0);
        assertTrue(shadowOf(sensors()).hasListener(listener, pressure));

        feed(pressure, 1013.2f, 1010.1f, 1015.5f);
        // 1015.5 and 1010.1 are the extremes of 1013.2, 1010.1 and 1015.5.
        assertEquals(activity.getString(R.string.pressure_highest) + "\n1015.5hPa", text(activity, R.id.pressure_max_text));
        assertEquals(activity.getString(R.string.pressure_lowest) + "\n1010.1hPa", text(activity, R.id.pressure_min_text));
        // 1015.5 − 1010.1 = 5.4 hPa.
        assertEquals(activity.getString(R.string.pressure_range) + "\n5.4hPa", text(activity, R.id.pressure_range_text));
        LineChart chart = activity.findViewById(R.id.pressure_chart);
        assertEquals("1015.5hPa", chart.getDescription().getText());
        LineDataSet set = chart(activity);
        assertEquals(3, set.getEntryCount());
        assertEquals(1010.1f, set.getEntryForIndex(1).getY(), 0.001f);
        // X values are entry indexes counted from 0, so the third reading sits at x = 2.
        assertEquals(2f, set.getEntryForIndex(2).getX(), 0f);
        // The axis bounds follow the readings before the last one, 2 hPa apart.
        assertEquals(1008.1f, chart.getAxisLeft().getAxisMinimum(), 0.001f);
        // 1008.1 = 1010.1 − 2 and 1015.2 = 1013.2 + 2, the extremes of the first two readings, so
        // the last reading of 1015.5 lies above this maximum.
        assertEquals(1015.2f, chart.getAxisLeft().getAxisMaximum(), 0.001f);

        activity.findViewById(R.id.button_stop).performClick();
        // Stop leaves no listener, so the 900 hPa reading fed next never reaches the chart.
        assertTrue(shadowOf(sensors()).getListeners().isEmpty());
        feed(pressure, 900f);
        // The data set fetched before the stop is still the one that gets counted, so this relies
        // on the chart keeping the same object.
        assertEquals(3, set.getEntryCount());
        activity.findViewById(R.id.button_start).performClick();
        assertTrue(shadowOf(sensors()).hasListener(listener, pressure));
        feed(pressure, 1011f);
        assertEquals(4, set.getEntryCount());

        // Going back returns to Phone info and must also unregister the listener.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentPhoneInfo", BaseApplication.currentFragment);
        assertTrue(shadowOf(sensors()).getListeners().isEmpty());
    }

    @Test
    public void nameFromTheSystemTableAndAProvinceDRegion() {
        Context context = RuntimeEnvironment.getApplication();
        // The System table's default name is used when the Global one is not set.
        Settings.System.putString(context.getContentResolver(), "default_device_name", "Tab");
        SamHelper activity = TestApp.launch().get();
        // Country letter D, province letter D: the province name comes first.
        ShadowSystemProperties.override("ril.product_code", "SM-X700NDDXKOO");
        ShadowSystemProperties.override("ril.sales_code", "KOO");
        String[] rows = phoneInfo(activity);
        assertEquals("Tab(ROBOLECTRIC)", rows[0]);
        assertEquals(context.getString(R.string.region_d) + " " + context.getString(R.string.region_sub_d), rows[1]);
    }

    @Test
    public void missingValuesAndASalesCodeThatIsNotThePhonesShowNull() {
        Context context = RuntimeEnvironment.getApplication();
        // The Secure table is the third source for the default name.
        Settings.Secure.putString(context.getContentResolver(), "default_device_name", "Fold");
        ShadowSystemProperties.override("ro.csc.sales_code", "XAA");
        SamHelper activity = TestApp.launch().get();
        // Neither sales code ends the product code SM-S911BZKDEUB.
        ShadowSystemProperties.override("ril.sales_code", "XAA");
        String[] rows = phoneInfo(activity);
        assertEquals("Fold(ROBOLECTRIC)", rows[0]);
        assertEquals("null", rows[1]);
        // The hardware version and warranty bit were never set in this test, so both rows show
        // "null".
        assertEquals("null", rows[4]);
        assertEquals("null", rows[6]);
    }

    @Test
    public void phoneWithoutSamsungPropertiesOpensWithNoRegionAndThePlainWarrantyBit() {
        SamHelper activity = TestApp.launch().get();
        // Empty codes give no region at all, which opens the card without a failure.
        ShadowSystemProperties.override("ril.product_code", "");
        ShadowSystemProperties.override("ril.sales_code", "");
        // Without ro.boot.warranty_bit, ro.warranty_bit is read, and "0" shows as "0x0".
        ShadowSystemProperties.override("ro.warranty_bit", "0");
        String[] rows = phoneInfo(activity);
        assertEquals("null", rows[1]);
        assertEquals("0x0", rows[6]);
    }

    @Test
    public void barometerPausesResumesIgnoresOtherSensorsAndScrollsWhenFull() {
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors()).addSensor(pressure);
        ActivityController<SamHelper> controller = TestApp.launch();
        SamHelper activity = controller.get();
        NavigationTest.clickCard(activity, 4);
        shadowOf(activity).clickMenuItem(R.id.barometer);
        ShadowLooper.idleMainLooper();

        // Pausing the activity unregisters the sensor listener and resuming registers it again.
        controller.pause();
        assertTrue(shadowOf(sensors()).getListeners().isEmpty());
        controller.resume();
        assertFalse(shadowOf(sensors()).getListeners().isEmpty());

        // This accelerometer was never added to the manager; its event must add no entry.
        feed(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), 5f);
        assertEquals(0, chart(activity).getEntryCount());
        // 201 points fill the chart; each later reading shifts the values left.
        for (int i = 0; i <= 201; i++) {
            feed(pressure, 1000f + i);
        }
        LineDataSet set = chart(activity);
        assertEquals(201, set.getEntryCount());
        // The oldest reading, 1000, was dropped, so index 0 now holds 1001.
        assertEquals(1001f, set.getEntryForIndex(0).getY(), 0f);
        assertEquals(1201f, set.getEntryForIndex(200).getY(), 0f);
        // X values are renumbered after the shift: the newest point is at x = 200, not 201.
        assertEquals(200f, set.getEntryForIndex(200).getX(), 0f);
    }
}
