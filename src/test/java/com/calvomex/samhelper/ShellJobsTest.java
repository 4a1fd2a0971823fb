/*
 * Runs the display, grant, install and terminal features end to end against small shell scripts
 * that act as the phone's wm and pm. Each script appends its name and arguments to a log file, and
 * sent() reads that file back as the list of commands that reached a shell. setUp writes the
 * scripts into a fresh temporary directory placed first on ShizukuServer.path. For root, rootTools
 * links the scripts into the first PATH directory so that su finds them. waitUntil polls for work
 * done off the main thread, and tearDown removes the links and the directory and resets
 * ShizukuServer's static fields.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppListAdapter;
import com.calvomex.samhelper.utils.ShapeDialogs;
import com.calvomex.samhelper.utils.ToastUtils;
import models.AppItem;
import shizuku.server.ShizukuServer;
import shizuku.shell.OutputView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7, 19b, 44, 45, 46: the commands go through the Shizuku stand-in or su, and back. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    // The phone's wm and pm log their arguments; pm answers the two calls the program makes.
    static final String PM = "case \"$1\" in\nlist) echo Users:; echo '\tUserInfo{0:Owner:c13} running';"
            + " echo '\tUserInfo{10:Work:1030} running';;\ninstall) echo Success;;\nesac\n";
    // su keeps the JVM's PATH: for root the tools are linked into the build's test-bin, first on it.
    static final File ROOT_BIN = new File(System.getenv("PATH").split(File.pathSeparator)[0]);
    /**
     * The leading space lets GRANT be appended straight after a package name in the expected pm
     * grant line and after the word in the exception text.
     */
    static final String GRANT = " android.permission.WRITE_SECURE_SETTINGS";

    /**
     * A new temporary directory for each test, holding the scripts and the log.
     */
    File bin;
    /**
     * The log exists only after some script has run, so sent() treats a missing file as no
     * commands.
     */
    File log;
    SamHelper activity;

    /** The app may not write secure settings yet: the write is refused, as on a phone. */
    @Implements(Settings.Global.class)
    public static class NoSecureSettings extends ShadowSettings.ShadowGlobal {
        @Implementation
        protected static boolean putFloat(ContentResolver resolver, String name, float value) {
            throw new SecurityException("requires" + GRANT);
        }
    }

    @Before
    public void setUp() throws Exception {
        bin = Files.createTempDirectory("device-bin").toFile();
        log = new File(bin, "log");
        for (String tool : new String[]{"wm", "pm"}) {
            File file = new File(bin, tool);
            // Each script first appends "<tool> <args>" as one log line; pm then goes on to the
            // case block, which answers list with two users and install with Success.
            Files.writeString(file.toPath(), "#!/bin/sh\necho \"" + tool + " $*\" >> " + log + "\n" + (tool.equals("pm") ? PM : ""));
            // The execute bit is needed for a shell to run the file by name.
            file.setExecutable(true);
        }
        // Putting the scripts' directory ahead of the inherited PATH makes wm and pm resolve to
        // these scripts for commands run through ShizukuServer.
        ShizukuServer.path = bin + File.pathSeparator + System.getenv("PATH");
        // An empty standard input gives any reader end of input at once, so nothing waits on the
        // terminal.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        // The activity is launched only after the path is set.
        activity = TestApp.launch().get();
    }

    @After
    public void tearDown() throws Exception {
        // The links are removed even when a test stopped between linking and unlinking them.
        rootTools(false);
        ShizukuServer.path = System.getenv("PATH"); // the stand-in as the other tests find it
        // Some tests turn these flags off, and later tests expect both on.
        ShizukuServer.granted = ShizukuServer.allowRequests = true;
        // The directory must be empty before File.delete can remove it.
        for (File file : bin.listFiles()) {
            file.delete();
        }
        bin.delete();
    }

    // Links this test's wm and pm where su finds them, or removes only those links.
    void rootTools(boolean link) throws Exception {
        ROOT_BIN.mkdirs();
        for (String tool : new String[]{"wm", "pm"}) {
            Path path = new File(ROOT_BIN, tool).toPath();
            // Only symbolic links are removed, so a real file of the same name in that directory
            // is left alone.
            if (Files.isSymbolicLink(path)) {
                Files.delete(path);
            }
            if (link) {
                // Each link points at this test's own script, so root commands are logged to this
                // test's log.
                Files.createSymbolicLink(path, new File(bin, tool).toPath());
            }
        }
    }

    /**
     * Registers a package with Robolectric's package manager and gives it a grey icon, so code
     * that loads the package's icon gets a drawable.
     */
    void install(String packageName, ApplicationInfo application) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = application;
        shadowOf(activity.getPackageManager()).installPackage(app);
        shadowOf(activity.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GRAY));
    }

    /**
     * The package named here is installed first, then ShizukuServer.start is called with this
     * app's package name; idling lets anything the start posts to the main thread run.
     */
    void shizuku() {
        install("moe.shizuku.privileged.api", null);
        ShizukuServer.start(activity.getPackageName());
        ShadowLooper.idleMainLooper();
    }

    List<String> sent() throws Exception {
        return log.exists() ? Files.readAllLines(log.toPath()) : List.of();
    }

    /**
     * Polls at most 200 times, 50 ms apart, about ten seconds in all, and does not fail when time
     * runs out; the last idle runs in every case so that results posted at the end are applied.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * RecyclerView creates view holders only after measure and layout, so a 1080×4000 pass is
     * forced first; a position outside what was laid out gives no holder, and the call then
     * throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // A row of the Display screen (opened from Home first when open is set) and the dialog it shows.
    Dialog displayRow(boolean open, int position) {
        if (open) {
            NavigationTest.clickCard(activity, 1);
        }
        row(NavigationTest.list(activity), position).findViewById(R.id.animated_layout_container).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the three resolution fields and returns the same dialog so that a click can be chained
     * on it.
     */
    static Dialog type(Dialog dialog, int width, int height, int density) {
        ((EditText) dialog.findViewById(R.id.res_width_edit)).setText(String.valueOf(width));
        ((EditText) dialog.findViewById(R.id.res_height_edit)).setText(String.valueOf(height));
        ((EditText) dialog.findViewById(R.id.res_density_edit)).setText(String.valueOf(density));
        return dialog;
    }

    /**
     * The terminal is opened through the activity's menu item and shown in the same list that
     * NavigationTest.list returns.
     */
    RecyclerView openTerminal() {
        shadowOf(activity).clickMenuItem(R.id.menu_terminal);
        ShadowLooper.idleMainLooper();
        return NavigationTest.list(activity);
    }

    @Test
    public void resolutionAndDensityGoThroughShizuku() throws Exception {
        shizuku();
        type(displayRow(true, 2), 1080, 2400, 420).findViewById(R.id.ok_button).performClick();
        assertEquals(Arrays.asList("wm size 1080x2400", "wm density 420"), sent());
    }

    @Test
    public void resetSendsBothResets() throws Exception {
        shizuku();
        displayRow(true, 2).findViewById(R.id.reset_button).performClick();
        assertEquals(Arrays.asList("wm size reset", "wm density reset"), sent());
    }

    @Test
    @Config(shadows = NoSecureSettings.class)
    public void grantDialogGrantsThroughShizuku() throws Exception {
        shizuku();
        // promoShown is cleared so the grant dialog is allowed to show in this test.
        ShapeDialogs.promoShown = false;
        displayRow(true, 3); // animation speed: its first write is refused and the grant dialog opens
        Dialog grant = ShapeDialogs.dialog;
        assertTrue(grant.isShowing());
        // The button with the id google_play_button is the one that sends pm grant through
        // ShizukuServer here, and it closes the dialog afterwards.
        grant.findViewById(R.id.google_play_button).performClick();
        assertEquals(List.of("pm grant " + activity.getPackageName() + GRANT), sent());
        assertFalse(grant.isShowing());
    }

    @Test
    public void appIsInstalledForAnotherUser() throws Exception {
        shizuku();
        ApplicationInfo notes = new ApplicationInfo();
        notes.packageName = "com.example.notes";
        notes.sourceDir = "/data/app/notes/base.apk";
        install(notes.packageName, notes);
        NavigationTest.clickCard(activity, 3);
        // The app list fills in the background, so the wait ends once it has more than one item.
        waitUntil(() -> NavigationTest.list(activity).getAdapter().getItemCount() > 1);
        RecyclerView apps = NavigationTest.list(activity);
        List<?> items = ((AppListAdapter) apps.getAdapter()).items;
        int position = 0;
        // Looks for the row of the package installed above; if it were absent, the loop would run
        // past the end and throw.
        while (!((AppItem) items.get(position)).packageName.equals(notes.packageName)) {
            position++;
        }
        row(apps, position).findViewById(R.id.card_view).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.export_menu, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OutputView.locked stays set while a command runs; here it covers the pm list users call
        // that fills the dialog.
        waitUntil(() -> !OutputView.locked);
        assertTrue(((TextView) dialog.findViewById(R.id.usersearch)).getText().toString().contains("UserInfo{10:Work"));
        // The spinner offers the user ids parsed from the pm output, and 10 is the one selected.
        assertEquals("10", ((Spinner) dialog.findViewById(R.id.spinner)).getSelectedItem());
        dialog.findViewById(R.id.grantlayout).performClick(); // grant runtime permissions: -g
        dialog.findViewById(R.id.button_apply).performClick();
        waitUntil(() -> !OutputView.locked);
        // The grant option adds -g before --user, and the path is the sourceDir set above.
        assertEquals(Arrays.asList("pm list users", "pm install -g --user 10 /data/app/notes/base.apk"), sent());
        // The message shows pm's own output, which for install is Success.
        assertEquals("Success", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().trim());
        assertEquals(View.GONE, dialog.findViewById(R.id.InstallProgressBar).getVisibility());
    }

    @Test
    public void terminalRunsATypedCommand() throws Exception {
        shizuku();
        View input = row(openTerminal(), 0);
        ((EditText) input.findViewById(R.id.package_input)).setText("echo $((6 * 7)) from $0; echo oops >&2; wm size");
        input.findViewById(R.id.package_button2).performClick();
        waitUntil(() -> !OutputView.locked);
        String[] shown = ((TextView) input.findViewById(R.id.package_status)).getText().toString().trim().split("\n");
        Arrays.sort(shown); // stdout and stderr may arrive in either order
        // $0 prints sh, the shell running the command, and 6 * 7 gives 42; both output streams
        // reach the same status view.
        assertEquals("42 from sh,oops", String.join(",", shown));
        // Only wm writes to the log, because echo is a shell builtin.
        assertEquals(List.of("wm size"), sent());
    }

    @Test
    public void savedCommandsAreAddedEditedRunAndDeleted() throws Exception {
        shizuku();
        RecyclerView shells = row(openTerminal(), 0).findViewById(R.id.package_list);
        shadowOf(activity).clickMenuItem(R.id.add_shell_entry);
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.shell_name)).setText("Size");
        ((EditText) entry.findViewById(R.id.shell_command)).setText("wm size");
        entry.findViewById(R.id.button_save).performClick();
        String saved = activity.getSharedPreferences("settings", 0).getString("sp_saved_shells", "");
        assertTrue(saved, saved.contains("{\"title\":\"Size\",\"command\":\"wm size\"}"));
        // The list now has two rows, and the new entry is at position 1.
        assertEquals(2, shells.getAdapter().getItemCount());
        row(shells, 1).findViewById(R.id.shell_button2).performClick(); // edit
        entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.shell_command)).setText("wm density");
        entry.findViewById(R.id.button_save).performClick();
        // Editing replaces the command in place at the same position.
        assertEquals("wm density", ((TextView) row(shells, 1).findViewById(R.id.shell_subtitle)).getText().toString());
        row(shells, 1).findViewById(R.id.shell_button3).performClick(); // run
        waitUntil(() -> !OutputView.locked);
        assertEquals(List.of("wm density"), sent());
        row(shells, 1).findViewById(R.id.shell_button1).performClick(); // delete
        // Deleting removes the row and also drops the command from the stored list.
        assertEquals(1, shells.getAdapter().getItemCount());
        assertFalse(activity.getSharedPreferences("settings", 0).getString("sp_saved_shells", "").contains("wm density"));
    }

    // Rules and error paths the jobs rest on.

    @Test
    public void resolutionInputIsCheckedAndFieldsKeepTheirRatio() throws Exception {
        shizuku();
        Dialog dialog = displayRow(true, 2);
        EditText width = dialog.findViewById(R.id.res_width_edit);
        EditText height = dialog.findViewById(R.id.res_height_edit);
        EditText density = dialog.findViewById(R.id.res_density_edit);
        // The starting values are read from the dialog, so the test does not depend on the
        // screen's real size.
        int h = Integer.parseInt(height.getText().toString());
        int d = Integer.parseInt(density.getText().toString());
        // res_sync on (the default): the other two fields follow the one typed in
        width.requestFocus();
        // Doubling the width from w to 2w doubles the height and the density as well, which keeps
        // their ratio; for example, a height of 2400 becomes 4800.
        width.setText(String.valueOf(2 * Integer.parseInt(width.getText().toString())));
        assertEquals(String.valueOf(2 * h), height.getText().toString());
        assertEquals(String.valueOf(2 * d), density.getText().toString());
        // one value out of range: that field is marked and nothing is sent; so is an empty one
        density.requestFocus();
        // 1001 is one above the density limit of 1000.
        density.setText("1001");
        dialog.findViewById(R.id.ok_button).performClick();
        // Only the field that is out of range is marked; the valid width keeps no error.
        assertNull(width.getError());
        assertTrue(density.getError().toString().endsWith("≤1000"));
        height.setText("");
        dialog.findViewById(R.id.ok_button).performClick();
        // An empty field gets the general error text, and still nothing is sent.
        assertEquals(activity.getString(R.string.error), height.getError().toString());
        assertEquals(List.of(), sent());
        // res_sync off: the fields are free
        dialog.findViewById(R.id.res_sync_switch).performClick();
        // The switch stores false under res_sync as a Boolean.
        assertEquals(Boolean.FALSE, activity.getSharedPreferences("settings", 0).getAll().get("res_sync"));
        width.requestFocus();
        width.setText("720");
        // With res_sync off, typing the width leaves the height empty from the earlier step.
        assertEquals("", height.getText().toString());
    }

    @Test
    @Config(shadows = NoSecureSettings.class)
    public void rootModeSendsTheLinesThroughSu() throws Exception {
        Dialog dialog = displayRow(true, 2);
        dialog.findViewById(R.id.res_method_switch).performClick();
        assertEquals("Root", ((TextView) dialog.findViewById(R.id.res_method_text)).getText().toString());
        rootTools(true); // only while the root commands run: other runs on this machine see the links too
        type(dialog, 1080, 2400, 420).findViewById(R.id.ok_button).performClick();
        dialog.findViewById(R.id.reset_button).performClick();
        rootTools(false);
        // Both the set commands and the reset commands reach the shell in the order they were
        // clicked.
        assertEquals(Arrays.asList("wm size 1080x2400", "wm density 420", "wm size reset", "wm density reset"), sent());
        // the grant dialog's root button
        ShapeDialogs.promoShown = false;
        // The Display screen is already open, so only row 3 is tapped again to open the grant
        // dialog.
        displayRow(false, 3);
        Dialog grant = ShapeDialogs.dialog;
        rootTools(true);
        grant.findViewById(R.id.shell_button).performClick();
        // The grant runs off the main thread, and the dialog closes when it has finished.
        waitUntil(() -> !grant.isShowing());
        rootTools(false);
        assertFalse(grant.isShowing());
        // Index 4 is the fifth line, the first one after the four display commands.
        assertEquals("pm grant " + activity.getPackageName() + GRANT, sent().get(4));
        // without the tools the commands fail and the program says so
        type(dialog, 1080, 2400, 420).findViewById(R.id.ok_button).performClick();
        assertEquals(activity.getString(R.string.root_alternative), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.reset_button).performClick();
        // A failed reset shows a different message from a failed set.
        assertEquals(activity.getString(R.string.mismatch_isno_permission), ShadowToast.getTextOfLatestToast());
        // nor does the grant: its toast shows, even as the process's first
        ToastUtils.lastToast = null;
        ShapeDialogs.promoShown = false;
        displayRow(false, 3);
        ShapeDialogs.dialog.findViewById(R.id.shell_button).performClick();
        // Waits for the toast holding the text of that string resource, which is posted after the
        // failed grant.
        waitUntil(() -> activity.getString(2131820981).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(2131820981), ShadowToast.getTextOfLatestToast());
        // A failed grant leaves the grant dialog open.
        assertTrue(ShapeDialogs.dialog.isShowing());
    }

    @Test
    public void shizukuMissingOrRefusedSendsNothing() throws Exception {
        Dialog dialog = type(displayRow(true, 2), 1080, 2400, 420);
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals(activity.getString(R.string.shizuku_missing), ShadowToast.getTextOfLatestToast());
        // With both flags off, ShizukuServer starts but refuses the app, so the same click shows
        // shizuku_denied.
        ShizukuServer.granted = false;
        ShizukuServer.allowRequests = false;
        shizuku();
        dialog.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.shizuku_denied), ShadowToast.getTextOfLatestToast());
        // Neither refusal lets a command reach the shell.
        assertEquals(List.of(), sent());
    }
}
