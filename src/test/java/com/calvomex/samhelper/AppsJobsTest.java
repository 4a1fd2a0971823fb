/*
 * Robolectric tests of the app manager screen opened from Home's card 3. setUp installs three
 * packages into the shadow package manager, launches the program, opens the card and waits until
 * the background load has posted its result, so every test starts from a bound list sorted by
 * label. Small helpers read row labels, find views in bound rows, tap popup items, type into the
 * search field and pop started intents. The tests check sorting, search filtering, reloads by pull
 * and by package broadcasts, the intents sent by row buttons and menu items, and the APK export to
 * external storage.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.ui.AppManagerFragment;

@RunWith(RobolectricTestRunner.class)
public class AppsJobsTest {

    /**
     * Temporary file used as the Notes package's sourceDir; its content is what the export test
     * reads back, and tearDown deletes it.
     */
    File apk;
    SamHelper activity;
    RecyclerView list;

    /**
     * Adds a package with label, versionName and APK path, and gives it a gray ColorDrawable icon;
     * the icon test tells the default icon from this one by that type.
     */
    static void install(String pkg, String label, String version, String sourceDir) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = sourceDir;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).setApplicationIcon(pkg, new ColorDrawable(Color.GRAY));
    }

    // Three apps besides the program itself; only Alarm has a launcher activity.
    @Before
    public void setUp() throws Exception {
        // The text written here is what exportCopiesTheApkToAppsLabelVersion expects in the saved
        // copy.
        apk = File.createTempFile("notes", ".apk");
        Files.write(apk.toPath(), "apk bytes".getBytes());
        install("org.example.notes", "Notes", "2.1", apk.getPath());
        install("org.example.alarm", "Alarm", "1.0", "/data/app/alarm/base.apk");
        // Zebra's APK lies under /system/app; row 3, which is Zebra once sorted, is the one whose
        // popup hides uninstall.
        install("org.example.zebra", "Zebra", "3", "/system/app/Zebra/Zebra.apk");
        // Only Alarm gets a MAIN/LAUNCHER activity, so the launch test finds a component for row 0
        // and the Notes row starts nothing.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = new ComponentName("org.example.alarm", "org.example.alarm.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        activity = TestApp.launch().get();
        // Kill records are cleared only after launch, so the wasKilled check in the first test
        // sees a kill made while card 3 opens and its list loads.
        ShadowProcess.clearKilledProcesses();
        NavigationTest.clickCard(activity, 3);
        list = loaded();
    }

    @After
    public void tearDown() {
        ShadowView.setUseRealViewAnimations(false);
        apk.delete();
    }

    // While the spinner turns, waits for the loading thread's last message, then lets the main
    // thread handle it.
    RecyclerView loaded() throws Exception {
        // The fragment's handler is read directly to see whether the loading thread has queued
        // message 1.
        AppManagerFragment fragment = (AppManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        // Polls at most 500 times at 10 ms, about 5 s, stopping as soon as the spinner has stopped
        // or message 1 is queued; idling the main looper afterwards runs that message.
        for (int i = 0; i < 500 && swipe.isRefreshing() && !fragment.handler.hasMessages(1); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        return NavigationTest.list(activity);
    }

    /**
     * Joins the label of each row in adapter order with single spaces; trim yields an empty string
     * for an empty list, which the no-match search compares with "". Every position needs a bound
     * holder, or findViewHolderForAdapterPosition returns null.
     */
    String labels() {
        RecyclerView list = NavigationTest.list(activity);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            text.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_view_label)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * Uses the list captured in setUp, so it suits tests that do not reload the list.
     */
    View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Taps the row, then the item of the popup it opens.
    void menu(int position, int item) {
        // The click opens a PopupMenu; ShadowPopupMenu gives the latest one, and the item runs as
        // if tapped, then posted work is idled.
        row(position, R.id.card_view).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    void touch(View view, int action, float y) {
        // x is fixed at 160 and down and event time are the same; only y varies, which is what a
        // vertical pull needs.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 160, y, 0));
    }

    // The user taps into the search field and types.
    void type(String text) {
        EditText field = activity.findViewById(R.id.search_src_text);
        // Focus is requested first so the search field is the focused view when its text changes.
        field.requestFocus();
        // The host reports the focused view only when told.
        shadowOf(activity).setCurrentFocus(field);
        // Setting the text triggers filtering; idling lets any posted list update run before
        // labels() reads the rows.
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the oldest activity intent not yet taken, or null when none was started.
     */
    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsEveryInstalledAppSortedByLabel() {
        // Opening the app manager is expected to have killed the program's own process id.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals("FragmentAppManager", BaseApplication.currentFragment);
        // The program itself is listed with the three installed apps, all sorted by label.
        assertEquals("Alarm Notes SamHelper Zebra", labels());
        assertEquals("org.example.alarm", ((TextView) row(0, R.id.text_view_package)).getText());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout)).isRefreshing());
    }

    @Test
    public void searchFiltersByTheTypedTextAndCloseRestoresTheList() {
        activity.findViewById(R.id.search_button).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the search hides the toolbar title; closing it shows the title again.
        assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());
        // Upper-case NO still finds Notes, and example.zeb, found only in Zebra's package name,
        // finds Zebra: matching ignores case and also looks at package names.
        type("NO");
        assertEquals("Notes", labels());
        type("example.zeb");
        assertEquals("Zebra", labels());
        type("nothing like it");
        assertEquals("", labels());
        activity.findViewById(R.id.search_close_btn).performClick();
        assertEquals("Alarm Notes SamHelper Zebra", labels());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void closingTheSearchWithNothingFocusedRestoresTheList() {
        activity.findViewById(R.id.search_button).performClick();
        type("NO");
        // With no focused view the close button still restores the full list.
        shadowOf(activity).setCurrentFocus(null);
        activity.findViewById(R.id.search_close_btn).performClick();
        assertEquals("Alarm Notes SamHelper Zebra", labels());
    }

    // An app removed before its row is bound again keeps its row, with the default icon.
    @Test
    public void aRowBoundAfterItsAppWasRemovedShowsTheDefaultIcon() {
        // The package and its icon are removed, but the adapter's data still holds Notes, so
        // rebinding row 1 keeps its label.
        shadowOf(activity.getPackageManager()).deletePackage("org.example.notes");
        shadowOf(activity.getPackageManager()).setApplicationIcon("org.example.notes", null);
        list.getAdapter().notifyItemChanged(1);
        // Measure and layout force the changed row to bind again; without them the holder would
        // still show the old gray icon.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("Notes", ((TextView) row(1, R.id.text_view_label)).getText());
        // The icon is no longer the gray ColorDrawable from install, so a default icon was used.
        assertFalse(((android.widget.ImageView) row(1, R.id.icon)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        // Maps is installed before the pull, so only a real reload can list it.
        install("org.example.maps", "Maps", "5", "/data/app/maps/base.apk");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        // Real view animations let the swipe layout run its spinner animations; tearDown turns
        // them off again.
        ShadowView.setUseRealViewAnimations(true);
        // Down at y 10 and moves to 400 and 1200 pull well past the refresh trigger; the up at
        // 1200 starts refreshing.
        touch(swipe, MotionEvent.ACTION_DOWN, 10);
        touch(swipe, MotionEvent.ACTION_MOVE, 400);
        touch(swipe, MotionEvent.ACTION_MOVE, 1200);
        touch(swipe, MotionEvent.ACTION_UP, 1200);
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames: two frames are drawn with the spinner's animation run out.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            Animation animation = swipe.getChildAt(i).getAnimation();
            if (animation != null) {
                // A start time 10 s before uptime zero leaves each animation past its end when the
                // next frame is drawn.
                animation.setStartTime(-10_000);
            }
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        swipe.draw(canvas);
        swipe.draw(canvas);
        loaded();
        // Maps sorts between Alarm and Notes.
        assertEquals("Alarm Maps Notes SamHelper Zebra", labels());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aPackageAddedOrRemovedReloadsTheList() throws Exception {
        install("org.example.maps", "Maps", "5", "/data/app/maps/base.apk");
        // The broadcast carries the package URI; idling delivers it before loaded() waits for the
        // reload.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.maps")));
        ShadowLooper.idleMainLooper();
        loaded();
        assertEquals("Alarm Maps Notes SamHelper Zebra", labels());
        // Notes leaves the package manager before the REMOVED broadcast, so the reload no longer
        // finds it.
        shadowOf(activity.getPackageManager()).removePackage("org.example.notes");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.notes")));
        ShadowLooper.idleMainLooper();
        loaded();
        assertEquals("Alarm Maps SamHelper Zebra", labels());
    }

    @Test
    public void rowButtonsLaunchTheAppAndOpenItsSettings() {
        // Row 0 is Alarm: its first button starts the launcher activity in a new task.
        row(0, R.id.first_container).performClick();
        Intent launch = next();
        assertEquals(new ComponentName("org.example.alarm", "org.example.alarm.Main"), launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Row 1 is Notes: its third button opens the system app details page for that package.
        row(1, R.id.third_container).performClick();
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:org.example.notes", settings.getDataString());
    }

    @Test
    public void anAppWithoutLauncherActivityStartsNothing() {
        // Notes has no launcher activity, so nothing is started.
        row(1, R.id.first_container).performClick();
        assertNull(next());
    }

    @Test
    public void uninstallAsksTheSystemToDeleteThePackage() {
        // Uninstall sends ACTION_DELETE with the package URI instead of removing the package
        // itself.
        menu(1, R.id.uninstall_menu);
        Intent intent = next();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:org.example.notes", intent.getDataString());
    }

    @Test
    public void systemAppsOfferNoUninstall() {
        row(3, R.id.card_view).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Zebra's menu hides uninstall but keeps details; Notes' menu still shows uninstall.
        assertFalse(popup.getMenu().findItem(R.id.uninstall_menu).isVisible());
        assertTrue(popup.getMenu().findItem(R.id.details_menu).isVisible());
        row(1, R.id.card_view).performClick();
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.uninstall_menu).isVisible());
    }

    @Test
    public void exportCopiesTheApkToAppsLabelVersion() throws Exception {
        // Registers the external storage directory so the export can write there.
        File storage = ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        menu(1, R.id.info_menu);
        // The name is label_versionName.apk under Download/SamHelper/Apps, so Notes at 2.1 becomes
        // Notes_2.1.apk.
        File saved = new File(storage, "Download/SamHelper/Apps/Notes_2.1.apk");
        assertEquals("apk bytes", new String(Files.readAllBytes(saved.toPath())));
        // The toast shows the folder relative to external storage, not the full file path.
        assertEquals("Saved: /Download/SamHelper/Apps/", ShadowToast.getTextOfLatestToast());
        saved.delete();
    }

    @Test
    public void exportWithoutAllFilesAccessSavesNothing() {
        File storage = ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // MODE_ERRORED for all-files access makes the export fail: an error toast and no file.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(1, R.id.info_menu);
        assertEquals("Could not save the file", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(storage, "Download/SamHelper/Apps/Notes_2.1.apk").exists());
    }

    @Test
    public void packageInfoOpensTheAppDetailsPage() {
        // Row 3 is Zebra, so the details page is opened for org.example.zebra.
        menu(3, R.id.details_menu);
        Intent intent = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:org.example.zebra", intent.getDataString());
    }
}
