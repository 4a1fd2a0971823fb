/*
 * Robolectric tests that drive SamHelper's Theme helper screen end to end: each test launches the
 * program through TestApp, opens the Theme helper card, taps views in rows of its RecyclerView,
 * and then checks the intents started, toasts, clipboard, dialogs, settings and files written.
 * install builds a fake package whose sourceDir is a zip holding 3x2 JPEG previews, with a 4x4
 * icon. item adds that package's entry under /data/overlays, and every file or folder this creates
 * goes into made so that cleanUp can remove it. The static helpers are shared with other test
 * classes, and each UI step is followed by idle so that posted work runs before the asserts.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.zip.*;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import shizuku.server.ShizukuServer;
import shizuku.shell.OutputView;

/** Jobs 20-32: Home → Theme helper, its buttons, and the theme, icon, wallpaper and font lists. */
@RunWith(RobolectricTestRunner.class)
public class ThemesJobsTest {

    // The four lists of the Theme helper menu: overlay folder (none for fonts), package prefix, label prefix.
    // The prefixes name this run, as /data/overlays is shared with any other run on the machine.
    static final String RUN = "run" + ProcessHandle.current().pid() + ".";
    /**
     * Row n of LISTS is read by pkg, item, open and assertRows. Folder null means item makes no
     * overlay entry, so fonts are found only by package prefix. For example, pkg(1, "two") is
     * "com.test.icons.run<pid>.two", and item gives it the label "Icons two".
     */
    static final String[][] LISTS = {{"style", "com.test.theme." + RUN, "Theme "}, {"preview", "com.test.icons." + RUN, "Icons "},
            {"homewallpaper", "com.test.wall." + RUN, "Wall "}, {null, "com.monotype.android.font." + RUN, "Font "}};
    /**
     * MENU_ROWS[n] is the view id tapped in row 0 to open list n, and TAGS[n] is the fragment name
     * that BaseApplication.currentFragment must then hold.
     */
    static final int[] MENU_ROWS = {R.id.menu_row1, R.id.menu_row2, R.id.menu_row3, R.id.menu_row4};
    static final String[] TAGS = {"FragmentThemes", "FragmentIcons", "FragmentWallpapers", "FragmentFonts"};

    /**
     * The folder holds the fake APKs and the fake pm script; JUnit removes it after each test,
     * unlike the /data/overlays entries in made.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    // Folders and files this test made under /data/overlays, removed after each test.
    private final ArrayList<File> made = new ArrayList<>();

    @After
    public void cleanUp() {
        // Deletion runs in reverse order of creation, so a file and its deeper folders go before
        // their parents, because File.delete refuses a non-empty folder. Making
        // /data/overlays/preview/p/preview.jpg when only /data/overlays exists records preview, p
        // and the file, and they are removed as the file, then p, then preview.
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
        // Undoes the PATH change made by the Theme center test, so the next test's shell finds the
        // system commands again.
        ShizukuServer.path = System.getenv("PATH");
    }

    static PackageManager pm() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    static void idle() {
        // Advances the main looper clock by 5 ms and runs every task due by then, which lets taps,
        // popups and broadcasts finish their posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    private void make(File path) throws Exception {
        ArrayList<File> missing = new ArrayList<>();
        // The walk climbs until it meets an existing folder, inserting at the front so the
        // outermost missing folder is made first. Only folders that mkdir actually created are
        // recorded, so folders that were already there are kept.
        for (File p = path.getParentFile(); !p.exists(); p = p.getParentFile()) missing.add(0, p);
        for (File p : missing) if (p.mkdir()) made.add(p);
        // createNewFile returns false for a file that already exists, so such a file is not
        // recorded and cleanUp leaves it alone.
        if (path.createNewFile()) made.add(path);
    }

    // An installed package whose APK is a zip holding the three preview thumbnails (3x2 JPEGs).
    private String install(String pkg, String label, int flags) throws Exception {
        File apk = new File(tmp.getRoot(), pkg + ".apk");
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // One blank 3x2 image is encoded once and stored under all three preview names. Its width
        // of 3 is what assertRows uses to tell a preview apart from the 4-wide icon.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"thumbnail", "thumbnail_iconpack", "thumbnail_wallpaper"}) {
                zip.putNextEntry(new ZipEntry("assets/preview/" + name + ".jpg"));
                zip.write(jpg.toByteArray());
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // sourceDir points at the zip, so any code that reads the package's APK opens this file,
        // and the export test compares against its bytes.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(pm()).installPackage(info);
        // The icon is 4 pixels wide, so a row showing the app icon can be told apart from a row
        // showing the 3-wide preview.
        shadowOf(pm()).setApplicationIcon(pkg, new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        return apk.getPath();
    }

    static String pkg(int n, String name) {
        return LISTS[n][1] + name;
    }

    // An installed package of list n, with its entry in the overlay folder (a folder holding a preview for icons).
    private String item(int n, String name) throws Exception {
        String pkg = pkg(n, name);
        // Icons (n == 1) get a folder holding preview.jpg, themes and wallpapers get an empty file
        // named after the package, and fonts get nothing.
        if (LISTS[n][0] != null) make(new File("/data/overlays/" + LISTS[n][0] + "/" + pkg + (n == 1 ? "/preview.jpg" : "")));
        return install(pkg, LISTS[n][2] + name, 0);
    }

    static SamHelper openThemeHelper() {
        SamHelper activity = TestApp.launch().get();
        NavigationTest.clickCard(activity, 0);
        NavigationTest.list(activity);
        idle();
        return activity;
    }

    // Theme helper → list n, holding the items "one" and "two".
    private SamHelper open(SamHelper activity, int n) throws Exception {
        item(n, "one");
        item(n, "two");
        // Both items are installed before the tap, so the list holds them when it first loads.
        tap(activity, 0, MENU_ROWS[n]);
        return activity;
    }

    private SamHelper openList(int n) throws Exception {
        return open(openThemeHelper(), n);
    }

    static View row(SamHelper activity, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
        // helper only works for rows the list has laid out.
        return NavigationTest.list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void tap(SamHelper activity, int position, int id) {
        row(activity, position, id).performClick();
        idle();
    }

    static String text(SamHelper activity, int position, int id) {
        return ((TextView) row(activity, position, id)).getText().toString();
    }

    static int position(SamHelper activity, String pkg) {
        // The loop has no bound: it either returns the matching position or ends with an exception
        // once it reaches a position that has no holder.
        for (int i = 0; ; i++) if (text(activity, i, R.id.text_view_package).equals(pkg)) return i;
    }

    // Taps the item's card and picks an entry of the popup it opens.
    static void popup(SamHelper activity, String pkg, int itemId) {
        tap(activity, position(activity, pkg), R.id.card_view);
        // The card tap shows a popup; performIdentifierAction then runs its menu item as though
        // the user had chosen it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    // Each row shows label=package and an image: the preview from the APK (3 wide) or the app icon (4 wide).
    static void assertRows(SamHelper activity, int width, String... rows) {
        // One entry is made per adapter item, so extra listed packages make the array comparison
        // fail as well as wrong ones.
        String[] shown = new String[NavigationTest.list(activity).getAdapter().getItemCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = text(activity, i, R.id.text_view_label) + "=" + text(activity, i, R.id.text_view_package);
            assertEquals(width, ((BitmapDrawable) ((ImageView) row(activity, i, R.id.icon)).getDrawable()).getBitmap().getWidth());
        }
        // Sorting removes the list's own order from the check, so callers must pass the expected
        // rows already sorted, for example "Theme one=…one" before "Theme two=…two".
        Arrays.sort(shown);
        assertArrayEquals(rows, shown);
    }

    // The next activity the program started, as "action data".
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through
        // every started activity, as the loop in the permissions test does.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    // The phone's shared storage, where exports go.
    static File storage() {
        // Registers the external storage path with the shadow environment and returns it as the
        // root under which exported files are looked for.
        return ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    // --- job 20: install a theme file ---

    private SamHelper pickThemeFile(int row, byte[] content) {
        // The storage permission and the install allowance are both granted here, so the button
        // goes straight to the file picker instead of the permission path tested below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(pm()).setCanRequestPackageInstalls(true);
        SamHelper activity = openThemeHelper();
        tap(activity, row, R.id.action_button2);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1, GET_CONTENT, any MIME type and the openable category are all checked in
        // a single string.
        assertEquals("1 " + Intent.ACTION_GET_CONTENT + " */* true", picker.requestCode + " " + picker.intent.getAction()
                + " " + picker.intent.getType() + " " + picker.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        Uri picked = Uri.parse("content://com.test.files/theme.apk");
        // The resolver can only read the picked uri once a stream is registered for it; the bytes
        // given here are what the installers must pass on.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));
        // Delivers RESULT_OK with the picked uri as the picker would, and idle then lets the
        // program act on it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        return activity;
    }

    @Test
    public void installThemeHandsThePickedFileToThePackageInstaller() {
        // The button in row 2 uses the system package installer, so the flag stays false and the
        // uri is handed over with the APK MIME type.
        SamHelper activity = pickThemeFile(2, new byte[]{1, 2, 3});
        assertFalse(SamHelper.useThemeCenterInstaller);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE + " content://com.test.files/theme.apk", install.getAction() + " " + install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void themeCenterInstallCopiesThePickedFileAndPipesItToPmInstall() throws Exception {
        // The phone's pm, for the Shizuku shell: it logs its arguments and keeps what it reads.
        File pm = tmp.newFile("pm");
        // The script writes its arguments to pm.log and its standard input to pm.in, then prints
        // Success for the dialog to show.
        Files.writeString(pm.toPath(), "#!/bin/sh\necho \"pm $*\" > " + pm + ".log\ncat > " + pm + ".in\necho Success\n");
        pm.setExecutable(true);
        // Putting the temp folder first in PATH makes the Shizuku shell run this pm instead of any
        // other one.
        ShizukuServer.path = tmp.getRoot() + File.pathSeparator + System.getenv("PATH");
        PackageInfo shizukuApp = new PackageInfo();
        shizukuApp.packageName = "moe.shizuku.privileged.api";
        // An installed Shizuku package and the granted flag together let the Theme center path run
        // without asking for a grant, which is why grantlayout is expected to be GONE.
        shadowOf(pm()).installPackage(shizukuApp);
        ShizukuServer.granted = true;
        SamHelper activity = pickThemeFile(1, new byte[]{4, 5, 6, 7});
        // The server is started after the picker result arrives, so the dialog opened by the pick
        // is the one checked below.
        ShizukuServer.start(activity.getPackageName());
        assertTrue(SamHelper.useThemeCenterInstaller);
        // The picked bytes are copied to theme.apk in the app's external files folder before they
        // are piped to pm.
        assertArrayEquals(new byte[]{4, 5, 6, 7}, Files.readAllBytes(new File(activity.getExternalFilesDir(null), "theme.apk").toPath()));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Installer: Sam Plugin", ((TextView) dialog.findViewById(R.id.selecteduser)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.grantlayout).getVisibility());
        dialog.findViewById(R.id.button_apply).performClick();
        TextView output = dialog.findViewById(R.id.dialog_message);
        // Waits at most 200 rounds of 50 ms, about 10 seconds, while the output view is locked or
        // still empty, idling each round so that posted text updates reach the TextView.
        for (int i = 0; i < 200 && (OutputView.locked || output.getText().length() == 0); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("Success", output.getText().toString().trim());
        // -S 4 is the size of the four picked bytes, which pm must read from standard input.
        assertEquals("pm install -g --bypass-low-target-sdk-block -S 4\n", Files.readString(new File(pm + ".log").toPath()));
        assertArrayEquals(new byte[]{4, 5, 6, 7}, Files.readAllBytes(new File(pm + ".in").toPath()));
    }

    @Test
    public void installerAsksForStorageAndInstallPermissionsFirst() {
        // With install requests refused, the button asks for storage permission with request code
        // 1 and opens the unknown-sources settings page for this package, and the picker is never
        // started.
        shadowOf(pm()).setCanRequestPackageInstalls(false);
        SamHelper activity = openThemeHelper();
        tap(activity, 2, R.id.action_button2);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        ArrayList<String> started = new ArrayList<>();
        // Drains every started intent so the page can be found wherever it is in the queue.
        for (String intent; (intent = next(activity)) != null; ) started.add(intent);
        assertTrue(started.toString(), started.contains(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES + " package:" + activity.getPackageName()));
        assertFalse(started.toString(), started.toString().contains(Intent.ACTION_GET_CONTENT));
    }

    // --- jobs 21-23: the typed package fields ---

    @Test
    public void uninstallTypedPackageFromEitherField() throws Exception {
        install("com.test.theme.one", "Theme One", 0);
        SamHelper activity = openThemeHelper();
        // Rows 1 and 2 each hold a typed package field, and both must start the same uninstall.
        for (int field = 1; field <= 2; field++) {
            ((TextView) row(activity, field, R.id.action_title)).setText("com.test.theme.one");
            tap(activity, field, R.id.action_button1);
            assertEquals(Intent.ACTION_DELETE + " package:com.test.theme.one", next(activity));
        }
    }

    @Test
    public void emptyOrUnknownPackageFieldIsRefused() {
        SamHelper activity = openThemeHelper();
        // The row 1 field is left empty, so the first refusal is for the missing name.
        tap(activity, 1, R.id.action_button1);
        assertEquals("Enter a package name", ShadowToast.getTextOfLatestToast());
        ((TextView) row(activity, 2, R.id.action_title)).setText("com.test.absent");
        tap(activity, 2, R.id.action_button1);
        assertEquals("This package is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        // A failed check after the card was shown collapses it again and animates the card below.
        tap(activity, 1, R.id.action_button4);
        View below = row(activity, 4, R.id.text_card);
        row(activity, 1, R.id.action_button5).performClick();
        // The animation is checked before idle runs the posted work.
        assertNotNull(below.getAnimation());
        idle();
        assertEquals("Enter a package name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(activity, 3, R.id.info_card).getVisibility());
    }

    @Test
    public void currentThemesShowsTheActivePackages() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putString(context.getContentResolver(), "current_sec_active_themepackage", "com.test.theme.one");
        Settings.System.putString(context.getContentResolver(), "current_appicon_theme_package", "com.test.icons.one");
        Settings.System.putString(context.getContentResolver(), "current_sec_aod_theme_package", "com.test.aod");
        SamHelper activity = openThemeHelper();
        View card = row(activity, 3, R.id.info_card);
        // A height of 0 keeps the info card collapsed until it is opened; -2 below is
        // WRAP_CONTENT.
        assertEquals(0, card.getLayoutParams().height);
        tap(activity, 1, R.id.action_button4);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(-2, card.getLayoutParams().height);
        // The wallpaper setting is never written, so its line shows null.
        assertEquals("Current theme:com.test.theme.one\nCurrent icon theme:com.test.icons.one\n"
                + "Current wallpaper theme:null\nCurrent always-on display theme:com.test.aod", text(activity, 3, R.id.info_desc));
    }

    @Test
    public void checkPackageCopiesItsApkPathAndRemembersTheName() throws Exception {
        String apk = install("com.test.theme.one", "Theme One", 0);
        SamHelper activity = openThemeHelper();
        ((TextView) row(activity, 1, R.id.action_title)).setText("com.test.theme.one");
        tap(activity, 1, R.id.action_button5);
        assertEquals(apk, text(activity, 3, R.id.info_desc));
        assertEquals(View.VISIBLE, row(activity, 3, R.id.info_card).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(apk, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.test.theme.one", activity.getSharedPreferences("settings", 0).getString("save_package_name", null));
        // With "remember typed package" on, the field comes back filled.
        activity.getSharedPreferences("settings", 0).edit().putBoolean("ifsave_package_name", true).commit();
        // Leaving and reopening the Theme helper rebuilds the rows, so the field is refilled from
        // save_package_name because ifsave_package_name is set.
        activity.onBackPressed();
        idle();
        NavigationTest.clickCard(activity, 0);
        assertEquals("com.test.theme.one", text(activity, 1, R.id.action_title));
    }

    // --- jobs 24-27: the four lists ---

    @Test
    public void theFourListsShowTheirInstalledItemsWithPreviews() throws Exception {
        // These three distractors are an overlay entry with no installed package, a font flagged
        // as a system app and a non-font package. The exact row check below shows that none of
        // them is listed.
        make(new File("/data/overlays/style/" + pkg(0, "gone")));
        install(pkg(3, "system"), "System Font", ApplicationInfo.FLAG_SYSTEM);
        install("com.test.notafont", "Not A Font", 0);
        SamHelper activity = openThemeHelper();
        for (int n = 0; n < 4; n++) {
            open(activity, n);
            assertEquals(TAGS[n], BaseApplication.currentFragment);
            // Fonts show the 4-wide app icon, and the other three lists show the 3-wide preview
            // read from the APK.
            assertRows(activity, n == 3 ? 4 : 3, LISTS[n][2] + "one=" + pkg(n, "one"), LISTS[n][2] + "two=" + pkg(n, "two"));
            activity.onBackPressed();
            idle();
            assertEquals("FragmentThemeHelper", BaseApplication.currentFragment);
        }
    }

    // An icon pack whose preview folder is empty is still listed, with the preview from its APK.
    @Test
    public void iconPackWithAnEmptyPreviewFolderIsListed() throws Exception {
        File folder = new File("/data/overlays/preview/" + pkg(1, "bare"));
        make(new File(folder, "preview.jpg"));
        // make leaves the folder chain in place, and deleting the file leaves the folder empty.
        // The file stays in made, where deleting a missing file just returns false.
        new File(folder, "preview.jpg").delete();
        install(pkg(1, "bare"), "Icons bare", 0);
        SamHelper activity = openThemeHelper();
        tap(activity, 0, MENU_ROWS[1]);
        assertRows(activity, 3, "Icons bare=" + pkg(1, "bare"));
    }

    // Reading a row's preview leaves no file of the APK open.
    @Test
    public void previewsCloseTheApkTheyRead() throws Exception {
        SamHelper activity = openList(1);
        RecyclerView list = NavigationTest.list(activity);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        // Counts the process's open file descriptors, a Linux feature. After 20 binds of the same
        // row, fewer than 10 new descriptors must remain open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            list.getAdapter().bindViewHolder(holder, 0);
        }
        assertTrue(new File("/proc/self/fd").list().length - open < 10);
    }

    // --- jobs 28-32: row popups and buttons ---

    @Test
    public void themePopupUninstallsThePackage() throws Exception {
        SamHelper activity = openList(0);
        popup(activity, pkg(0, "two"), R.id.uninstall_overlay);
        assertEquals(Intent.ACTION_DELETE + " package:" + pkg(0, "two"), next(activity));
    }

    @Test
    public void iconPopupExportsTheApkToDownloads() throws Exception {
        SamHelper activity = openList(1);
        File storage = storage();
        popup(activity, pkg(1, "two"), R.id.copy_overlay);
        File saved = new File(storage, "Download/SamHelper/Icons/Icons two.apk");
        // The exported copy must match the APK byte for byte, and it is named after the package
        // label.
        assertArrayEquals(Files.readAllBytes(new File(tmp.getRoot(), pkg(1, "two") + ".apk").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved: /Download/SamHelper/Icons/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperPopupForceStopsThePackage() throws Exception {
        SamHelper activity = openList(2);
        popup(activity, pkg(2, "one"), R.id.close_overlay);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow ActivityManager records the package passed to killBackgroundProcesses.
        assertEquals(pkg(2, "one"), shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void rowButtonOpensTheAppInfoPage() throws Exception {
        SamHelper activity = openList(3);
        tap(activity, position(activity, pkg(3, "two")), R.id.third_container);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + pkg(3, "two"), next(activity));
    }

    @Test
    public void themePopupOpensTheThemeStore() throws Exception {
        SamHelper activity = openList(0);
        // The same menu id force-stops a package in the wallpaper list but opens the theme store
        // page in the theme list.
        popup(activity, pkg(0, "one"), R.id.close_overlay);
        assertEquals(Intent.ACTION_VIEW + " themestore://ProductDetail/" + pkg(0, "one"), next(activity));
    }

    // --- rules the jobs rest on ---

    @Test
    public void rowFirstButtonLaunchesThePackage() throws Exception {
        SamHelper activity = openList(2);
        ComponentName main = new ComponentName(pkg(2, "two"), pkg(2, "two") + ".Main");
        // Registering a launcher activity for the package lets its launch intent resolve to main.
        shadowOf(pm()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm()).addIntentFilterForActivity(main, filter);
        tap(activity, position(activity, pkg(2, "two")), R.id.first_container);
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void exportWithoutAllFilesAccessSavesNothing() throws Exception {
        SamHelper activity = openList(1);
        // MODE_ERRORED denies all files access, so the export must fail with a toast and create no
        // folder.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        File storage = storage();
        popup(activity, pkg(1, "one"), R.id.copy_overlay);
        assertEquals("Could not save the file", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(storage, "Download/SamHelper/Icons").exists());
    }

    @Test
    public void packageChangeReloadsTheOpenList() throws Exception {
        SamHelper activity = openList(0);
        assertEquals(2, NavigationTest.list(activity).getAdapter().getItemCount());
        item(0, "three");
        // The broadcast announces the newly installed third item, and the open list must reload
        // from 2 rows to 3.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg(0, "three"))));
        idle();
        assertEquals(3, NavigationTest.list(activity).getAdapter().getItemCount());
    }
}
