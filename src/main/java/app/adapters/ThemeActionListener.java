/*
 * Handles clicks on ThemeAdapter's rows, with behaviour chosen by the action number fixed at
 * construction. Actions 0 and 8 open a file picker once storage and install permissions are
 * granted, setting SamHelper.useThemeCenterInstaller to false or true. Actions 1 to 4 replace the
 * fragment in R.id.fragment_container. Action 5 and the default case uninstall the package typed
 * in the theme or shell row. Actions 6 and 7 fill and reveal the info card, and 7 also copies the
 * APK path. It reads and writes the adapter's public views and animations, so those rows must be
 * bound first.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;


import androidx.core.content.ContextCompat;
import app.ui.FontsFragment;
import app.ui.IconsFragment;
import app.ui.ThemesFragment;
import app.ui.WallpapersFragment;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;
import androidx.appcompat.app.AppCompatActivity;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

final public class ThemeActionListener implements View.OnClickListener {

    public final int action;
    public final ThemeAdapter adapter;

    public ThemeActionListener(ThemeAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ThemeAdapter adapter = this.adapter;
        switch (action)
        {
            case 0:
            {
                //Theme Installer
                SamHelper.useThemeCenterInstaller = false;

                // Both checks are read once. The picker starts only when both pass, and each
                // failed check separately requests setup permission: code 1 for storage, code 2
                // for installs.
                int storagePermission = ContextCompat.checkSelfPermission(adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE");

                // PackageManager.canRequestPackageInstalls needs API level 26 or higher.
                boolean installPermission =adapter. context.getPackageManager().canRequestPackageInstalls();

                if ((storagePermission == PackageManager.PERMISSION_GRANTED) && (installPermission)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Started from SamHelper.activity rather than the adapter context, so the
                    // picked file is returned to that activity under request code 1.
                    SamHelper.activity.startActivityForResult(intent, 1);
                }

                // These checks are not exclusive: with both permissions missing, both requests are
                // made one after the other.
                if (storagePermission != PackageManager.PERMISSION_GRANTED)
                    SamHelper.requestSetupPermission(1);

                if (!installPermission)
                    SamHelper.requestSetupPermission(2);

                break;
            }

            case 1:
            {
                //Themes
                FragmentManager fragmentManager = ((AppCompatActivity) adapter. context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new ThemesFragment());
                fragmentTransaction.commit();
                break;
            }

            case 2:
            {
                //Change Icons
                FragmentManager fragmentManager = ((AppCompatActivity) adapter. context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Same replacement as action 1, with IconsFragment.
                fragmentTransaction.replace(R.id.fragment_container, new IconsFragment());
                fragmentTransaction.commit();

                break;
            }

            case 3:
            {
                //Select Wallpaper
                FragmentManager fragmentManager = ((AppCompatActivity) adapter. context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Same replacement, with WallpapersFragment.
                fragmentTransaction.replace(R.id.fragment_container, new WallpapersFragment());
                fragmentTransaction.commit();

                break;
            }

            case 4:
            {
                //Select Font
                FragmentManager fragmentManager = ((AppCompatActivity) adapter. context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Same replacement, with FontsFragment.
                fragmentTransaction.replace(R.id.fragment_container, new FontsFragment());
                fragmentTransaction.commit();

                break;
            }

            case 5:
            {
                //Uninstall Implement
                if(!ThemeAdapter.isEmptyValue(AppUtils.getApkPath(adapter. context, adapter.packageNameView.getText().toString())))
                {
                    Intent uninstall = new Intent(Intent.ACTION_DELETE);
                    // The package: URI names the package for the system uninstall screen.
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not
                    // an activity.
                    uninstall.setData(Uri.parse("package:" + adapter.packageNameView.getText().toString()));
                    uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter. context.startActivity(uninstall);
                }
                else
                {
                    // Toast choice: noinup when the field is empty, null or the text "null";
                    // notinup when a name was typed but no APK path was found.
                    if (ThemeAdapter.isEmptyValue(adapter.packageNameView.getText().toString()))
                        ToastUtils.showToast(adapter. context, R.string.noinup);
                    else
                        ToastUtils.showToast(adapter. context, R.string.notinup);
                }

                break;
            }

            case 6:
            {
                //Show Package Name
                adapter.showAnimation = AnimationUtils.loadAnimation(adapter. context, R.anim.anim_card_show);
                adapter.hideAnimation = AnimationUtils.loadAnimation(adapter. context, R.anim.anim_card_hide);

                Context context = adapter. context;

                // normalizeValue turns a missing or empty setting into "null". For example, an
                // unset icon theme shows as "null" on its line rather than as a blank.
                String currentName = ThemeAdapter.normalizeValue(android.provider.Settings.System.getString(context. getContentResolver(), "current_sec_active_themepackage"));
                String currentIcon = ThemeAdapter.normalizeValue(android.provider.Settings.System.getString(context. getContentResolver(), "current_appicon_theme_package"));
                String currentAOD = ThemeAdapter.normalizeValue( android.provider.Settings.System.getString(context. getContentResolver(), "current_sec_aod_theme_package"));
                String currentWallpaper = ThemeAdapter.normalizeValue(android.provider.Settings.System.getString(context. getContentResolver(), "current_sec_wallpaper_theme_package"));


                // Builds four "label:value" lines joined by newlines, with no newline after the
                // last.
                String description = context. getResources().getString(R.string.ctheme) + ":" + currentName + "\n" +
                        context. getResources().getString(R.string.cicontheme) + ":" + currentIcon + "\n"
                        + context. getResources().getString(R.string.cwallpaper) + ":" + currentWallpaper + "\n"
                        + context. getResources().getString(R.string.caod) + ":" + currentAOD;

                // Runs about 1 ms later on this thread's looper. It first expands the card by
                // calling LayoutResetRunnable 0 directly, then shows the card, replaces its text
                // with the full description, attaches the show animation and marks the adapter as
                // animating.
                new Handler().postDelayed(() -> {
                    new LayoutResetRunnable(this, 0).run();
                    adapter.cardView.setVisibility(View.VISIBLE);
                    adapter.descView.setText(description);
                    adapter.cardView.setAnimation(adapter.showAnimation);
                    adapter.animating = true;
                }, 1L);

                // This runs before the posted block, so the theme name appears first and the
                // four-line description overwrites it a moment later. A missing theme setting sets
                // nothing here.
                if (!currentName.equals("null"))
                    adapter. descView.setText(currentName);



                break;
            }

            case 7:
            {
                //Check Status
                PrefsHelper.put(adapter. context, "save_package_name", adapter.packageNameView.getText().toString());
                String currentPkgString = adapter.packageNameView.getText().toString();
                Context context = adapter. context;

                String apkPath = AppUtils.getApkPath(context, currentPkgString);

                adapter.showAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_card_show);
                adapter.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_card_hide);

                // When an APK is found, the expansion is posted but visibility, text and animation
                // are set immediately. The card is therefore visible before it gets back its
                // wrap_content height.
                if (!ThemeAdapter.isEmptyValue(apkPath)) {
                    new Handler().postDelayed(new LayoutResetRunnable(this, 0), 1L);

                    adapter.cardView.setVisibility(View.VISIBLE);
                    adapter.descView.setText(apkPath);
                    adapter.cardView.setAnimation(adapter.showAnimation);

                    // The APK path is also copied to the clipboard as plain text.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.
                            CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", apkPath);
                    clipboard.setPrimaryClip(clip);
                    // Records that the card was shown, so a later failed check knows to animate
                    // secondCardView.
                    adapter.animating = true;
                } else {
                    adapter. cardView.getTop();
                    adapter. cardView.getBottom();
                    adapter. secondCardView.getTop();
                    adapter. secondCardView.getBottom();
                    // Only the first failure after a successful show attaches the show animation
                    // to the blank card and clears the flag.
                    if (adapter.animating) {
                        adapter.secondCardView.setAnimation(adapter.showAnimation);
                        adapter.animating = false;
                    }
                    // The collapse is posted, so it runs after the toast below is requested. It
                    // zeroes the card, hides it and attaches hideAnimation.
                    new Handler().postDelayed(new LayoutResetRunnable(this, 1), 1L);

                    if (ThemeAdapter.isEmptyValue(adapter.packageNameView.getText().toString()))
                        ToastUtils.showToast(context, R.string.noinup);
                    else
                        ToastUtils.showToast(context, R.string.notinup);
                }
                break;
            }

            case 8:
            {
                //Theme Center Installer
                SamHelper.useThemeCenterInstaller = true;

                int storagePermission = ContextCompat.checkSelfPermission(adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE");

                boolean installPermission = adapter.context.getPackageManager().canRequestPackageInstalls();

                if ((storagePermission == PackageManager.PERMISSION_GRANTED) && (installPermission)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    SamHelper.activity.startActivityForResult(intent, 1);
                }

                if (storagePermission != PackageManager.PERMISSION_GRANTED)
                    SamHelper.requestSetupPermission(1);

                if (!installPermission)
                    SamHelper.requestSetupPermission(2);

                break;
            }

            default:
            {
                //Shell Uninstall Implement
                if(!ThemeAdapter.isEmptyValue(AppUtils.getApkPath(adapter. context, adapter. shellNameView.getText().toString())))
                {
                    Intent uninstall = new Intent(Intent.ACTION_DELETE);
                    uninstall.setData(Uri.parse("package:" + adapter. shellNameView.getText().toString()));
                    uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter. context.startActivity(uninstall);
                }
                else
                {
                    if (ThemeAdapter.isEmptyValue(adapter. shellNameView.getText().toString()))
                        ToastUtils.showToast(adapter.context, R.string.noinup);
                    else
                        ToastUtils.showToast(adapter.context, R.string.notinup);
                }
            }
        }
    }
}
