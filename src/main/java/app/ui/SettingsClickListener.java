/*
 * Handles clicks on the display settings screen: the integer mode fixed at construction picks one
 * of ten actions. Modes 0, 4, 5, 6, 7 and 8 inflate a layout, wire its views to helper listeners
 * and show it as a full-width dialog at the bottom of the screen. Modes 1, 2 and 3, and any other
 * value, start an activity of another app through AppLauncherActivity. Four of the six dialogs are
 * stored in the static SamHelper.currentDialog, and the refresh-rate and animation-scale dialogs
 * also put their views in static fields of ShapeDialogs, so other listeners can reach them after
 * onClick returns. Every branch except the default reads the activity from host.owner, which must
 * be a DisplaySettingsFragment.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppListAdapter;
import app.adapters.RadioListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.AppLauncherActivity;
import com.calvomex.samhelper.utils.DialogDismissListener;
import com.calvomex.samhelper.utils.DisplayResetListener;
import com.calvomex.samhelper.utils.DismissAction;
import com.calvomex.samhelper.utils.DemoOrFragmentClickListener;
import com.calvomex.samhelper.utils.MultiActionClickListener;
import com.calvomex.samhelper.utils.MutualExclusiveCheckListener;
import com.calvomex.samhelper.utils.OptionClickListener;
import com.calvomex.samhelper.utils.RadioRefreshRateClickListener;
import com.calvomex.samhelper.utils.RatioTextWatcher;
import com.calvomex.samhelper.utils.RepeatClickListener;
import com.calvomex.samhelper.utils.ResSyncCheckListener;
import com.calvomex.samhelper.utils.SettingsItemList;
import com.calvomex.samhelper.utils.SettingsLaunchClickListener;
import com.calvomex.samhelper.utils.ShapeDialogs;
import com.calvomex.samhelper.view.SignSeekBar.SignSeekBar;


import listeners.ProgressListener;

import device.DeviceUtils;

import com.calvomex.samhelper.view.SignSeekBar.SignSeekBarConfig;

import java.util.ArrayList;
import app.dialog.actions.PackageUtils;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.DisplayHelper;
import androidx.appcompat.app.AlertDialog;
import app.dialog.actions.ModeRadioListener0;
import app.dialog.actions.ModeRadioListener1;
import app.dialog.actions.ModeRadioListener2;
import app.dialog.actions.ModeRadioListener3;
import app.dialog.actions.ModeRadioListener4;
import app.dialog.actions.ShowDialogClickListener;

/**
 * Keeps no state beyond its two final fields. Each click inflates new views and creates a new
 * dialog, so repeated clicks never reuse an earlier dialog.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 8 have their own cases, and any other value,
     * negative ones included, takes the default branch that opens the documents UI files activity.
     */
    public final int mode;
    /**
     * Every branch but the default casts its owner field to DisplaySettingsFragment, so a host
     * whose owner has any other type makes those branches throw ClassCastException.
     */
    public final SettingsList host;

    /**
     * The mode is not checked here. An out-of-range value only matters at click time, where it
     * falls to the default branch.
     */
    public SettingsClickListener(SettingsList settingsList, int mode) {
        this.mode = mode;
        this.host = settingsList;
    }

    @Override
    public final void onClick(View view) {
        // Written and read only in case 5, where it holds the position of the stored screen mode,
        // or -1 when the stored text is not recognised.
        int index;
        switch (this.mode) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The other branches use getActivity, which returns null in that state.
                FragmentActivity activity = ((DisplaySettingsFragment) this.host.owner).requireActivity();

                // Inflated with a null parent, so the layout attributes on the XML root are
                // dropped. The dialog window's size is set through its attributes further down.
                View privacyLayout = LayoutInflater.from(activity).inflate(R.layout.privacy_popup_dialog, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                dialogBuilder.setView(privacyLayout);

                final MaterialCardView buttonClose = privacyLayout.findViewById(R.id.image_clickable);
                final MaterialCardView buttonAccept = privacyLayout.findViewById(R.id.accept_button);
                final Button buttonReject = privacyLayout.findViewById(R.id.reject_button);

                // The close card and the accept card share one listener class and differ only in
                // the code, 0 or 1. The reject button uses OptionClickListener with code 3.
                buttonClose.setOnClickListener(new DemoOrFragmentClickListener(activity, 0));
                buttonAccept.setOnClickListener(new DemoOrFragmentClickListener(activity, 1));
                buttonReject.setOnClickListener(new OptionClickListener(3));

                dialogBuilder.setCancelable(true);

                // Overwrites whatever dialog the shared field held before, so only the newest
                // dialog stored there can be reached through it.
                SamHelper.currentDialog = dialogBuilder.create();
                // A transparent window background lets only the inflated layout's own background
                // show, instead of the theme's window background behind it.
                SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Together with setCancelable(true) above, both the back key and a touch outside
                // the dialog cancel it.
                SamHelper.currentDialog.setCanceledOnTouchOutside(true);
                SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.animation);
                // The dialog sits at the foot of the screen. Every dialog
                // here repeats the same window setup.
                SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);

                Window window = SamHelper.currentDialog.getWindow();
                // Padding is in raw pixels, not density-independent units: 12 px on the left,
                // right and bottom and none on top. The visible margin therefore gets narrower on
                // denser screens.
                window.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Full width, height fitted to the
                // content. setAttributes must be called for the changed values to take effect.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);

                // show comes last, so every listener and window attribute is in place before the
                // dialog appears.
                SamHelper.currentDialog.show();
                break;

            case 1:
                // Starts an activity in the system settings package, given by package, class and
                // action. How the three values are combined and which one wins is up to
                // AppLauncherActivity.
                AppLauncherActivity.launchExternalApp(
                        ((DisplaySettingsFragment) this.host.owner).getActivity(),
                        "com.android.settings",
                        "com.android.settings.Settings$MobileNetworkListActivity",
                        "android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS"
                );
                break;

            case 2:
                // Asks with code 3 before launching, the same code case 3 uses. The launch below
                // runs whatever this call does, since nothing here checks a result.
                SamHelper.requestSetupPermission(3);
                AppLauncherActivity.launchExternalApp(
                        ((DisplaySettingsFragment) this.host.owner).getActivity(),
                        "com.android.phone",
                        "com.android.phone.settings.RadioInfo",
                        "android.intent.action.MAIN"
                );
                break;

            case 3:
                SamHelper.requestSetupPermission(3);
                // Same pattern as case 2, aimed at a telephony UI package. If that activity does
                // not exist, the outcome depends on how launchExternalApp treats it.
                AppLauncherActivity.launchExternalApp(
                        ((DisplaySettingsFragment) this.host.owner).getActivity(),
                        "com.samsung.android.app.telephonyui",
                        "com.samsung.android.app.telephonyui.hiddennetworksetting.MainActivity",
                        "com.samsung.android.app.telephonyui.action.HiddenNetworkSetting"
                );
                break;

            case 4:
                // Needs the fragment attached. getActivity returns null otherwise, and
                // LayoutInflater.from throws on a null context.
                FragmentActivity activity2 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                ArrayList settingsItemList = new ArrayList<>();
                // The items come from a SettingsItemList built with (0, 0). They are copied into a
                // new list that only the adapter below receives.
                settingsItemList.addAll(new SettingsItemList(0, 0));

                View subSettingsLayout = LayoutInflater.from(activity2).inflate(R.layout.sub_settings_popup_dialog, null);
                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(activity2, R.style.AlertDialogTheme);
                dialogBuilder2.setView(subSettingsLayout);

                final Button buttonCloseSubDown = subSettingsLayout.findViewById(R.id.sub_settings_close_button);
                final RecyclerView subSettingsRecyclerView = subSettingsLayout.findViewById(R.id.sub_settings_item);

                // Tells RecyclerView that adapter changes will not change the list's own size, so
                // it can skip relayout of its parent when items change.
                subSettingsRecyclerView.setHasFixedSize(true);
                AppBarLayout appBarLayout = SamHelper.appBarLayout;
                // The layout manager takes its context from the static SamHelper.appBarLayout,
                // which must already be set when this branch runs, or getContext throws a
                // NullPointerException.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appBarLayout.getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                subSettingsRecyclerView.setLayoutManager(linearLayoutManager);
                // The adapter gets the application context rather than the activity, plus the list
                // built above and a third argument of 2.
                subSettingsRecyclerView.setAdapter(new AppListAdapter(SamHelper.appContext, settingsItemList, 2));

                // The close button uses SettingsLaunchClickListener with code 1. The refresh-rate
                // dialog uses the same class with code 0 for its developer button.
                buttonCloseSubDown.setOnClickListener(new SettingsLaunchClickListener(1));

                dialogBuilder2.setCancelable(true);

                SamHelper.currentDialog = dialogBuilder2.create();
                SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Unlike the other dialogs here, a touch outside does not close this one. The back
                // key still can, because the dialog stays cancelable.
                SamHelper.currentDialog.setCanceledOnTouchOutside(false);
                SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.animation);
                SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);

                Window window2 = SamHelper.currentDialog.getWindow();
                window2.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams layoutParams2 = window2.getAttributes();
                layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window2.setAttributes(layoutParams2);

                // Set before show, so dismissal by any route, whether button, back key or code,
                // reaches DismissAction with code 3.
                SamHelper.currentDialog.setOnDismissListener(new DismissAction(3));

                SamHelper.currentDialog.show();
                // Set only after show returns, so the flag becomes true once the dialog is on
                // screen. Nothing in this class sets it back to false.
                DisplaySettingsFragment.subSettingsOpen = true;
                break;

            case 5:
                // This branch needs the helper package installed and at versionCode 6 or higher.
                // Example: with version 5 installed, 5 >= 6 is false, control skips the inner
                // break and the info dialog below is shown.
                if (PackageUtils.isPackageInstalled(SamHelper.appContext, "com.calvomex.samhelper.screenmode")) {
                    Context context = SamHelper.appContext;
                    int versionCode;
                    try {
                        // If getPackageInfo throws NameNotFoundException, for instance because the
                        // package went away between the two checks, the version becomes 0, which
                        // fails the version test below.
                        versionCode = context.getPackageManager().getPackageInfo("com.calvomex.samhelper.screenmode", 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionCode = 0;
                    }
                    if (versionCode >= 6) {
                        FragmentActivity activity3 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                        View screenModeLayout = LayoutInflater.from(activity3).inflate(R.layout.screen_mode_popup_dialog, null);
                        AlertDialog.Builder dialogBuilder3 = new AlertDialog.Builder(activity3, R.style.AlertDialogTheme);
                        dialogBuilder3.setView(screenModeLayout);

                        LinearLayout linearLayoutAuto = screenModeLayout.findViewById(R.id.auto_linear);
                        LinearLayout linearLayout1080p = screenModeLayout.findViewById(R.id.res_1080_linear);
                        LinearLayout linearLayout1080pPlus = screenModeLayout.findViewById(R.id.res_1080_plus_linear);
                        LinearLayout linearLayout1440p = screenModeLayout.findViewById(R.id.res_1440_linear);
                        LinearLayout linearLayout1440pPlus = screenModeLayout.findViewById(R.id.res_1440_plus_linear);

                        RadioButton radioButtonAuto = screenModeLayout.findViewById(R.id.auto_radio_button);
                        RadioButton radioButton1080p = screenModeLayout.findViewById(R.id.res_1080_radio_button);
                        RadioButton radioButton1080pPlus = screenModeLayout.findViewById(R.id.res_1080_plus_radio_button);
                        RadioButton radioButton1440p = screenModeLayout.findViewById(R.id.res_1440_radio_button);
                        RadioButton radioButton1440pPlus = screenModeLayout.findViewById(R.id.res_1440_plus_radio_button);

                        final Button buttonCloseMid = screenModeLayout.findViewById(R.id.close_button);

                        // Read as a string from the system setting screen_mode_setting, and it may
                        // be null.
                        String screenMode = DeviceUtils.getSystemSetting("screen_mode_setting");
                        // A null or empty value is treated as "3", so with no stored setting the
                        // 1440p radio button starts checked.
                        if (DeviceUtils.isNullOrEmpty(screenMode)) {
                            screenMode = "3";
                        }

                        // Only the exact texts "0" to "4" map to an index. Anything else, such as
                        // "5" or " 1", gives -1.
                        switch (screenMode) {
                            case "0": index = 0; break;
                            case "1": index = 1; break;
                            case "2": index = 2; break;
                            case "3": index = 3; break;
                            case "4": index = 4; break;
                            default: index = -1; break;
                        }

                        // Index -1 matches no case and leaves all five buttons unchecked. Each
                        // valid index checks exactly one button.
                        switch (index) {
                            case 0: radioButtonAuto.setChecked(true); break;
                            case 1: radioButton1080p.setChecked(true); break;
                            case 2: radioButton1080pPlus.setChecked(true); break;
                            case 3: radioButton1440p.setChecked(true); break;
                            case 4: radioButton1440pPlus.setChecked(true); break;
                        }

                        // Tapping a whole row goes to that row's radio button. The codes 0 to 4
                        // passed here line up with the indexes read from the setting above.
                        linearLayoutAuto.setOnClickListener(new RadioRefreshRateClickListener(radioButtonAuto, 0));
                        linearLayout1080p.setOnClickListener(new RadioRefreshRateClickListener(radioButton1080p, 1));
                        linearLayout1080pPlus.setOnClickListener(new RadioRefreshRateClickListener(radioButton1080pPlus, 2));
                        linearLayout1440p.setOnClickListener(new RadioRefreshRateClickListener(radioButton1440p, 3));
                        linearLayout1440pPlus.setOnClickListener(new RadioRefreshRateClickListener(radioButton1440pPlus, 4));

                        // Each ModeRadioListener receives the other four buttons. These listeners
                        // are attached after the initial setChecked above, so restoring the stored
                        // mode does not trigger them.
                        radioButtonAuto.setOnCheckedChangeListener(new ModeRadioListener0(radioButton1080p, radioButton1080pPlus, radioButton1440p, radioButton1440pPlus));
                        radioButton1080p.setOnCheckedChangeListener(new ModeRadioListener1(radioButtonAuto, radioButton1080pPlus, radioButton1440p, radioButton1440pPlus));
                        radioButton1080pPlus.setOnCheckedChangeListener(new ModeRadioListener2(radioButtonAuto, radioButton1080p, radioButton1440p, radioButton1440pPlus));
                        radioButton1440p.setOnCheckedChangeListener(new ModeRadioListener3(radioButtonAuto, radioButton1080p, radioButton1080pPlus, radioButton1440pPlus));
                        radioButton1440pPlus.setOnCheckedChangeListener(new ModeRadioListener4(radioButtonAuto, radioButton1080p, radioButton1440p, radioButton1080pPlus));

                        // Code 6 for this dialog's close button. The refresh-rate dialog's close
                        // button uses 7 and the privacy dialog's reject button uses 3.
                        buttonCloseMid.setOnClickListener(new OptionClickListener(6));

                        dialogBuilder3.setCancelable(true);

                        // Stored in the shared static field, replacing any earlier dialog there,
                        // so code outside this method can reach the screen-mode dialog.
                        SamHelper.currentDialog = dialogBuilder3.create();
                        SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        SamHelper.currentDialog.setCanceledOnTouchOutside(true);
                        SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.animation);
                        SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);

                        Window window3 = SamHelper.currentDialog.getWindow();
                        window3.getDecorView().setPadding(12, 0, 12, 12);
                        WindowManager.LayoutParams layoutParams3 = window3.getAttributes();
                        layoutParams3.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams3.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window3.setAttributes(layoutParams3);

                        SamHelper.currentDialog.show();
                        // Attached after show, but it still runs on any later dismissal, with code
                        // 1 for this dialog.
                        SamHelper.currentDialog.setOnDismissListener(new DismissAction(1));
                        // This break leaves the whole outer switch, so the info dialog below runs
                        // only when the install check or the version check failed.
                        break;
                    }
                }
                // The screen mode helper app is missing or too old
                ShapeDialogs.showInfoDialog(((DisplaySettingsFragment) this.host.owner).getActivity());
                break;

            case 6:
                // The same installed-and-version-6 check as case 5, here guarding the refresh-rate
                // dialog.
                if (PackageUtils.isPackageInstalled(SamHelper.appContext, "com.calvomex.samhelper.screenmode")) {
                    Context context2 = SamHelper.appContext;
                    int versionCode2;
                    try {
                        versionCode2 = context2.getPackageManager().getPackageInfo("com.calvomex.samhelper.screenmode", 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                        versionCode2 = 0;
                    }
                    if (versionCode2 >= 6) {
                        FragmentActivity activity4 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                        View refreshRateLayout = LayoutInflater.from(activity4).inflate(R.layout.resolution_details_dialog, null);
                        AlertDialog.Builder dialogBuilder4 = new AlertDialog.Builder(activity4, R.style.AlertDialogTheme);
                        dialogBuilder4.setView(refreshRateLayout);

                        // These two texts and the two lists below go into static fields of
                        // ShapeDialogs. They replace views from any earlier dialog, so other code
                        // always sees the views of the newest one.
                        ShapeDialogs.minRateText = refreshRateLayout.findViewById(R.id.res_text);
                        ShapeDialogs.peakRateText = refreshRateLayout.findViewById(R.id.freq_text);

                        LottieAnimationView lottieCanSee = refreshRateLayout.findViewById(R.id.lottie_can_see);
                        LottieAnimationView lottieCanNotSee = refreshRateLayout.findViewById(R.id.lottie_can_not_see);

                        AppBarLayout appBarLayout2 = SamHelper.appBarLayout;
                        // Two managers are needed because a LinearLayoutManager can be attached to
                        // only one RecyclerView at a time. RecyclerView throws
                        // IllegalArgumentException when given a manager that is already attached.
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(appBarLayout2.getContext());
                        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(appBarLayout2.getContext());
                        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);

                        lottieCanSee.setAnimation(R.raw.lottie_can_see_1);
                        lottieCanNotSee.setAnimation(R.raw.lottie_can_not_see_1);

                        ShapeDialogs.peakRateList = refreshRateLayout.findViewById(R.id.recyclerViewText1);
                        // The first list, built with true, is paired with peakRateText, the text for the
                        // maximum rate. The second list is paired with minRateText, the text for the
                        // minimum rate.
                        RadioListAdapter radioListAdapter1 = new RadioListAdapter(SamHelper.activity, true, ShapeDialogs.peakRateText);
                        ShapeDialogs.peakRateList.setLayoutManager(layoutManager1);
                        ShapeDialogs.peakRateList.setAdapter(radioListAdapter1);

                        ShapeDialogs.minRateList = refreshRateLayout.findViewById(R.id.recyclerViewText2);
                        RadioListAdapter radioListAdapter2 = new RadioListAdapter(SamHelper.activity, false, ShapeDialogs.minRateText);
                        ShapeDialogs.minRateList.setLayoutManager(layoutManager2);
                        ShapeDialogs.minRateList.setAdapter(radioListAdapter2);

                        final LinearLayout slowFastRow = refreshRateLayout.findViewById(R.id.slow_fast_mode_linear);
                        final LinearLayout fastOnlyRow = refreshRateLayout.findViewById(R.id.fast_only_mode_linear);
                        final LinearLayout slowOnlyRow = refreshRateLayout.findViewById(R.id.slow_only_mode_linear);

                        final RadioButton slowFastRadio = refreshRateLayout.findViewById(R.id.slow_fast_mode_radio_button);
                        final RadioButton fastOnlyRadio = refreshRateLayout.findViewById(R.id.fast_only_mode_radio_button);
                        final RadioButton slowOnlyRadio = refreshRateLayout.findViewById(R.id.slow_only_mode_radio_button);

                        final Button buttonCloseDown = refreshRateLayout.findViewById(R.id.close_button);
                        final Button openDeveloper = refreshRateLayout.findViewById(R.id.open_developer);
                        final Button moreDetails = refreshRateLayout.findViewById(R.id.more_detail);

                        // SettingsLaunchClickListener with code 0. The sub-settings dialog's close
                        // button uses the same class with code 1.
                        openDeveloper.setOnClickListener(new SettingsLaunchClickListener(0));
                        moreDetails.setOnClickListener(new ShowDialogClickListener(activity4));

                        int refreshRateMode;
                        try {
                            // Settings.Secure.getInt without a default throws
                            // SettingNotFoundException when the key is absent. That case becomes
                            // 0, which checks the slow-fast radio button below.
                            refreshRateMode = Settings.Secure.getInt(SamHelper.appContext.getContentResolver(), "refresh_rate_mode");
                        } catch (Settings.SettingNotFoundException unused) {
                            refreshRateMode = 0;
                        }

                        // Each text is a label, a space, the rate, a space and "Hz". Example: if
                        // getPeakRefreshRate returned 120, the first text reads the fast_mode
                        // string followed by " 120 Hz".
                        ShapeDialogs.peakRateText.setText(SamHelper.appContext.getString(R.string.fast_mode) + " " + DisplayHelper.getPeakRefreshRate() + " Hz");
                        ShapeDialogs.minRateText.setText(SamHelper.appContext.getString(R.string.out_mode) + " " + DisplayHelper.getMinRefreshRate() + " Hz");

                        // The values 0, 1 and 2 each check one radio button. Any other stored
                        // value leaves all three unchecked.
                        switch (refreshRateMode) {
                            case 0: slowFastRadio.setChecked(true); break;
                            case 1: fastOnlyRadio.setChecked(true); break;
                            case 2: slowOnlyRadio.setChecked(true); break;
                        }

                        // Row codes 5, 6 and 7 continue after the 0 to 4 used by the screen-mode
                        // rows, so one RadioRefreshRateClickListener class serves both dialogs
                        // without overlapping codes.
                        slowFastRow.setOnClickListener(new RadioRefreshRateClickListener(slowFastRadio, 5));
                        fastOnlyRow.setOnClickListener(new RadioRefreshRateClickListener(fastOnlyRadio, 6));
                        slowOnlyRow.setOnClickListener(new RadioRefreshRateClickListener(slowOnlyRadio, 7));

                        // Each listener gets the other two buttons plus its own number, 0, 1 or 2,
                        // matching the refresh_rate_mode values read above. They are attached
                        // after the initial setChecked, so that call does not trigger them.
                        slowFastRadio.setOnCheckedChangeListener(new MutualExclusiveCheckListener(fastOnlyRadio, slowOnlyRadio, 0));
                        fastOnlyRadio.setOnCheckedChangeListener(new MutualExclusiveCheckListener(slowFastRadio, slowOnlyRadio, 1));
                        slowOnlyRadio.setOnCheckedChangeListener(new MutualExclusiveCheckListener(fastOnlyRadio, slowFastRadio, 2));

                        buttonCloseDown.setOnClickListener(new OptionClickListener(7));

                        dialogBuilder4.setCancelable(true);

                        SamHelper.currentDialog = dialogBuilder4.create();
                        SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        SamHelper.currentDialog.setCanceledOnTouchOutside(true);
                        SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.animation);
                        SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);

                        Window window4 = SamHelper.currentDialog.getWindow();
                        window4.getDecorView().setPadding(12, 0, 12, 12);
                        WindowManager.LayoutParams layoutParams4 = window4.getAttributes();
                        layoutParams4.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams4.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window4.setAttributes(layoutParams4);

                        SamHelper.currentDialog.show();
                        // Each dialog gives DismissAction its own code: 3 for sub-settings, 1 for
                        // screen mode and 2 here.
                        SamHelper.currentDialog.setOnDismissListener(new DismissAction(2));
                        break;
                    }
                }
                // The screen mode helper app is missing or too old
                ShapeDialogs.showInfoDialog(((DisplaySettingsFragment) this.host.owner).getActivity());
                break;

            case 7:
                FragmentActivity activity5 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                // The inflated layout supplies the width, height and density fields, a sync
                // switch, a method switch with its label, and close, reset and OK buttons.
                View resolutionLayout = LayoutInflater.from(activity5).inflate(R.layout.daltonism_dialog, null);
                AlertDialog.Builder dialogBuilder5 = new AlertDialog.Builder(activity5, R.style.AlertDialogTheme);
                dialogBuilder5.setView(resolutionLayout);

                Button buttonCloseResolution = resolutionLayout.findViewById(R.id.res_close_button);
                Button buttonResetResolution = resolutionLayout.findViewById(R.id.reset_button);
                Button buttonOkResolution = resolutionLayout.findViewById(R.id.ok_button);

                final SwitchMaterial switchResolutionSync = resolutionLayout.findViewById(R.id.res_sync_switch);
                final SwitchMaterial switchResolutionMethod = resolutionLayout.findViewById(R.id.res_method_switch);
                TextView textResolutionMethod = resolutionLayout.findViewById(R.id.res_method_text);

                EditText widthEdit = resolutionLayout.findViewById(R.id.res_width_edit);
                EditText heightEdit = resolutionLayout.findViewById(R.id.res_height_edit);
                EditText densityEdit = resolutionLayout.findViewById(R.id.res_density_edit);

                // getDisplayMetric with 0, 1 and 2 gives width, height and density. These fields
                // are filled before the text watchers are attached below, so filling them triggers
                // no ratio update.
                widthEdit.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.appContext, 0)));
                heightEdit.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.appContext, 1)));
                densityEdit.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.appContext, 2)));

                // The switch listeners are attached before setChecked below. Restoring from
                // preferences therefore calls a listener whenever it changes a switch's state,
                // because CompoundButton calls its listener only on a real change.
                switchResolutionSync.setOnCheckedChangeListener(new ResSyncCheckListener());
                switchResolutionMethod.setOnCheckedChangeListener(new SettingsCheckListener(1, textResolutionMethod));

                // Both preferences default to true when nothing is stored, so on first use sync is
                // on and the method switch is checked.
                if (((Boolean) PrefsHelper.get(SamHelper.appContext, "res_sync", Boolean.TRUE)).booleanValue()) {
                    switchResolutionSync.setChecked(true);
                } else {
                    switchResolutionSync.setChecked(false);
                }

                String methodLabel;
                // The label is also set here directly, so it matches the preference even when
                // setChecked leaves the state unchanged and the switch listener does not run.
                if (((Boolean) PrefsHelper.get(SamHelper.appContext, "res_mode", Boolean.TRUE)).booleanValue()) {
                    switchResolutionMethod.setChecked(true);
                    methodLabel = "Shizuku";
                } else {
                    switchResolutionMethod.setChecked(false);
                    methodLabel = "Root";
                }
                textResolutionMethod.setText(methodLabel);

                // Each watcher gets its own field first, then the other two fields, the sync
                // switch, and a code that follows the first field: 0 for width, 1 for height, 2
                // for density.
                widthEdit.addTextChangedListener(new RatioTextWatcher(widthEdit, heightEdit, densityEdit, switchResolutionSync, 0));
                heightEdit.addTextChangedListener(new RatioTextWatcher(heightEdit, widthEdit, densityEdit, switchResolutionSync, 1));
                densityEdit.addTextChangedListener(new RatioTextWatcher(densityEdit, widthEdit, heightEdit, switchResolutionSync, 2));

                // Reset receives the method switch with the width and height fields. OK receives
                // all three fields, the method switch and code 0.
                buttonResetResolution.setOnClickListener(new DisplayResetListener(switchResolutionMethod, widthEdit, heightEdit));
                buttonOkResolution.setOnClickListener(new MultiActionClickListener(widthEdit, heightEdit, densityEdit, switchResolutionMethod, 0));

                dialogBuilder5.setCancelable(true);
                // This dialog and the animation-scale dialog are held only in locals, not in
                // SamHelper.currentDialog. Code that dismisses through that field will not reach
                // them.
                AlertDialog resolutionDialog = dialogBuilder5.create();

                resolutionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                resolutionDialog.setCanceledOnTouchOutside(true);
                resolutionDialog.getWindow().setWindowAnimations(R.style.animation);
                resolutionDialog.getWindow().setGravity(Gravity.BOTTOM);

                // The attributes are read before the padding is set. The order does not matter,
                // since padding changes the decor view and not this attributes object.
                WindowManager.LayoutParams layoutParams5 = resolutionDialog.getWindow().getAttributes();
                resolutionDialog.getWindow().getDecorView().setPadding(12, 0, 12, 12);
                layoutParams5.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams5.height = WindowManager.LayoutParams.WRAP_CONTENT;
                resolutionDialog.getWindow().setAttributes(layoutParams5);

                resolutionDialog.show();
                // The close listener is given the dialog object itself, with code 1, because no
                // shared field refers to this dialog.
                buttonCloseResolution.setOnClickListener(new DialogDismissListener(resolutionDialog, 1));
                break;

            case 8:
                FragmentActivity activity6 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                View animationScaleLayout = LayoutInflater.from(activity6).inflate(R.layout.cct_dialog, null);
                AlertDialog.Builder dialogBuilder6 = new AlertDialog.Builder(activity6, R.style.AlertDialogTheme);
                dialogBuilder6.setView(animationScaleLayout);

                Button buttonScaleDown = animationScaleLayout.findViewById(R.id.seekbar_dec_button);
                Button buttonScaleUp = animationScaleLayout.findViewById(R.id.seekbar_inc_button);
                Button buttonScaleClose = animationScaleLayout.findViewById(R.id.close_button);

                // Both go into ShapeDialogs static fields, replacing those of any earlier
                // animation-scale dialog.
                ShapeDialogs.valueText = animationScaleLayout.findViewById(R.id.seekBarValue);
                ShapeDialogs.seekBar = animationScaleLayout.findViewById(R.id.seekBarCCT);

                // Shows the scale as Float.toString formats it. For example, a scale of 1.5 shows
                // as "1.5".
                ShapeDialogs.valueText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));

                // getConfigBuilder returns a configuration object held by the bar. Changes made to
                // it reach the bar's own fields only through the field-by-field copy below.
                SignSeekBarConfig configBuilder = ShapeDialogs.seekBar.getConfigBuilder();
                configBuilder.min = 0.0f;
                // A range of 0 to 500 with 5 sections gives sections 100 units wide. With the ×100
                // mapping below, that puts the marks at scales 0, 1, 2, 3, 4 and 5.
                configBuilder.max = 500.0f;
                // A starting value only. setProgress below replaces it with the current scale
                // times 100.
                configBuilder.progress = 1.0f;
                configBuilder.sectionCount = 5;
                configBuilder.showSectionMark = true;
                configBuilder.showProgressInFloat = true;
                configBuilder.seekStepSection = true;
                configBuilder.floatType = true;

                // Copy the configuration into the seek bar
                SignSeekBar bar = configBuilder.seekBar;
                // Sign arrow, round, height, width, format and unit come from currentConfig
                // (bar.configBuilder), every other field from configBuilder. getConfigBuilder()
                // stored configBuilder there, so both name the same object.
                bar.min = configBuilder.min;
                bar.max = configBuilder.max;
                bar.progress = configBuilder.progress;
                bar.floatType = configBuilder.floatType;
                bar.trackSize = configBuilder.trackSize;
                bar.secondTrackSize = configBuilder.secondTrackSize;
                bar.thumbRadius = configBuilder.thumbRadius;
                bar.thumbRadiusOnDragging = configBuilder.thumbRadiusOnDragging;
                bar.trackColor = configBuilder.trackColor;
                bar.secondTrackColor = configBuilder.secondTrackColor;
                bar.thumbColor = configBuilder.thumbColor;
                bar.sectionCount = configBuilder.sectionCount;
                bar.showSectionMark = configBuilder.showSectionMark;
                bar.autoAdjustSectionMark = configBuilder.autoAdjustSectionMark;
                bar.showSectionText = configBuilder.showSectionText;
                bar.sectionTextSize = configBuilder.sectionTextSize;
                bar.sectionTextColor = configBuilder.sectionTextColor;
                bar.sectionTextPosition = configBuilder.sectionTextPosition;
                bar.sectionTextInterval = configBuilder.sectionTextInterval;
                bar.showThumbText = configBuilder.showThumbText;
                bar.thumbTextSize = configBuilder.thumbTextSize;
                bar.thumbTextColor = configBuilder.thumbTextColor;
                bar.showProgressInFloat = configBuilder.showProgressInFloat;
                bar.touchToSeek = configBuilder.touchToSeek;
                bar.seekStepSection = configBuilder.seekStepSection;
                bar.seekBySection = configBuilder.seekBySection;
                // currentConfig has to be read before bar.configBuilder is set to null below.
                // Moving that line above this block would make these reads fail.
                SignSeekBarConfig currentConfig = bar.configBuilder;
                bar.signArrowHeight = currentConfig.signArrowHeight;
                bar.signArrowWidth = currentConfig.signArrowWidth;
                bar.signRound = currentConfig.signRound;
                bar.signHeight = currentConfig.signHeight;
                bar.signWidth = currentConfig.signWidth;
                bar.format = currentConfig.format;
                bar.unit = currentConfig.unit;
                bar.signColor = configBuilder.signColor;
                bar.signTextSize = configBuilder.signTextSize;
                bar.signTextColor = configBuilder.signTextColor;
                bar.showSign = configBuilder.showSign;
                bar.showSignBorder = configBuilder.showSignBorder;
                bar.signBorderSize = configBuilder.signBorderSize;
                bar.signBorderColor = configBuilder.signBorderColor;
                bar.unusableColor = configBuilder.unusableColor;
                bar.reverse = configBuilder.reverse;
                bar.thumbBgAlpha = configBuilder.thumbBgAlpha;
                bar.sidesLabels = configBuilder.sidesLabels;
                bar.showThumbShadow = configBuilder.showThumbShadow;
                bar.thumbRatio = configBuilder.thumbRatio;
                bar.valueFormatListener = configBuilder.valueFormatListener;
                // Both calls come after every field has been copied, so they work from the final
                // values rather than the bar's earlier ones.
                bar.initConfigByPriority();
                bar.calculateRadiusOfSign();
                // If a progress listener is already set, it is told the current progress once. The
                // cast requires that listener to be a ProgressListener. The getter calls around it
                // return values that are not used.
                SignSeekBar.OnProgressChangedListener listener = bar.progressListener;
                if (listener != null) {
                    int progress = bar.getProgress();
                    bar.getProgressFloat();
                    ((ProgressListener) listener).onProgressChanged(progress);
                    bar.getProgress();
                    bar.getProgressFloat();
                }
                // Dropping the bar's reference ends this configuration pass. requestLayout makes
                // the bar measure and draw again with the copied values.
                bar.configBuilder = null;
                bar.requestLayout();

                // Maps the scale to progress by multiplying by 100: a scale of 0.5 gives 50 and
                // 1.0 gives 100, inside the 0 to 500 range for scales up to 5.
                ShapeDialogs.seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100.0f);
                // ProgressListener with code 7 replaces any listener that was notified above, so
                // from now on seek bar changes go to it.
                ShapeDialogs.seekBar.setOnProgressChangedListener(new ProgressListener(7));

                // One instance is both the click and the touch listener for both buttons, so any
                // state it keeps is shared between them.
                RepeatClickListener repeatClickListener = new RepeatClickListener();
                buttonScaleDown.setOnClickListener(repeatClickListener);
                buttonScaleUp.setOnClickListener(repeatClickListener);
                buttonScaleDown.setOnTouchListener(repeatClickListener);
                buttonScaleUp.setOnTouchListener(repeatClickListener);

                dialogBuilder6.setCancelable(true);
                AlertDialog animationScaleDialog = dialogBuilder6.create();

                animationScaleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                animationScaleDialog.setCanceledOnTouchOutside(true);
                animationScaleDialog.getWindow().setWindowAnimations(R.style.animation);
                animationScaleDialog.getWindow().setGravity(Gravity.BOTTOM);

                WindowManager.LayoutParams layoutParams6 = animationScaleDialog.getWindow().getAttributes();
                animationScaleDialog.getWindow().getDecorView().setPadding(12, 0, 12, 12);
                layoutParams6.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams6.height = WindowManager.LayoutParams.WRAP_CONTENT;
                animationScaleDialog.getWindow().setAttributes(layoutParams6);

                animationScaleDialog.show();
                // Runs after show and passes the current window animation scale to
                // setAnimationScales, so whatever that helper sets starts at the same scale the
                // bar displays.
                DisplayHelper.setAnimationScales(DisplayHelper.getWindowAnimationScale());
                // Code 0 for this dialog. The resolution dialog's close button uses 1.
                buttonScaleClose.setOnClickListener(new DialogDismissListener(animationScaleDialog, 0));
                break;

            default:
                // Uses the application context rather than the fragment's activity, so this branch
                // is the only one that does not depend on host.owner.
                AppLauncherActivity.launchExternalApp(
                        SamHelper.appContext,
                        "com.google.android.documentsui",
                        "com.android.documentsui.files.FilesActivity",
                        "android.intent.action.MAIN"
                );
                break;
        }
    }
}
