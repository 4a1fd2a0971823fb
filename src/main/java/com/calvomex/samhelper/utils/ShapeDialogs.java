/*
 * Builds dialogs from inflated layouts and wires their buttons to listener objects. Each dialog
 * sits at the bottom at full width with a transparent background. Static fields hold state shared
 * with RepeatClickListener and RepeatTask. The touch listener sets increasing and owns
 * repeatTimer. Each RepeatTask tick posts to repeatHandler. increaseValue and decreaseValue step
 * the window animation scale and refresh valueText and seekBar, so those two views must be
 * assigned before a step runs. showAppDialog returns its dialog, and the info dialog is stored in
 * SamHelper.currentDialog rather than in dialog.
 */
package com.calvomex.samhelper.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ShellListAdapter;
import app.ui.ListUpdateHandler;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.view.SignSeekBar.SignSeekBar;

import listeners.ClickListener;
import app.items.ShellItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import app.dialog.actions.AppUtils;
import app.dialog.actions.DisplayHelper;
import androidx.appcompat.app.AlertDialog;

public abstract class ShapeDialogs {
    /**
     * Holds the promo dialog built by showPromoDialog. The other dialogs are kept in locals or in
     * SamHelper.currentDialog.
     */
    public static AlertDialog dialog;
    /**
     * Only one repeat timer runs at a time. It is null while no step button is held, and
     * RepeatClickListener cancels any old timer before storing a new one.
     */
    public static Timer repeatTimer;
    /**
     * Set to true once the promo dialog has been shown. Because the field is static, later calls
     * show nothing while this class stays loaded.
     */
    public static Boolean promoShown = false;
    /**
     * Written by RepeatClickListener on touch and read by RepeatTask on the timer thread to choose
     * message what 1 or 0.
     */
    public static boolean increasing = false;
    /**
     * Receives the messages RepeatTask posts from the timer thread, so steps are not applied on
     * that thread.
     */
    public static final ListUpdateHandler repeatHandler = new ListUpdateHandler(1);
    public static TextView minRateText, peakRateText;
    public static RecyclerView peakRateList, minRateList;
    /**
     * Must be assigned before increaseValue or decreaseValue runs, because both set its progress
     * to the scale times 100, for example 1.24 to 124.
     */
    public static SignSeekBar seekBar;
    /**
     * Must be assigned before a step runs, because both step methods write the current scale into
     * it.
     */
    public static TextView valueText;
    public static boolean isEnabled;

    /**
     * Shown at the bottom, full width, with a transparent background and 12 px padding on the
     * sides and bottom. The dialog is stored in SamHelper.currentDialog.
     */
    public static void showInfoDialog(FragmentActivity ctx) {
        // The layout is inflated with no parent because the AlertDialog supplies the container
        // once the view is passed to setView.
        final View infoContent = LayoutInflater.from(ctx).inflate(R.layout.info_dialog, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.DialogTheme);
        alertDialog.setView(infoContent);
        Button emailBTN = infoContent.findViewById(R.id.iemail);
        Button senderBTN = infoContent.findViewById(R.id.sender);
        emailBTN.setOnClickListener(new OptionClickListener(4));
        senderBTN.setOnClickListener(new OptionClickListener(5));
        alertDialog.setCancelable(true);
        SamHelper.currentDialog = alertDialog.create();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        SamHelper.currentDialog.setCanceledOnTouchOutside(true);
        SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.PauseDialogAnim);
        SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);
        final Window window = SamHelper.currentDialog.getWindow();
        // This padding is in raw pixels, not dp, so the gap at the sides and bottom is 12 px on
        // every screen density.
        window.getDecorView().setPadding(12, 0, 12, 12);
        // The attributes are read, changed and written back with setAttributes. Without that
        // write-back the width stays at the theme default instead of filling the screen.
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        SamHelper.currentDialog.show();
    }

    public static void showPromoDialog(Activity ctx) {
        // Guards against showing the promo a second time, for example when the caller runs on
        // every resume.
        if (!promoShown) {
            View infoContent = LayoutInflater.from(ctx).inflate(R.layout.promo_dialog, null);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.DialogTheme);
            alertDialog.setView(infoContent);
            TextView promoText = infoContent.findViewById(R.id.text1);
            // Every "{pkg}" placeholder in the string resource is replaced with this app's package
            // name.
            promoText.setText(SamHelper.appContext.getString(R.string.info_promo).replace("{pkg}", SamHelper.appContext.getPackageName()));
            Button ssBTN = infoContent.findViewById(R.id.super_su_button);
            Button playBTN = infoContent.findViewById(R.id.google_play_button);
            Button sshBTN = infoContent.findViewById(R.id.shell_button);
            alertDialog.setCancelable(true);
            dialog = alertDialog.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.PauseDialogAnim);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(12, 0, 12, 12);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.show();
            // The flag is set only after show returns, so an exception in the building steps
            // leaves it false and a later call tries again.
            promoShown = true;
            // The listeners are attached after show. This still works because clicks arrive later
            // on the UI thread.
            ssBTN.setOnClickListener(new OptionClickListener(0));
            playBTN.setOnClickListener(new OptionClickListener(1));
            sshBTN.setOnClickListener(new OptionClickListener(2));
            dialog.setOnDismissListener(new DismissAction(5));
        }
    }

    /**
     * Steps the value up by 0.01 and caps it at 5. Rounding to two decimals, with a dot in every
     * locale, removes float drift: 1.23 gives (123 + 1) / 100 = 1.24.
     */
    public static void increaseValue(float num) {
        // The check uses the unrounded input. At 5 nothing is written, but the text and the bar
        // are still refreshed from the stored scale.
        if (num + 0.01f <= 5) {
            DisplayHelper.setAnimationScales(Float.parseFloat(String.format(Locale.US, "%.2f", (num * 100 + 1) / 100)));
        }
        // The scale is read back from DisplayHelper rather than taken from the computed value, so
        // the text shows what was actually stored.
        valueText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
        seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100);
    }

    /**
     * Mirrors increaseValue with a floor of 0. For example, 0.50 gives (50 - 1) / 100 = 0.49, and
     * 0.01 may still drop to 0.00.
     */
    public static void decreaseValue(float num) {
        if (num - 0.01f >= 0) {
            // Uses the same two-decimal rounding with Locale.US as increaseValue, so the parsed
            // float never carries drift from repeated steps.
            DisplayHelper.setAnimationScales(Float.parseFloat(String.format(Locale.US, "%.2f", (num * 100 - 1) / 100)));
        }
        valueText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
        seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100);
    }

    /**
     * A pos of -1 opens an empty dialog for a new entry. Any other pos must be a valid index into
     * ShellListAdapter.shellItems, and its name and command are prefilled under the edit title.
     */
    public static void showEntryDialog(SamHelper ctx, int pos) {
        final View entryDialogContent = LayoutInflater.from(ctx).inflate(R.layout.shell_edit_dialog, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.DialogTheme);
        alertDialog.setView(entryDialogContent);
        Button entryReject = entryDialogContent.findViewById(R.id.button_reject);
        Button entrySave = entryDialogContent.findViewById(R.id.button_save);
        EditText entryName = entryDialogContent.findViewById(R.id.shell_name);
        EditText entryCommand = entryDialogContent.findViewById(R.id.shell_command);
        TextView dialogTitle = entryDialogContent.findViewById(R.id.dialog_title);
        // For a new entry the title and button keep their texts from the layout, and both fields
        // start empty.
        if (pos != -1) {
            dialogTitle.setText(R.string.edit_shell_entry);
            entrySave.setText(R.string.string_save);
            // The adapter list is raw, so each element is cast to ShellItem. A pos outside the
            // list throws here, before any dialog is built.
            entryName.setText(((ShellItem) ShellListAdapter.shellItems.get(pos)).title);
            entryCommand.setText(((ShellItem) ShellListAdapter.shellItems.get(pos)).command);
        }
        alertDialog.setCancelable(true);
        AlertDialog dialog = alertDialog.create();
        // Mode 0 of ActionClickListener is given the content view and the dialog it belongs to.
        entryReject.setOnClickListener(new ActionClickListener(entryDialogContent, dialog, 0));
        // The listener gets pos together with the two field objects, not their text, so it sees
        // whatever the user has typed at the moment of the click.
        entrySave.setOnClickListener(new SaveEntryClickListener(pos, entryName, entryCommand, dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.PauseDialogAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(12, 0, 12, 12);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * When isStdin is true, the grant rows are hidden and the dialog shows this app's own icon and
     * a default-installer label. Otherwise the icon and label are looked up from apkPath. The
     * dialog is returned already shown.
     */
    public static AlertDialog showAppDialog(final Activity context, String apkPath, boolean isStdin) {
        final View dialogContent = LayoutInflater.from(context).inflate(R.layout.app_install_dialog, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogTheme);
        alertDialog.setView(dialogContent);
        TextView searchView = dialogContent.findViewById(R.id.usersearch);
        TextView selectedUserView = dialogContent.findViewById(R.id.selecteduser);
        ImageView appIconView = dialogContent.findViewById(R.id.appicon);
        AppCompatSpinner userSpinner = dialogContent.findViewById(R.id.spinner);
        SwitchMaterial grantSwitch = dialogContent.findViewById(R.id.grantswitch);
        LinearLayoutCompat grantLayout = dialogContent.findViewById(R.id.grantlayout);
        Button installButton = dialogContent.findViewById(R.id.button_apply);
        Button cancelButton = dialogContent.findViewById(R.id.button_cancel);
        ProgressBar installProgress = dialogContent.findViewById(R.id.InstallProgressBar);
        View searchLabel = dialogContent.findViewById(R.id.labelusersearch);
        LinearLayoutCompat replaceGrantLayout = dialogContent.findViewById(R.id.replacegrantlayout);
        if (isStdin) {
            replaceGrantLayout.setVisibility(View.GONE);
            grantLayout.setVisibility(View.GONE);
        }
        grantLayout.setOnClickListener(new ClickListener(7, grantSwitch));
        // This single list backs the spinner adapter and is also handed to the filter watcher and
        // the install listener, so all three share its contents.
        final ArrayList<String> usersList = new ArrayList<String>();
        final ArrayAdapter<String> userListAdapter = new ArrayAdapter<String>(SamHelper.appContext, R.layout.spinner_item, usersList);
        userSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener());
        // The watcher is attached before the text is set further down, so that later setText call
        // fires it once while the dialog is being built.
        searchView.addTextChangedListener(new UserFilterTextWatcher(searchView, userSpinner, userListAdapter, usersList, installButton, searchLabel, isStdin));
        alertDialog.setCancelable(true);
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.PauseDialogAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(12, 0, 12, 12);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        appIconView.setVisibility(View.VISIBLE);
        // A failed icon lookup is only logged, and the icon view stays visible with whatever
        // drawable it already had.
        if (!isStdin) {
            try {
                appIconView.setImageDrawable(SamHelper.activity.getPackageManager().getApplicationIcon(apkPath));
            } catch (Exception dp) {
                dp.printStackTrace();
            }
            selectedUserView.setText(AppUtils.getAppLabel(SamHelper.appContext, apkPath));
        } else {
            try {
                appIconView.setImageDrawable(SamHelper.activity.getPackageManager().getApplicationIcon(SamHelper.appContext.getPackageName()));
            } catch (Exception dp) {
                dp.printStackTrace();
            }
            // In stdin mode the label is the default-installer string with a fixed plugin name
            // appended, capped at 18 ems wide.
            selectedUserView.setText(SamHelper.activity.getString(R.string.default_installer) + "Sam Plugin");
            selectedUserView.setMaxEms(18);
        }
        // Setting this text runs UserFilterTextWatcher, which was attached above, so the spinner
        // and install button get their first state here.
        searchView.setText(R.string.hint_dialog2);
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 2));
        // The install listener gets the progress bar, both buttons, the grant switch and the
        // shared user list, so it can update the dialog while it works.
        installButton.setOnClickListener(new InstallClickListener(installProgress, dialog, cancelButton, installButton, isStdin, grantSwitch, usersList, userSpinner, apkPath));
        dialog.setOnDismissListener(new DismissAction(0));
        // The dialog is returned so the caller can keep a handle to it. Dismissing it runs
        // DismissAction mode 0.
        return dialog;
    }
}
