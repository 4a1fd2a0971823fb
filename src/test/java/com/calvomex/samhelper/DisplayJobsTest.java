/*
 * Robolectric tests of the Display screen opened from Home's card 1. Each test opens the screen,
 * drives a row's dialog through clicks and touches, and checks what came out: service intents to
 * the companion package, activity intents, Settings values, shared preferences or summary texts.
 * started() drains the intents the shadow application recorded, so openDisplay can forget those
 * made while opening and later calls see only new ones. The DeniedSecure and DeniedGlobal shadows,
 * named in a test's @Config, make settings writes throw to reach the permission dialogs.
 * resetStatics runs before and after every test, because the dialog and fragment statics it clears
 * outlive one test.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.DisplaySettingsFragment;
import com.calvomex.samhelper.utils.ShapeDialogs;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The Display screen's jobs, from Home's Display card. */
@RunWith(RobolectricTestRunner.class)
public class DisplayJobsTest {

    /**
     * Package of the companion app; installCompanion adds it with a chosen version code, 6 in most
     * tests and 5 for the older-companion case.
     */
    static final String COMPANION = "com.calvomex.samhelper.screenmode";

    /** A phone where this app lacks WRITE_SECURE_SETTINGS (secure and global writes throw). */
    @Implements(Settings.Secure.class)
    public static class DeniedSecure extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static boolean putInt(ContentResolver resolver, String name, int value) {
            throw new SecurityException("WRITE_SECURE_SETTINGS");
        }
    }

    /**
     * Only putFloat is refused here, so global float writes such as the animation scales fail
     * while other settings writes still work.
     */
    @Implements(Settings.Global.class)
    public static class DeniedGlobal extends ShadowSettings.ShadowGlobal {
        @Implementation
        protected static boolean putFloat(ContentResolver resolver, String name, float value) {
            throw new SecurityException("WRITE_SECURE_SETTINGS");
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
    /**
     * Only versionCode and package name are set; the tests tell a version-6 companion from a
     * version-5 one by that code.
     */
    static void installCompanion(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = COMPANION;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = COMPANION;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static SamHelper openDisplay() {
        SamHelper activity = TestApp.launch().get();
        // Card 1 on Home opens the Display screen.
        NavigationTest.clickCard(activity, 1);
        // Forget what opening the screen started.
        started(true);
        started(false);
        return activity;
    }

    /**
     * The container inside each row is the clickable part; clicks on it open that row's dialog.
     */
    static View row(SamHelper activity, int position) {
        return NavigationTest.list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.animated_layout_container);
    }

    /**
     * Idling after the click runs whatever the click posted, such as dialog setup or service
     * starts.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    // The intents the program started since the last call: activities, or services.
    static List<Intent> started(boolean activities) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // Example: if activity A is started before B, B is taken first; inserting each at index 0
        // gives [A, B], so index 0 is the oldest for both kinds, since services are appended in
        // the order taken.
        while ((intent = activities ? shadowOf(app()).getNextStartedActivity() : shadowOf(app()).getNextStartedService()) != null) {
            // The host hands out started activities newest first.
            intents.add(activities ? 0 : intents.size(), intent);
        }
        return intents;
    }

    /**
     * The value extra is compared with equals, so its type matters: 1 is an Integer, 120f a Float
     * and "" a String.
     */
    static void assertCompanion(Intent service, int type, String key, Object value) {
        assertEquals(new ComponentName(COMPANION, "com.calvomex.samhelper.SystemSettingService"), service.getComponent());
        assertEquals(type, service.getIntExtra("type", -1));
        assertEquals(key, service.getStringExtra("key"));
        assertEquals(value, service.getExtras().get("value"));
    }

    // A finger on the view: down and up at its centre, dispatched from its window's root.
    static void touch(View view) {
        // The centre is taken in window coordinates, and dispatching from the root view lets
        // normal touch routing pick the view that gets the event.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measuring 1080 by 200 and laying out makes the list bind rows, so holders exist for the
     * positions the tests pick.
     */
    static View rateRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Before
    @After
    public void resetStatics() throws Exception {
        // These statics keep dialogs and flags from the previous test; without the reset a later
        // test could see a shown promo or open subsettings.
        ShapeDialogs.promoShown = false;
        ShapeDialogs.dialog = null;
        DisplaySettingsFragment.subSettingsOpen = false;
        // The file provider keeps the first files dir it sees for the whole run.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static map, reached by reflection; clearing it makes each test's
        // content URI follow that test's files dir.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void job1ScreenModeSendsTheModeToTheCompanion() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        click(row(activity, 0));
        // Choosing the 1080 option checks its radio button and sends type 1 with value 1 to the
        // companion.
        click(SamHelper.currentDialog.findViewById(R.id.res_1080_linear));
        assertTrue(((RadioButton) SamHelper.currentDialog.findViewById(R.id.res_1080_radio_button)).isChecked());
        assertCompanion(started(false).get(0), 1, "screen_mode_setting", 1);
        List<Intent> activities = started(true);
        // The companion's settings activity is started before the system DisplaySettings page.
        assertEquals("com.calvomex.samhelper.SystemSettingActivity", activities.get(0).getComponent().getClassName());
        assertEquals("com.android.settings.DisplaySettings", activities.get(1).getComponent().getClassName());
    }

    @Test
    public void job2RefreshRateModeIsWritten() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        // A tap on the option's own text is the row's.
        touch(SamHelper.currentDialog.findViewById(R.id.fast_only_mode_radio_button));
        // fast_only_mode writes refresh_rate_mode 1 into secure settings directly.
        assertEquals(1, Settings.Secure.getInt(app().getContentResolver(), "refresh_rate_mode", -1));
        assertTrue(((RadioButton) SamHelper.currentDialog.findViewById(R.id.fast_only_mode_radio_button)).isChecked());
    }

    @Test
    public void job3PeakAndMinimumRatesFromTheLists() {
        installCompanion(6);
        // A peak is stored, no minimum yet.
        Settings.System.putString(app().getContentResolver(), "peak_refresh_rate", "90");
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        // Position 3 of the peak list sends 120f as a type 2 float; position 1 of the minimum list
        // sends 60f and shows 60.0 Hz.
        click(rateRow(ShapeDialogs.peakRateList, 3));
        assertCompanion(started(false).get(0), 2, "peak_refresh_rate", 120f);
        click(rateRow(ShapeDialogs.minRateList, 1));
        assertCompanion(started(false).get(0), 2, "min_refresh_rate", 60f);
        assertTrue(ShapeDialogs.minRateText.getText().toString().endsWith("60.0 Hz"));
    }

    @Test
    public void job4TheRateListIsEditedAndRedrawn() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        click(SamHelper.currentDialog.findViewById(R.id.more_detail));
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        EditText input = dialog.findViewById(R.id.rr_input);
        // The field takes only digits, dots and slashes. An empty entry between two separators is
        // not saved: the field is cleaned for another try.
        input.onCreateInputConnection(new EditorInfo()).commitText("60//9O0/144", 1);
        click(dialog.findViewById(R.id.rr_save_button));
        // The first save only cleans the text and stores nothing; the second save stores
        // 60/90/144, which the peak list shows as three rates, position 2 being 144.
        assertEquals("60/90/144", input.getText().toString());
        assertEquals("", app().getSharedPreferences("settings", 0).getString("rr", ""));
        click(dialog.findViewById(R.id.rr_save_button));
        assertEquals("60/90/144", app().getSharedPreferences("settings", 0).getString("rr", ""));
        assertEquals(3, ShapeDialogs.peakRateList.getAdapter().getItemCount());
        click(rateRow(ShapeDialogs.peakRateList, 2));
        assertCompanion(started(false).get(0), 2, "peak_refresh_rate", 144f);
    }

    @Test
    public void job5ResetSendsPeakAndMinimumToDefault() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        click(SamHelper.currentDialog.findViewById(R.id.open_developer));
        // Reset sends two type 4 intents, peak first and then minimum, each with an empty string
        // as value.
        List<Intent> services = started(false);
        assertCompanion(services.get(0), 4, "peak_refresh_rate", "");
        assertCompanion(services.get(1), 4, "min_refresh_rate", "");
    }

    @Test
    public void job8AnimationSpeedStepsAllThreeScales() {
        Settings.Global.putFloat(app().getContentResolver(), "window_animation_scale", 1.0f);
        SamHelper activity = openDisplay();
        click(row(activity, 3));
        // One tap on the increase button steps 1.0 by 0.01 to 1.01 and writes that to all three
        // scales.
        click(ShapeDialogs.valueText.getRootView().findViewById(R.id.seekbar_inc_button));
        for (String key : new String[]{"window_animation_scale", "transition_animation_scale", "animator_duration_scale"}) {
            assertEquals(1.01f, Settings.Global.getFloat(app().getContentResolver(), key, 0f), 0.0001f);
        }
        assertEquals("1.01", ShapeDialogs.valueText.getText().toString());
        // The fragment's summary shows the new scale too, not only the dialog.
        assertEquals("1.01", DisplaySettingsFragment.animationScaleText.getText().toString());
    }

    // Where a comma is the decimal separator, a step still reads back the value it wrote.
    @Test
    public void animationSpeedStepsWhereTheLocaleWritesDecimalCommas() {
        Locale locale = Locale.getDefault();
        // Germany writes 1,0 rather than 1.0; a step must still parse the value it wrote back. The
        // finally block restores the locale so later tests keep the default.
        Locale.setDefault(Locale.GERMANY);
        try {
            Settings.Global.putFloat(app().getContentResolver(), "window_animation_scale", 1.0f);
            SamHelper activity = openDisplay();
            click(row(activity, 3));
            click(ShapeDialogs.valueText.getRootView().findViewById(R.id.seekbar_dec_button));
            // A decrease from 1.0 gives 0.99.
            assertEquals(0.99f, Settings.Global.getFloat(app().getContentResolver(), "window_animation_scale", 0f), 0.0001f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    // Both step buttons held at once, then let go: each press steps once and nothing repeats after.
    @Test
    public void holdingBothStepButtonsLeavesNoRepeatRunning() throws Exception {
        Settings.Global.putFloat(app().getContentResolver(), "window_animation_scale", 1.0f);
        SamHelper activity = openDisplay();
        click(row(activity, 3));
        View dec = ShapeDialogs.valueText.getRootView().findViewById(R.id.seekbar_dec_button);
        View inc = ShapeDialogs.valueText.getRootView().findViewById(R.id.seekbar_inc_button);
        // Down on decrease, down on increase, then both released: one step each, 1.0 - 0.01 + 0.01
        // = 1.0.
        for (Object[] step : new Object[][]{{dec, MotionEvent.ACTION_DOWN}, {inc, MotionEvent.ACTION_DOWN}, {dec, MotionEvent.ACTION_UP}, {inc, MotionEvent.ACTION_UP}}) {
            ((View) step[0]).dispatchTouchEvent(MotionEvent.obtain(0, 0, (Integer) step[1], 1, 1, 0));
        }
        // 700 ms gives any repeat left running time to fire; if one ran, the value would differ
        // from 1.0.
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
        assertEquals("1.0", ShapeDialogs.valueText.getText().toString());
    }

    // The first four rows publish their summaries for later updates, so their rows are never
    // reused for others.
    @Test
    public void rowsWithPublishedSummariesKeepTheirHolders() {
        SamHelper activity = openDisplay();
        RecyclerView list = NavigationTest.list(activity);
        for (int position = 0; position < 5; position++) {
            // Only position 4 may be recycled; positions 0 to 3 must not be.
            assertEquals(position == 4, list.findViewHolderForAdapterPosition(position).isRecyclable());
        }
    }

    @Test
    public void job9WithoutTheCompanionItsApkIsHandedToTheInstaller() {
        // Without the companion the send button hands its APK to the installer, once installs may
        // be requested.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        SamHelper activity = openDisplay();
        click(row(activity, 0));
        click(SamHelper.currentDialog.findViewById(R.id.sender));
        Intent install = started(true).get(0);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The APK is first written to the external files dir, then shared through the file
        // provider's external_files path.
        assertEquals("content://com.calvomex.samhelper.fileProvider/external_files/screen_mode.apk", install.getDataString());
        assertTrue(new java.io.File(activity.getExternalFilesDir(null), "screen_mode.apk").isFile());
    }

    @Test
    public void job10LongPressUninstallsTheCompanion() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        // A long press on row 1 asks the system to uninstall the companion.
        row(activity, 1).performLongClick();
        Intent delete = started(true).get(0);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + COMPANION, delete.getDataString());
    }

    @Test
    @Config(shadows = DeniedSecure.class)
    public void job19aWithoutPermissionTheGrantDialogCopiesTheAdbCommand() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        click(SamHelper.currentDialog.findViewById(R.id.slow_only_mode_linear));
        // The failed write leaves the slow-only radio unchecked and shows the grant dialog
        // instead.
        assertFalse(((RadioButton) SamHelper.currentDialog.findViewById(R.id.slow_only_mode_radio_button)).isChecked());
        assertTrue(ShapeDialogs.dialog.isShowing());
        // The button copies the adb grant command for this package to the clipboard and closes the
        // dialog.
        click(ShapeDialogs.dialog.findViewById(R.id.super_su_button));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("adb shell pm grant com.calvomex.samhelper android.permission.WRITE_SECURE_SETTINGS", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(ShapeDialogs.dialog.isShowing());
    }

    @Test
    public void anOlderCompanionGetsTheInstallDialogAndTheSettingsPageLeadsBackToTheInstall() {
        installCompanion(5);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        // With a version-5 companion the refresh-rate dialog lacks recyclerViewText1 and offers
        // the install instead.
        assertNull(SamHelper.currentDialog.findViewById(R.id.recyclerViewText1));
        // Installs may not yet be requested, so sending opens a settings page for a result, with
        // request code 1025.
        click(SamHelper.currentDialog.findViewById(R.id.sender));
        ShadowActivity.IntentForResult settingsPage = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1025, settingsPage.requestCode);
        // Drains the settings page so the next call sees only what follows the result.
        started(true);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Even a cancelled result starts the install once installs are allowed.
        shadowOf(activity).receiveResult(settingsPage.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started(true).get(0).getAction());
    }

    @Test
    public void closingTheScreenModeDialogStopsTheCompanionService() {
        installCompanion(6);
        SamHelper activity = openDisplay();
        click(row(activity, 0));
        // Closing the dialog sends the companion a service intent with isStop set.
        click(SamHelper.currentDialog.findViewById(R.id.close_button));
        assertTrue(started(false).get(0).getBooleanExtra("isStop", false));
    }

    @Test
    public void aMinimumAboveThePeakIsRefused() {
        installCompanion(6);
        // The stored peak is 60.0; the minimum at position 3 is refused, so no intent is sent and
        // the summary does not show 120.
        Settings.System.putString(app().getContentResolver(), "peak_refresh_rate", "60.0");
        SamHelper activity = openDisplay();
        click(row(activity, 1));
        click(rateRow(ShapeDialogs.minRateList, 3));
        assertTrue(started(false).isEmpty());
        assertFalse(ShapeDialogs.minRateText.getText().toString().contains("120"));
    }

    @Test
    public void summariesFollowTheObservedSettings() {
        SamHelper activity = openDisplay();
        ContentResolver resolver = app().getContentResolver();
        // The values are written after the screen is open; idling lets its observers rebuild the
        // summaries.
        Settings.System.putString(resolver, "screen_mode_setting", "0");
        Settings.System.putString(resolver, "min_refresh_rate", "60");
        Settings.System.putString(resolver, "peak_refresh_rate", "120");
        Settings.Secure.putInt(resolver, "refresh_rate_mode", 2);
        Settings.Global.putFloat(resolver, "window_animation_scale", 0.5f);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(2131820877), DisplaySettingsFragment.screenModeText.getText().toString());
        // The summary joins the minimum and peak as 60-120 Hz, then the text for mode 2.
        assertEquals("60-120 Hz - " + activity.getString(2131820872), DisplaySettingsFragment.refreshRateText.getText().toString());
        assertEquals("0.5", DisplaySettingsFragment.animationScaleText.getText().toString());
    }

    @Test
    @Config(shadows = DeniedGlobal.class)
    public void withoutPermissionTheAnimationDialogOpensTheGrantDialog() {
        SamHelper activity = openDisplay();
        // Without global write access, opening the animation row shows the grant dialog right
        // away.
        click(row(activity, 3));
        assertTrue(ShapeDialogs.dialog.isShowing());
    }
}
