/*
 * Drives the Settings screen and everything reached from it under Robolectric: theme and language
 * choices, the remember-package switch, the About page's update check, the options, info and terms
 * dialogs, and Help. Most tests open Settings through openSettings and then tap rows with tap,
 * which runs the main looper so that posted work is done before the asserts. setUp clears static
 * state left by earlier tests, and tearDown destroys the launched activity and puts back the night
 * mode, the locale and the served page. serve installs a JVM-wide URL handler once, so the update
 * check reads a canned page instead of the network.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;

import com.calvomex.samhelper.utils.ThemeManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import locale.LocaleStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    // The page the update check gets, whatever address it asks for. Without a page only this
    // machine's own addresses open; no test reaches the real network.
    static volatile String page;
    /**
     * Both are created before the factory is installed, so they keep Java's built-in handlers; a
     * non-null httpsBase also marks that the factory is already set.
     */
    static URL httpBase, httpsBase;

    /**
     * URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
     * second call, so later calls only swap the page and return early; synchronized keeps two
     * callers from both reaching the install.
     */
    static synchronized void serve(String html) throws IOException {
        page = html;
        if (httpsBase != null) {
            return;
        }
        httpBase = new URL("http://localhost/");
        httpsBase = new URL("https://localhost/");
        // Returning null for other protocols leaves them to Java's own handlers; the startsWith
        // test catches both http and https, and every such URL created afterwards in this JVM goes
        // through this handler.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (page == null && !url.getHost().equals("localhost") && !url.getHost().equals("127.0.0.1")) {
                    throw new IOException("no network in tests");
                } else if (page == null) {
                    // Resolving the full address against a base URL made before the factory gives
                    // the new URL that base's built-in handler, so the local connection opens
                    // normally instead of coming back into this method.
                    return new URL(url.getProtocol().equals("https") ? httpsBase : httpBase, url.toExternalForm()).openConnection();
                }
                // The page is read when the connection opens, so a later serve call does not
                // change a connection already handed out.
                byte[] body = page.getBytes(StandardCharsets.UTF_8);
                // A fake connection that always answers 200 OK with a single Content-Type header;
                // returning null for any index above 0 ends the header list after that one entry.
                return new HttpURLConnection(url) {
                    @Override public void connect() { connected = true; }
                    @Override public void disconnect() {}
                    @Override public boolean usingProxy() { return false; }
                    @Override public int getResponseCode() { return 200; }
                    @Override public String getResponseMessage() { return "OK"; }
                    @Override public String getHeaderFieldKey(int n) { return n == 0 ? "Content-Type" : null; }
                    @Override public String getHeaderField(int n) { return n == 0 ? "text/html; charset=UTF-8" : null; }
                    @Override public String getContentType() { return getHeaderField(0); }
                    // Each call builds a new stream over the same bytes, so every read starts at
                    // the beginning of the page.
                    @Override public InputStream getInputStream() { return new ByteArrayInputStream(body); }
                };
            }
        });
    }

    /**
     * Language tests change the JVM default locale; the value saved here is restored in tearDown.
     */
    Locale defaultLocale;
    /**
     * Set only by tests that launch through it; tearDown closes it when it is non-null.
     */
    ActivityController<SamHelper> app;

    // Earlier tests leave library caches behind: their live activities, which a new night mode
    // would recreate, and the file roots of their own data directories.
    @Before
    public void setUp() throws Exception {
        // Each pair names a class and one of its private static caches. A Map is emptied directly,
        // and any other non-null value is treated as a Collection; a missing field makes setUp
        // throw.
        for (Object[] cache : new Object[][]{{AppCompatDelegate.class, "sActivityDelegates"}, {FileProvider.class, "sCache"}}) {
            Field field = ((Class<?>) cache[0]).getDeclaredField((String) cache[1]);
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Map) ((Map<?, ?>) value).clear(); else if (value != null) ((Collection<?>) value).clear();
        }
        defaultLocale = Locale.getDefault();
        // The app's static state is reset so each test starts as on a fresh launch; a leftover
        // currentDialog would otherwise be read by inDialog as this test's dialog.
        ThemeManager.instance = null;
        LocaleStore.selectedLocale = null;
        SamHelper.currentDialog = null;
    }

    // The screen closes, so a later change of the night mode recreates no activity of this test.
    @After
    public void tearDown() {
        if (app != null) {
            // The controller steps the activity back down through pause, stop and destroy in
            // lifecycle order.
            app.pause().stop().destroy();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(defaultLocale);
        LocaleStore.selectedLocale = null;
        // Clearing the page puts the handler back into its no-network mode for the next test.
        page = null;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file is read from the same application the activity
     * writes to.
     */
    static SharedPreferences prefs(String name) { return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0); }

    /**
     * A new MenuBuilder is filled from the activity's own options menu on each call, and the item
     * is then selected as a user tap would select it. Idling the looper lets the fragment change
     * finish before the caller checks currentFragment.
     */
    static void menu(SamHelper activity, int id) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each caller starts from the Settings fragment and gets the activity that is live at the
     * moment it returns.
     */
    SamHelper openSettings() {
        app = TestApp.launch();
        menu(app.get(), R.id.menu_settings);
        assertEquals("FragmentSettings", BaseApplication.currentFragment);
        return app.get();
    }

    static void tap(View view) { view.performClick(); ShadowLooper.idleMainLooper(); }
    /**
     * Reads from whichever dialog the app stored last in SamHelper.currentDialog, and throws if
     * none is set.
     */
    static View inDialog(int id) { return SamHelper.currentDialog.findViewById(id); }
    static boolean checked(View view) { return ((CompoundButton) view).isChecked(); }
    /**
     * Takes the oldest activity intent started through the application and removes it from the
     * queue; returns null when nothing was started.
     */
    static Intent nextStartedByApp() { return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    // Opens About from Settings on a network of the given transport (null: none; -1: a network
    // that reports no capabilities) and waits for the update check's answer.
    static TextView about(SamHelper activity, Integer transport) throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (transport == null) {
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            // With transport -1, Math.max turns it into 0 only so the call is valid, because null
            // is passed as the capabilities on the next line instead.
            shadowOf(capabilities).addTransportType(Math.max(transport, 0));
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), transport < 0 ? null : capabilities);
        }
        tap(activity.findViewById(R.id.about_layout));
        assertEquals("FragmentAbout", BaseApplication.currentFragment);
        View progress = activity.findViewById(R.id.indeterminateBar);
        // Polls at most 100 times, 50 ms apart, about five seconds in all, running the main looper
        // each time so that the check's result can post. The loop stops as soon as the progress
        // bar is GONE, and otherwise returns when the time runs out.
        for (int i = 0; i < 100 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity.findViewById(R.id.info_card_message);
    }

    // A new night mode recreates the activity, so each tap looks the screen up again; the new
    // screen checks the stored mode.
    @Test
    public void darkThemeRowsStoreTheModeAndApplyIt() {
        openSettings();
        tap(app.get().findViewById(R.id.theme_dark_layout));
        // A default of -1 makes a missing key fail the assert, because no row stores -1.
        assertEquals(0, prefs("settings").getInt("theme_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(checked(app.get().findViewById(R.id.theme_dark_radio)));
        tap(app.get().findViewById(R.id.theme_light_layout));
        assertEquals(1, prefs("settings").getInt("theme_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        tap(app.get().findViewById(R.id.theme_system_layout));
        assertEquals(2, prefs("settings").getInt("theme_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertTrue(checked(app.get().findViewById(R.id.theme_system_radio)));
    }

    @Test
    public void languageDialogSavesAndAppliesTheChoice() {
        SamHelper activity = openSettings();
        tap(activity.findViewById(R.id.language_layout));
        assertTrue(checked(inDialog(R.id.language_system_radio)));
        tap(inDialog(R.id.language_chinese_simplified_layout));
        assertEquals("zh", prefs("language_setting").getString("key_language", null));
        assertEquals("CN", prefs("language_setting").getString("key_country", null));
        // The activity's configuration already carries zh-CN here, before apply is tapped.
        assertEquals(Locale.SIMPLIFIED_CHINESE, activity.getResources().getConfiguration().getLocales().get(0));
        assertTrue(checked(inDialog(R.id.language_chinese_simplified_radio)));
        assertFalse(checked(inDialog(R.id.language_system_radio)));
        AlertDialog dialog = SamHelper.currentDialog;
        tap(inDialog(R.id.language_apply_button));
        assertFalse(dialog.isShowing());
        assertEquals("FragmentSettings", BaseApplication.currentFragment);
    }

    @Test
    public void languageDialogShowsTheSavedChoiceAndSystemClearsIt() {
        SamHelper activity = openSettings();
        tap(activity.findViewById(R.id.language_layout));
        tap(inDialog(R.id.language_chinese_traditional_radio));
        tap(activity.findViewById(R.id.language_layout));
        assertTrue(checked(inDialog(R.id.language_chinese_traditional_radio)));
        tap(inDialog(R.id.language_system_layout));
        // Choosing the system language removes key_language rather than storing an empty value.
        assertNull(prefs("language_setting").getString("key_language", null));
        // The JVM default locale goes back to the first locale of the system configuration.
        assertEquals(Resources.getSystem().getConfiguration().getLocales().get(0), Locale.getDefault());
        tap(activity.findViewById(R.id.language_layout));
        assertTrue(checked(inDialog(R.id.language_system_radio)));
    }

    @Test
    public void rememberPackageSwitchTogglesThePref() {
        SamHelper activity = openSettings();
        tap(activity.findViewById(R.id.save_package_layout));
        assertTrue(prefs("settings").getBoolean("ifsave_package_name", false));
        // Opening Settings again rebuilds the screen, so this check sees the switch as set from
        // the stored preference.
        menu(activity, R.id.menu_settings);
        assertTrue(checked(activity.findViewById(R.id.save_package_switch)));
        tap(activity.findViewById(R.id.save_package_layout));
        // A default of true makes a missing key fail the assert.
        assertFalse(prefs("settings").getBoolean("ifsave_package_name", true));
        assertFalse(checked(activity.findViewById(R.id.save_package_switch)));
    }

    @Test
    public void aboutShowsTheVersionAndANewerOneFromThePage() throws Exception {
        serve("<html><body><div class=\"list_app_info\">9.9</div></body></html>");
        SamHelper activity = openSettings();
        TextView status = about(activity, NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_number)).getText().toString());
        assertEquals(activity.getString(R.string.info_card_message_00), status.getText().toString());
        View update = activity.findViewById(R.id.card_view_default_update);
        assertEquals(View.VISIBLE, update.getVisibility());
        tap(update);
        Intent intent = nextStartedByApp();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Tapping the card opens a view link whose address ends with this app's package name.
        assertTrue(intent.getDataString().endsWith(activity.getPackageName()));
    }

    @Test
    public void aboutSaysUpToDateWhenThePageHasNoNewerVersion() throws Exception {
        serve("<html><body><span class=\"list_app_info\">1.0</span><span class=\"other\">2.0</span></body></html>");
        SamHelper activity = openSettings();
        TextView status = about(activity, NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals(activity.getString(R.string.info_card_message_01), status.getText().toString());
        assertTrue(activity.findViewById(R.id.card_view_default_update).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aboutFailsTheCheckOnAPageWithoutAVersion() throws Exception {
        serve("<html><body><div class=\"list_app_info\">beta</div></body></html>");
        SamHelper activity = openSettings();
        TextView status = about(activity, NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals(activity.getString(R.string.update_check_failed), status.getText().toString());
        assertTrue(activity.findViewById(R.id.card_view_default_update).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aboutOnANetworkWithoutCapabilitiesChecksNothing() throws Exception {
        SamHelper activity = openSettings();
        assertEquals(activity.getString(R.string.no_internet), about(activity, -1).getText().toString());
    }

    @Test
    public void aboutWithoutNetworkChecksNothingAndItsMenuOpensThePermissionPage() throws Exception {
        SamHelper activity = openSettings();
        assertEquals(activity.getString(R.string.no_internet), about(activity, null).getText().toString());
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_app_permissions));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The intent opens this app's system details page through a package: URI.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    // The target's name is hidden in the code: it is not installed here, so the toast shows.
    @Test
    public void supportLinkWithoutItsTargetOnlyToasts() {
        SamHelper activity = openSettings();
        tap(activity.findViewById(R.id.options_layout));
        AlertDialog dialog = SamHelper.currentDialog;
        tap(inDialog(R.id.options_link_button));
        assertFalse(dialog.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStartedByApp());
    }

    @Test
    public void quickActionOpensTheStoreLink() {
        SamHelper activity = openSettings();
        tap(activity.findViewById(R.id.options_layout));
        AlertDialog dialog = SamHelper.currentDialog;
        tap(inDialog(R.id.options_quick_button));
        assertFalse(dialog.isShowing());
        Intent intent = nextStartedByApp();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith(activity.getPackageName()));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // Only a browser takes the link: the web page opens instead.
    @Test
    public void quickActionWithoutTheStoreAppOpensThePage() {
        SamHelper activity = openSettings();
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting an intent that no registered activity matches throws,
        // so only the browser's https filter can take the link the app falls back to.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity.findViewById(R.id.options_layout));
        tap(inDialog(R.id.options_quick_button));
        Intent intent = nextStartedByApp();
        assertEquals("https", intent.getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void firstStartShowsTheTermsAndAcceptingStopsThem() {
        app = TestApp.start();
        AlertDialog dialog = SamHelper.currentDialog;
        assertTrue(dialog.isShowing());
        Button button = (Button) inDialog(R.id.terms_button);
        tap(button);
        // The first tap relabels the button as agree and loads the bundled terms page without
        // storing anything yet.
        assertEquals(app.get().getString(R.string.agree), button.getText().toString());
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) inDialog(R.id.terms_web)).getLastLoadedUrl());
        assertEquals(0, prefs("settings").getInt("policy_oldVer", 0));
        tap(button);
        // The second tap stores policy_oldVer as 1 and closes the dialog.
        assertEquals(1, prefs("settings").getInt("policy_oldVer", 0));
        assertFalse(dialog.isShowing());
        app.pause().stop().destroy();
        // currentDialog is cleared by hand, so a null after the restart shows that no new terms
        // dialog was opened.
        SamHelper.currentDialog = null;
        app = TestApp.start();
        assertNull(SamHelper.currentDialog);
    }

    @Test
    public void infoDialogButtonsDismissAndAskForTheInstallPermission() {
        SamHelper activity = openSettings();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        menu(activity, R.id.menu_info);
        AlertDialog dialog = SamHelper.currentDialog;
        assertTrue(dialog.isShowing());
        // The iemail button only closes the dialog.
        tap(inDialog(R.id.iemail));
        assertFalse(dialog.isShowing());
        menu(activity, R.id.menu_info);
        tap(inDialog(R.id.sender));
        assertFalse(SamHelper.currentDialog.isShowing());
        Intent intent = nextStartedByApp();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void infoDialogInstallsTheCompanionWhenAllowed() {
        SamHelper activity = openSettings();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        menu(activity, R.id.menu_info);
        tap(inDialog(R.id.sender));
        Intent intent = nextStartedByApp();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue(intent.getDataString().endsWith("screen_mode.apk"));
    }

    @Test
    public void helpRowShowsHelp() {
        SamHelper activity = openSettings();
        tap(activity.findViewById(R.id.help_layout));
        assertEquals("FragmentHelp", BaseApplication.currentFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentSettings", BaseApplication.currentFragment);
    }
}
