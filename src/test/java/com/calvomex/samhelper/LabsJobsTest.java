/*
 * Robolectric tests for Home's Lock Labs list, where labs are faked as packages in the shadow
 * PackageManager and the list is laid out at a fixed size so every row has a view holder. Taps,
 * long presses, popup items, options-menu items and a touch drag are driven on the rows. Results
 * are read back from the shadows: the next started intent, the latest toast and pinned shortcuts.
 * The order is also read from the "settings" preferences under "lock_labs_sort", stored as a
 * bracketed list of quoted package names or "" after a reset. The options menu is built once per
 * test and reused, so later visibility and title changes show on the same Menu.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.fragments.FragmentLockLabs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Most tests go through openLabs, so qstuner and multistar are installed in rows 0 and 1 and
 * lockstar, not installed, is in row 2.
 */
@RunWith(RobolectricTestRunner.class)
public class LabsJobsTest {

    /**
     * Package names of labs the screen lists; each test installs only some of them.
     */
    static final String QSTUNER = "com.samsung.android.qstuner";
    static final String MULTISTAR = "com.samsung.android.multistar";
    static final String RECENTS = "com.samsung.android.pluginrecents";
    static final String LOCKSTAR = "com.samsung.systemui.lockstar";
    static final String CAPTURE = "com.samsung.android.app.captureplugin";

    // Installs a lab; with an activity name it also gets a launcher activity.
    static void install(String pkg, String activity) {
        // Installing puts the package in the shadow PackageManager so the screen sees it as
        // installed; without an activity name it has nothing to launch.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(pm).installPackage(info);
        if (activity != null) {
            ComponentName component = new ComponentName(pkg, activity);
            shadowOf(pm).addActivityIfNotPresent(component);
            // The MAIN/LAUNCHER filter lets a launcher query find this activity; the left-button
            // test expects a launch intent with this category and component.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(component, filter);
        }
    }

    // Two labs installed (qstuner, multistar), then Home → Lock Labs.
    static SamHelper openLabs() {
        // Labs are installed before launch so the list sees them when it is built.
        install(QSTUNER, QSTUNER + ".Main");
        install(MULTISTAR, MULTISTAR + ".view.MainActivity");
        SamHelper activity = TestApp.launch().get();
        // Card index 2 opens Lock Labs.
        NavigationTest.clickCard(activity, 2);
        return activity;
    }

    static RecyclerView labs(SamHelper activity) {
        RecyclerView list = activity.findViewById(R.id.app_list);
        // An exact 1080 × 20000 measure and layout bind every row; a short list view would leave
        // later rows without holders and findViewHolderForAdapterPosition would return null. Each
        // lookup lays the list out again, so adapter changes show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(SamHelper activity, int position, int id) {
        return labs(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String title(SamHelper activity, int position) {
        return ((TextView) row(activity, position, R.id.text_view_title)).getText().toString();
    }

    static Menu menu(SamHelper activity) {
        // A fresh MenuBuilder filled through onCreatePanelMenu stands in for the activity's
        // options menu.
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    static void select(SamHelper activity, Menu menu, int id) {
        // The looper is idled so work posted by the menu handler runs before the assertions.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    static PopupMenu longPress(SamHelper activity, int position) {
        row(activity, position, R.id.card_view).performLongClick();
        // The long press shows a popup, and the shadow keeps the latest one.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static String saved(SamHelper activity) {
        // Mode 0 is private; the key is absent (null) until the order is saved, and the reset test
        // expects "".
        return activity.getSharedPreferences("settings", 0).getString("lock_labs_sort", null);
    }

    static Intent started(SamHelper activity) {
        // Each call takes the next recorded intent off the queue, so consecutive calls see
        // successive starts; null means nothing was started.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tapOnAnInstalledLabOpensItsSettings() {
        SamHelper activity = openLabs();
        assertEquals(activity.getString(R.string.lab_qstuner_title), title(activity, 0));
        row(activity, 0, R.id.card_view).performClick();
        Intent intent = started(activity);
        assertEquals(new ComponentName(QSTUNER, QSTUNER + ".Main"), intent.getComponent());
        row(activity, 1, R.id.card_view).performClick();
        intent = started(activity);
        assertEquals(new ComponentName(MULTISTAR, MULTISTAR + ".view.MainActivity"), intent.getComponent());
        // Tapping multistar's card also sets that package's settings action on the intent.
        assertEquals("com.samsung.android.multistar.action.SETTINGS", intent.getAction());
    }

    @Test
    public void leftButtonLaunchesTheLabPackage() {
        SamHelper activity = openLabs();
        row(activity, 1, R.id.first_container).performClick();
        Intent intent = started(activity);
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(new ComponentName(MULTISTAR, MULTISTAR + ".view.MainActivity"), intent.getComponent());
    }

    @Test
    public void moveToTopIsSavedAndKeptOnReopen() {
        SamHelper activity = openLabs();
        select(activity, menu(activity), R.id.menu_edit);
        // In edit mode, the second container on row 1 moves that lab to the top.
        row(activity, 1, R.id.second_container).performClick();
        ShadowLooper.idleMainLooper();
        // Only the start of the saved list is checked; the trailing comma shows more names follow
        // the two installed ones.
        assertTrue(saved(activity).startsWith("[\"" + MULTISTAR + "\",\"" + QSTUNER + "\","));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Leaving and reopening rebuilds the list from the saved order.
        NavigationTest.clickCard(activity, 2);
        assertEquals(activity.getString(R.string.lab_multistar_title), title(activity, 0));
        assertEquals(activity.getString(R.string.lab_qstuner_title), title(activity, 1));
    }

    // Installed in list order: qstuner, pluginrecents, multistar. A drag of the first row over
    // two rows in one move puts it third; the two others shift up.
    @Test
    @Config(qualifiers = "h2000dp")
    public void dragReordersTheInstalledLabsAndSavesTheOrder() {
        install(RECENTS, RECENTS + ".Main");
        SamHelper activity = openLabs();
        RecyclerView list = labs(activity);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The touch starts at x = 50, halfway down the first row.
        float x = 50, y = first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second of looper time turns the press into a long press that can start
        // the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The target is two row heights plus 20 px below the start, past the third row's midpoint.
        float to = y + 2 * first.getHeight() + 20;
        // The first move only hands the touch from the row to the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_MOVE, x, to, 0));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, to, 0));
        // After the release, the new order is applied and saved.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.lab_pluginrecents_title), title(activity, 0));
        assertEquals(activity.getString(R.string.lab_multistar_title), title(activity, 1));
        assertEquals(activity.getString(R.string.lab_qstuner_title), title(activity, 2));
        assertTrue(saved(activity).startsWith("[\"" + RECENTS + "\",\"" + MULTISTAR + "\",\"" + QSTUNER + "\","));
    }

    // The saved order puts installed labs first in that order; saved labs not installed are
    // ignored, installed ones not saved follow. Reset goes back to the list's order.
    @Test
    public void savedOrderIsRestoredAndResetRestoresTheListOrder() {
        install(RECENTS, RECENTS + ".Main");
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("lock_labs_sort", "[\"" + LOCKSTAR + "\",\"" + RECENTS + "\",\"" + MULTISTAR + "\"]").commit();
        SamHelper activity = openLabs();
        assertEquals(activity.getString(R.string.lab_pluginrecents_title), title(activity, 0));
        assertEquals(activity.getString(R.string.lab_multistar_title), title(activity, 1));
        assertEquals(activity.getString(R.string.lab_qstuner_title), title(activity, 2));
        // Lockstar, not installed, comes after the whole installed block.
        assertEquals(activity.getString(R.string.lab_lockstar_title), title(activity, 3));
        Menu menu = menu(activity);
        select(activity, menu, R.id.menu_edit);
        // The reset item only shows in edit mode, so edit is selected first.
        select(activity, menu, R.id.menu_rearrange);
        assertEquals(activity.getString(R.string.lab_qstuner_title), title(activity, 0));
        assertEquals(activity.getString(R.string.lab_pluginrecents_title), title(activity, 1));
        assertEquals(activity.getString(R.string.lab_multistar_title), title(activity, 2));
        // A reset stores the empty string rather than removing the key.
        assertEquals("", saved(activity));
    }

    @Test
    public void labNotInstalledOpensItsStorePage() {
        SamHelper activity = openLabs();
        Uri store = Uri.parse("samsungapps://ProductDetail/" + LOCKSTAR);
        // On a row that is not installed, both the card and the third button open the same store
        // page.
        row(activity, 2, R.id.card_view).performClick();
        assertEquals(store, started(activity).getData());
        row(activity, 2, R.id.third_container).performClick();
        assertEquals(store, started(activity).getData());
        PopupMenu popup = longPress(activity, 2);
        // A lab that is not installed can be neither uninstalled nor pinned, so both popup items
        // are hidden.
        assertFalse(popup.getMenu().findItem(R.id.lab_uninstall).isVisible());
        assertFalse(popup.getMenu().findItem(R.id.lab_shortcut).isVisible());
        popup.getMenu().performIdentifierAction(R.id.lab_store, 0);
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(store, intent.getData());
    }

    @Test
    public void popupPinsAShortcutToTheLab() {
        SamHelper activity = openLabs();
        PopupMenu popup = longPress(activity, 0);
        // Installed rows hide the store item instead.
        assertFalse(popup.getMenu().findItem(R.id.lab_store).isVisible());
        popup.getMenu().performIdentifierAction(R.id.lab_shortcut, 0);
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(activity.getString(R.string.lab_qstuner_title), pinned.get(0).getShortLabel().toString());
        // The shortcut uses the lab's own icon resource and its launcher component.
        assertEquals(R.drawable.ic_quickstar, pinned.get(0).getIcon().getResId());
        assertEquals(new ComponentName(QSTUNER, QSTUNER + ".Main"), pinned.get(0).getIntent().getComponent());
    }

    @Test
    public void popupUninstallsTheLab() {
        SamHelper activity = openLabs();
        longPress(activity, 0).getMenu().performIdentifierAction(R.id.lab_uninstall, 0);
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        // Uninstall starts ACTION_DELETE on the package: URI of the lab.
        assertEquals(Uri.parse("package:" + QSTUNER), intent.getData());
    }

    // A lab without activities: opening it shows a toast, pinning it pins nothing.
    @Test
    public void labWithoutActivitiesFailsQuietly() {
        install(CAPTURE, null);
        SamHelper activity = openLabs();
        // Installed without activities, capture still joins the installed block at row 2, ahead of
        // lockstar.
        assertEquals(activity.getString(R.string.lab_captureplugin_title), title(activity, 2));
        row(activity, 2, R.id.card_view).performClick();
        // No intent is started; the failure shows only as a toast.
        assertNull(started(activity));
        assertEquals(activity.getString(R.string.lab_open_failed), ShadowToast.getTextOfLatestToast());
        longPress(activity, 2).getMenu().performIdentifierAction(R.id.lab_shortcut, 0);
        assertTrue(activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    @Test
    public void withoutAStoreAToastIsShown() {
        SamHelper activity = openLabs();
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Here that is the store page, and the screen turns it into the
        // error toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        row(activity, 2, R.id.card_view).performClick();
        assertEquals(activity.getString(R.string.error_toast), ShadowToast.getTextOfLatestToast());
    }

    // Edit mode shows only the move handle on installed rows (none on the first) and shows the
    // reset item; leaving it restores the row buttons.
    @Test
    public void editModeShowsTheHandlesAndTheResetItem() {
        SamHelper activity = openLabs();
        Menu menu = menu(activity);
        // The reset item stays hidden until edit mode is on.
        assertFalse(menu.findItem(R.id.menu_rearrange).isVisible());
        select(activity, menu, R.id.menu_edit);
        assertTrue(menu.findItem(R.id.menu_rearrange).isVisible());
        assertEquals(activity.getString(R.string.menu_settings_mode), menu.findItem(R.id.menu_edit).getTitle().toString());
        // Row 0 has no move handle, since it cannot move up; row 1 shows one and hides its launch
        // button.
        assertEquals(View.GONE, row(activity, 0, R.id.second_container).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.second_container).getVisibility());
        assertEquals(View.GONE, row(activity, 1, R.id.first_container).getVisibility());
        // The uninstalled lockstar row keeps its store button in edit mode.
        assertEquals(View.VISIBLE, row(activity, 2, R.id.third_container).getVisibility());
        row(activity, 1, R.id.second_container).performLongClick();
        // A long press on the handle only shows a hint toast; moving is done by tap or drag.
        assertEquals(activity.getString(R.string.lab_move_hint), ShadowToast.getTextOfLatestToast());
        select(activity, menu, R.id.menu_edit);
        // editMode is a static flag on the fragment, so it is checked directly.
        assertFalse(FragmentLockLabs.editMode);
        assertFalse(menu.findItem(R.id.menu_rearrange).isVisible());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.first_container).getVisibility());
    }

    // A lab installed while the screen is open joins the installed block.
    @Test
    public void aLabInstalledWhileOpenMovesUp() {
        SamHelper activity = openLabs();
        install(LOCKSTAR, LOCKSTAR + ".Main");
        // The PACKAGE_ADDED broadcast carries the package: URI; the screen re-reads installed labs
        // when it arrives.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LOCKSTAR)));
        ShadowLooper.idleMainLooper();
        // Lockstar lands in row 0, ahead of qstuner, with its launch button shown.
        assertEquals(activity.getString(R.string.lab_lockstar_title), title(activity, 0));
        assertEquals(View.VISIBLE, row(activity, 0, R.id.first_container).getVisibility());
    }
}
