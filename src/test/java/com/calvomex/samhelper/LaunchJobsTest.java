/*
 * Drives the real activity under Robolectric from the home list into the Display screen, taps its
 * rows and checks what each tap does: the intent it starts, the permission it requests, the
 * shortcut it pins or the dialog it opens. The helpers build on one another. openDisplay stores
 * the activity in a field, row and tapRow lay out that activity's list to reach a holder, and
 * started pops the next intent the shadow recorded. The icon tests go one screen further through
 * openIcons, then read back the icon_blacklist and clock_seconds secure settings after each switch
 * tap. The DeniedSecure shadow is registered for every test, and its static flag is cleared by
 * setUp and tearDown.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.utils.ShapeDialogs;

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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog.actions.PrefsHelper;

/**
 * Jobs 11-18: the Display rows that open system screens, the dial codes and the status-bar icons
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchJobsTest.DeniedSecure.class)
public class LaunchJobsTest {

    // Settings.Secure as the host has it; with denied set, a write fails as without WRITE_SECURE_SETTINGS.
    @Implements(Settings.Secure.class)
    public static class DeniedSecure extends ShadowSettings.ShadowSecure {
        /**
         * Static so that the shadow's static putString can read it. Because it outlives a single
         * test, setUp and tearDown both clear it.
         */
        static boolean denied;

        /**
         * Only putString is replaced. When the flag is clear it hands the write to the stock
         * shadow, so stored values read back as usual.
         */
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            if (denied) {
                throw new SecurityException("WRITE_SECURE_SETTINGS");
            }
            return ShadowSettings.ShadowSecure.putString(resolver, name, value);
        }
    }

    /**
     * Set by openDisplay. row, tapRow and started all act on it, so a test must open the Display
     * screen, directly or through openIcons, before calling them.
     */
    SamHelper activity;

    @Before
    public void setUp() {
        DeniedSecure.denied = false;
        // Cleared so that the grant-dialog test only passes if its own tap showed the promo, not
        // an earlier test.
        ShapeDialogs.promoShown = false;
    }

    @After
    public void tearDown() {
        // Cleared again after each test, so a failed assertion in the denial test cannot leave
        // writes blocked for later tests.
        DeniedSecure.denied = false;
    }

    // Home → Display card; the Display rows then lie in the screen's list.
    SamHelper openDisplay() {
        activity = TestApp.launch().get();
        NavigationTest.clickCard(activity, 1);
        // Position 1 of the home list is the Display card, and the tag check stops the test at
        // once if it opened something else.
        assertEquals("FragmentFunction", BaseApplication.currentFragment);
        return activity;
    }

    static RecyclerView laidOut(RecyclerView list) {
        // An exact measure and layout make the list bind a holder for every row that fits, so
        // findViewHolderForAdapterPosition returns a view rather than null far down the list. The
        // height is greater than the 4000 that NavigationTest.list uses.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    View row(int position) {
        // A position past what the list holds yields a null holder, and the test then fails with a
        // NullPointerException.
        return laidOut(NavigationTest.list(activity)).findViewHolderForAdapterPosition(position).itemView;
    }

    void tapRow(int position) {
        row(position).findViewById(R.id.animated_layout_container).performClick();
        // Idling runs the work the click posted to the main looper, such as showing a dialog or
        // switching fragments, before the test inspects the result.
        ShadowLooper.idleMainLooper();
    }

    Intent started() {
        // Each call removes the intent it returns from the shadow's queue, and returns null when
        // nothing was started. A second call therefore sees the next launch, not the same one.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertLaunch(Intent intent, String pkg, String cls, String action) {
        // Expects an explicit component. An intent without one fails here with a
        // NullPointerException rather than a mismatch.
        assertEquals(pkg, intent.getComponent().getPackageName());
        assertEquals(cls, intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
    }

    @Test
    public void filesRowOpensFiles() {
        openDisplay();
        tapRow(4);
        assertLaunch(started(), "com.google.android.documentsui", "com.android.documentsui.files.FilesActivity", Intent.ACTION_MAIN);
    }

    @Test
    public void longPressOnFilesPinsAShortcut() {
        openDisplay();
        // The pinned list is read straight after the long click without idling the looper, so the
        // pin request has to happen inside the click handler.
        row(4).findViewById(R.id.animated_layout_container).performLongClick();
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The short label must equal the row's display_files string, and the intent must point at
        // the same target a plain tap launches.
        assertEquals(activity.getString(R.string.display_files), pinned.get(0).getShortLabel().toString());
        assertLaunch(pinned.get(0).getIntent(), "com.google.android.documentsui", "com.android.documentsui.files.FilesActivity", Intent.ACTION_MAIN);
    }

    // A launcher that cannot pin gets no request.
    @Test
    public void longPressOnFilesPinsNothingWhereTheLauncherCannotPin() {
        openDisplay();
        // Pin support is switched off only after the screen is built. The empty pinned list then
        // shows that the long press checked support rather than pinning anyway.
        shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        row(4).findViewById(R.id.animated_layout_container).performLongClick();
        assertTrue(activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    @Test
    public void demoModeOrTheStatusBarIconsScreen() {
        openDisplay();
        tapRow(5);
        // Row 5 shows a dialog held in SamHelper.currentDialog. Its image card closes the dialog
        // and starts the demo-mode screen, while the accept card used below moves to the
        // status-bar icons screen.
        SamHelper.currentDialog.findViewById(R.id.image_clickable).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SamHelper.currentDialog.isShowing());
        assertLaunch(started(), "com.android.systemui", "com.android.systemui.DemoMode", "com.android.settings.action.DEMO_MODE");
        // A second tap opens a fresh dialog, which currentDialog then refers to.
        tapRow(5);
        SamHelper.currentDialog.findViewById(R.id.accept_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentSystemUI", BaseApplication.currentFragment);
        assertEquals(activity.getString(R.string.display_status_bar), ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void mobileNetworkRowOpensTheSimList() {
        openDisplay();
        tapRow(6);
        assertLaunch(started(), "com.android.settings", "com.android.settings.Settings$MobileNetworkListActivity", "android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS");
    }

    @Test
    public void radioInfoRowAsksForThePhoneStateThenOpensRadioInfo() {
        openDisplay();
        tapRow(7);
        // Rows 7 and 8 both request with code 3. The intent is recorded although no grant is
        // simulated, so the launch does not wait for the permission result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertLaunch(started(), "com.android.phone", "com.android.phone.settings.RadioInfo", Intent.ACTION_MAIN);
    }

    @Test
    public void hiddenNetworkRowOpensHiddenNetworkSettings() {
        openDisplay();
        tapRow(8);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertLaunch(started(), "com.samsung.android.app.telephonyui", "com.samsung.android.app.telephonyui.hiddennetworksetting.MainActivity",
                "com.samsung.android.app.telephonyui.action.HiddenNetworkSetting");
    }

    @Test
    public void dialCodeCardsDialTheirCodes() {
        openDisplay();
        tapRow(9);
        RecyclerView cards = laidOut(SamHelper.currentDialog.findViewById(R.id.sub_settings_item));
        String[] codes = {"*#9900#", "*#0*#", "*#0808#", "*#2663#", "*#0228#", "*#0011#"};
        // Checking the adapter size first makes the loop cover every card, no more and no fewer.
        assertEquals(codes.length, cards.getAdapter().getItemCount());
        for (int i = 0; i < codes.length; i++) {
            cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.animated_layout_container).performClick();
            // One intent is popped per click, so a card that starts nothing fails on the null that
            // follows.
            Intent intent = started();
            assertEquals(Intent.ACTION_DIAL, intent.getAction());
            assertEquals("tel", intent.getData().getScheme());
            // The scheme-specific part must equal the code with its star and hash characters
            // intact, for example "*#0*#" for the second card.
            assertEquals(codes[i], intent.getData().getSchemeSpecificPart());
        }
        SamHelper.currentDialog.findViewById(R.id.sub_settings_close_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SamHelper.currentDialog.isShowing());
    }

    // Home → Display → status-bar icons dialog → accept: the icons screen.
    RecyclerView openIcons() {
        openDisplay();
        tapRow(5);
        SamHelper.currentDialog.findViewById(R.id.accept_button).performClick();
        ShadowLooper.idleMainLooper();
        return laidOut(NavigationTest.list(activity));
    }

    static View iconRow(RecyclerView list, String key) {
        // Scans every adapter position. This relies on laidOut having bound all rows, since an
        // unbound position gives a null holder.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.switch_title), summary = row.findViewById(R.id.switch_subtitle);
            // A row matches when either its subtitle or its title equals the key, so one helper
            // finds a row whichever of the two texts carries the name.
            if (key.equals(summary.getText().toString()) || key.equals(title.getText().toString())) {
                return row;
            }
        }
        // Failing with the key names the missing row in the test report.
        throw new AssertionError(key);
    }

    static boolean tapIcon(RecyclerView list, String key) {
        View row = iconRow(list, key);
        row.findViewById(R.id.switch_card).performClick();
        // Returns the toggle state after the click. For the ordinary icons, unchecked means the
        // name is now written into icon_blacklist.
        return ((SwitchCompat) row.findViewById(R.id.switch_toggle)).isChecked();
    }

    static String blacklist() {
        // Null until something writes the setting; the denied-write test relies on this.
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), "icon_blacklist");
    }

    @Test
    public void iconRowsToggleTheBlacklistAndClockSeconds() throws Exception {
        RecyclerView list = openIcons();
        // Traced: hiding wifi writes "wifi", hiding nfc appends it to give "wifi,nfc", and showing
        // wifi again removes only that name, leaving "nfc".
        assertFalse(tapIcon(list, "wifi"));
        assertEquals("wifi", blacklist());
        assertFalse(tapIcon(list, "nfc"));
        assertEquals("wifi,nfc", blacklist());
        assertTrue(tapIcon(list, "wifi"));
        assertEquals("nfc", blacklist());
        // clock_seconds reads 1 before the seconds row is touched. getInt throws
        // SettingNotFoundException when the setting is absent, hence the throws clause.
        assertEquals(1, Settings.Secure.getInt(activity.getContentResolver(), "clock_seconds"));
        // Here a tap turns the seconds row off and writes 0 to clock_seconds.
        assertFalse(tapIcon(list, "slimindicator_show_seconds"));
        assertEquals(0, Settings.Secure.getInt(activity.getContentResolver(), "clock_seconds"));
    }

    // The list: the known icons, then names found in the pref copy or the setting; the pref keeps
    // those extra names, and opening the screen leaves the setting as it was.
    @Test
    public void iconsScreenAddsListedNamesAndKeepsTheSetting() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "icon_blacklist", "wifi,zzz_extra,zzz_extra");
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "icon_blacklist", "yyy_old");
        RecyclerView list = openIcons();
        // Exactly two extra rows follow the known icons, so the count minus 2 is the number of
        // known rows. zzz_extra is the last row and appears once, although the setting lists it
        // twice.
        int known = list.getAdapter().getItemCount() - 2;
        assertEquals("zzz_extra", ((TextView) list.findViewHolderForAdapterPosition(known + 1).itemView.findViewById(R.id.switch_title)).getText().toString());
        // The pref now holds its own name followed by the new name taken from the setting, without
        // the repeat.
        assertEquals("yyy_old,zzz_extra", PrefsHelper.get(activity, "icon_blacklist", ""));
        // Opening the screen only read the setting, so its repeated entry is still there.
        assertEquals("wifi,zzz_extra,zzz_extra", blacklist());
        // Switches follow the setting, not the pref. wifi is listed in the setting and shows off;
        // yyy_old is only in the pref and shows on.
        assertFalse(((SwitchCompat) iconRow(list, "wifi").findViewById(R.id.switch_toggle)).isChecked());
        assertTrue(((SwitchCompat) iconRow(list, "yyy_old").findViewById(R.id.switch_toggle)).isChecked());
        // A toggle also drops repeated names.
        assertTrue(tapIcon(list, "zzz_extra"));
        // Turning zzz_extra on removes both of its copies and leaves "wifi".
        assertEquals("wifi", blacklist());
    }

    @Test
    public void onASamsungPhoneTheSecondsRowIsOnWhenListed() throws Exception {
        // With this manufacturer the seconds row takes the reversed sense asserted below.
        ShadowBuild.setManufacturer("samsung");
        RecyclerView list = openIcons();
        // Written after the screen opens, so the taps start from the value 5.
        Settings.Secure.putInt(activity.getContentResolver(), "clock_seconds", 5);
        assertTrue(tapIcon(list, "slimindicator_show_seconds"));
        // The first tap turns the row on and lists its name. Across both taps clock_seconds stays
        // at 5, so on this manufacturer the row does not write that setting.
        assertEquals("slimindicator_show_seconds", blacklist());
        assertFalse(tapIcon(list, "slimindicator_show_seconds"));
        assertEquals(5, Settings.Secure.getInt(activity.getContentResolver(), "clock_seconds"));
    }

    @Test
    public void withoutWriteSecureSettingsATapOpensTheGrantDialog() {
        RecyclerView list = openIcons();
        // Denial starts only after the screen is open, so building the list is unaffected and only
        // the tap's write fails.
        DeniedSecure.denied = true;
        // The switch stays checked and the blacklist stays unset, so a failed write changes
        // neither the view nor the setting.
        assertTrue(tapIcon(list, "wifi"));
        assertNull(blacklist());
        assertTrue(ShapeDialogs.promoShown);
        // The promo dialog is what appears instead, and it must offer the shell_button option.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.shell_button) != null);
    }

    @Test
    public void aScreenThatIsNotThereEndsInAToast() {
        openDisplay();
        // With activity checking on, starting an intent that no registered activity handles throws
        // instead of being recorded. Row 6 must catch that and show error_toast, and nothing
        // reaches the started queue.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRow(6);
        assertNull(started());
        assertEquals(activity.getString(R.string.error_toast), ShadowToast.getTextOfLatestToast());
    }
}
