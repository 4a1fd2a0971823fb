package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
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
 * Click handler for the display settings rows, where mode selects the action. Modes 0–8 cast
 * host.owner to DisplaySettingsFragment and throw ClassCastException if the owner is anything
 * else.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsList host;

    public SettingsClickListener(SettingsList settingsList, int mode) {
        this.mode = mode;
        this.host = settingsList;
    }

    @Override
    public final void onClick(View view) {
        int index;
        switch (this.mode) {
            case 0:
                FragmentActivity activity = ((DisplaySettingsFragment) this.host.owner).requireActivity();
                boolean isEnabled = ShapeDialogs.isEnabled;

                View inflate = LayoutInflater.from(activity).inflate(R.layout.privacy_popup_dialog, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                dialogBuilder.setView(inflate);

                final MaterialCardView buttonClose = inflate.findViewById(R.id.image_clickable);
                final MaterialCardView buttonAccept = inflate.findViewById(R.id.accept_button);
                final Button buttonReject = inflate.findViewById(R.id.reject_button);

                buttonClose.setOnClickListener(new DemoOrFragmentClickListener(activity, 0));
                buttonAccept.setOnClickListener(new DemoOrFragmentClickListener(activity, 1));
                buttonReject.setOnClickListener(new OptionClickListener(3));

                dialogBuilder.setCancelable(true);

                // Each dialog mode overwrites this shared static field, so it refers only to the
                // most recently opened dialog.
                SamHelper.privacyDialog = dialogBuilder.create();
                // A transparent window background leaves only what the inflated layout draws
                // itself.
                SamHelper.privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.privacyDialog.setCanceledOnTouchOutside(true);
                SamHelper.privacyDialog.getWindow().setWindowAnimations(R.style.animation);
                // 80 is Gravity.BOTTOM, so the dialog sits at the foot of the screen. Every dialog
                // here repeats the same window setup.
                SamHelper.privacyDialog.getWindow().setGravity(80);

                Window window = SamHelper.privacyDialog.getWindow();
                // These values are raw pixels, not dp: 12 on the left, right and bottom, none on
                // top.
                window.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, height fitted to the
                // content. setAttributes must be called for the changed values to take effect.
                layoutParams.width = -1;
                layoutParams.height = -2;
                window.setAttributes(layoutParams);

                SamHelper.privacyDialog.show();
                break;

            case 1:
                AppLauncherActivity.launchExternalApp(
                        ((DisplaySettingsFragment) this.host.owner).getActivity(),
                        "com.android.settings",
                        "com.android.settings.Settings$MobileNetworkListActivity",
                        "android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS"
                );
                break;

            case 2:
                // The permission request is issued before the launch. Case 3 follows the same
                // order.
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
                AppLauncherActivity.launchExternalApp(
                        ((DisplaySettingsFragment) this.host.owner).getActivity(),
                        "com.samsung.android.app.telephonyui",
                        "com.samsung.android.app.telephonyui.hiddennetworksetting.MainActivity",
                        "com.samsung.android.app.telephonyui.action.HiddenNetworkSetting"
                );
                break;

            case 4:
                FragmentActivity activity7 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                boolean isEnabled3 = ShapeDialogs.isEnabled;
                ArrayList settingsItemList = new ArrayList<>();
                settingsItemList.addAll(new SettingsItemList(0, 0));

                View inflate6 = LayoutInflater.from(activity7).inflate(R.layout.sub_settings_popup_dialog, null);
                AlertDialog.Builder dialogBuilder6 = new AlertDialog.Builder(activity7, R.style.AlertDialogTheme);
                dialogBuilder6.setView(inflate6);

                final Button buttonCloseSubDown = inflate6.findViewById(R.id.sub_settings_close_button);
                final RecyclerView subSettingsRecyclerView = inflate6.findViewById(R.id.sub_settings_item);

                subSettingsRecyclerView.setHasFixedSize(true);
                AppBarLayout appBarLayout = SamHelper.appBarLayout;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appBarLayout.getContext());
                linearLayoutManager.setOrientation(1);
                subSettingsRecyclerView.setLayoutManager(linearLayoutManager);
                subSettingsRecyclerView.setAdapter(new AppListAdapter(SamHelper.appContext, settingsItemList, 2));

                buttonCloseSubDown.setOnClickListener(new SettingsLaunchClickListener(1));

                dialogBuilder6.setCancelable(true);

                SamHelper.privacyDialog = dialogBuilder6.create();
                SamHelper.privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Unlike the other dialogs, a touch outside does not close this one. Since it
                // stays cancelable, only the close button or back dismisses it.
                SamHelper.privacyDialog.setCanceledOnTouchOutside(false);
                SamHelper.privacyDialog.getWindow().setWindowAnimations(R.style.animation);
                SamHelper.privacyDialog.getWindow().setGravity(80);

                Window window2 = SamHelper.privacyDialog.getWindow();
                window2.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams layoutParams2 = window2.getAttributes();
                layoutParams2.width = -1;
                layoutParams2.height = -2;
                window2.setAttributes(layoutParams2);

                // The dismiss listener is set before show here, but after show in the screen-mode
                // and refresh-rate dialogs.
                SamHelper.privacyDialog.setOnDismissListener(new DismissAction(3));

                SamHelper.privacyDialog.show();
                // The flag is set only after the dialog has been shown.
                DisplaySettingsFragment.initialized = true;
                break;

            case 5:
                if (PackageUtils.isPackageInstalled(SamHelper.appContext, "com.calvomex.samhelper.screenmode")) {
                    Context context = SamHelper.appContext;
                    int versionCode;
                    try {
                        versionCode = context.getPackageManager().getPackageInfo("com.calvomex.samhelper.screenmode", 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionCode = 0;
                    }
                    // Versions below 6 are treated the same as not installed. A
                    // NameNotFoundException, for example when the package is removed after the
                    // check above, gives 0 and also leads to the fallback.
                    if (versionCode >= 6) {
                        FragmentActivity activity8 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                        boolean isEnabled4 = ShapeDialogs.isEnabled;
                        View inflate9 = LayoutInflater.from(activity8).inflate(R.layout.screen_mode_popup_dialog, null);
                        AlertDialog.Builder dialogBuilder9 = new AlertDialog.Builder(activity8, R.style.AlertDialogTheme);
                        dialogBuilder9.setView(inflate9);

                        LinearLayout linearLayoutAuto = inflate9.findViewById(R.id.auto_linear);
                        LinearLayout linearLayout1080p = inflate9.findViewById(R.id.res_1080_linear);
                        LinearLayout linearLayout1080pPlus = inflate9.findViewById(R.id.res_1080_plus_linear);
                        LinearLayout linearLayout1440p = inflate9.findViewById(R.id.res_1440_linear);
                        LinearLayout linearLayout1440pPlus = inflate9.findViewById(R.id.res_1440_plus_linear);

                        RadioButton radioButtonAuto = inflate9.findViewById(R.id.auto_radio_button);
                        RadioButton radioButton1080p = inflate9.findViewById(R.id.res_1080_radio_button);
                        RadioButton radioButton1080pPlus = inflate9.findViewById(R.id.res_1080_plus_radio_button);
                        RadioButton radioButton1440p = inflate9.findViewById(R.id.res_1440_radio_button);
                        RadioButton radioButton1440pPlus = inflate9.findViewById(R.id.res_1440_plus_radio_button);

                        final Button buttonCloseMid = inflate9.findViewById(R.id.close_button);

                        String getResId = DeviceUtils.getSystemSetting("screen_mode_setting");
                        // A null or empty setting is treated as "3", which checks the 1440 row.
                        // Any value outside "0"–"4" maps to -1, and no button starts checked.
                        if (DeviceUtils.isNullOrEmpty(getResId)) {
                            getResId = "3";
                        }

                        switch (getResId) {
                            case "0": index = 0; break;
                            case "1": index = 1; break;
                            case "2": index = 2; break;
                            case "3": index = 3; break;
                            case "4": index = 4; break;
                            default: index = -1; break;
                        }

                        switch (index) {
                            case 0: radioButtonAuto.setChecked(true); break;
                            case 1: radioButton1080p.setChecked(true); break;
                            case 2: radioButton1080pPlus.setChecked(true); break;
                            case 3: radioButton1440p.setChecked(true); break;
                            case 4: radioButton1440pPlus.setChecked(true); break;
                        }

                        // Codes 0–4 here line up with the setting values above. The refresh-rate
                        // dialog uses 5–7 on the same listener class.
                        linearLayoutAuto.setOnClickListener(new RadioRefreshRateClickListener(radioButtonAuto, 0));
                        linearLayout1080p.setOnClickListener(new RadioRefreshRateClickListener(radioButton1080p, 1));
                        linearLayout1080pPlus.setOnClickListener(new RadioRefreshRateClickListener(radioButton1080pPlus, 2));
                        linearLayout1440p.setOnClickListener(new RadioRefreshRateClickListener(radioButton1440p, 3));
                        linearLayout1440pPlus.setOnClickListener(new RadioRefreshRateClickListener(radioButton1440pPlus, 4));

                        // Each check listener gets the other four buttons, which keeps exactly one
                        // row selected. The trailing number matches that row's index.
                        radioButtonAuto.setOnCheckedChangeListener(new ModeRadioListener0(radioButton1080p, radioButton1080pPlus, radioButton1440p, radioButton1440pPlus));
                        radioButton1080p.setOnCheckedChangeListener(new ModeRadioListener1(radioButtonAuto, radioButton1080pPlus, radioButton1440p, radioButton1440pPlus));
                        radioButton1080pPlus.setOnCheckedChangeListener(new ModeRadioListener2(radioButtonAuto, radioButton1080p, radioButton1440p, radioButton1440pPlus));
                        radioButton1440p.setOnCheckedChangeListener(new ModeRadioListener3(radioButtonAuto, radioButton1080p, radioButton1080pPlus, radioButton1440pPlus));
                        radioButton1440pPlus.setOnCheckedChangeListener(new ModeRadioListener4(radioButtonAuto, radioButton1080p, radioButton1440p, radioButton1080pPlus));

                        buttonCloseMid.setOnClickListener(new OptionClickListener(6));

                        dialogBuilder9.setCancelable(true);

                        SamHelper.privacyDialog = dialogBuilder9.create();
                        SamHelper.privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        SamHelper.privacyDialog.setCanceledOnTouchOutside(true);
                        SamHelper.privacyDialog.getWindow().setWindowAnimations(R.style.animation);
                        SamHelper.privacyDialog.getWindow().setGravity(80);

                        Window window3 = SamHelper.privacyDialog.getWindow();
                        window3.getDecorView().setPadding(12, 0, 12, 12);
                        WindowManager.LayoutParams layoutParams3 = window3.getAttributes();
                        layoutParams3.width = -1;
                        layoutParams3.height = -2;
                        window3.setAttributes(layoutParams3);

                        SamHelper.privacyDialog.show();
                        SamHelper.privacyDialog.setOnDismissListener(new DismissAction(1));
                        // This break leaves the switch and skips the fallback dialog below.
                        // Without it, the chooser and the install prompt would both appear.
                        break;
                    }
                }
                // The screen mode helper app is missing or too old
                ShapeDialogs.showInfoDialog(((DisplaySettingsFragment) this.host.owner).getActivity());
                break;

            case 6:
                if (PackageUtils.isPackageInstalled(SamHelper.appContext, "com.calvomex.samhelper.screenmode")) {
                    Context context2 = SamHelper.appContext;
                    int versionCode2;
                    try {
                        versionCode2 = context2.getPackageManager().getPackageInfo("com.calvomex.samhelper.screenmode", 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                        versionCode2 = 0;
                    }
                    // This gate matches the screen-mode dialog: the app must be installed with
                    // version 6 or higher, otherwise the install prompt below is shown.
                    if (versionCode2 >= 6) {
                        FragmentActivity activity9 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                        boolean isEnabled5 = ShapeDialogs.isEnabled;
                        View resolutionLayout = LayoutInflater.from(activity9).inflate(R.layout.resolution_details_dialog, null);
                        AlertDialog.Builder dialogBuilder10 = new AlertDialog.Builder(activity9, R.style.AlertDialogTheme);
                        dialogBuilder10.setView(resolutionLayout);

                        // The labels go into the static fields before the adapters are built,
                        // because each adapter constructor reads one of those fields.
                        ShapeDialogs.label1 = resolutionLayout.findViewById(R.id.res_text);
                        ShapeDialogs.label2 = resolutionLayout.findViewById(R.id.freq_text);

                        LottieAnimationView lottie1 = resolutionLayout.findViewById(R.id.lottie_can_see);
                        LottieAnimationView lottie2 = resolutionLayout.findViewById(R.id.lottie_can_not_see);

                        AppBarLayout appBarLayout2 = SamHelper.appBarLayout;
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(appBarLayout2.getContext());
                        layoutManager1.setOrientation(0);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(appBarLayout2.getContext());
                        layoutManager2.setOrientation(0);

                        lottie1.setAnimation(R.raw.lottie_can_see_1);
                        lottie2.setAnimation(R.raw.lottie_can_not_see_1);

                        ShapeDialogs.recyclerView1 = resolutionLayout.findViewById(R.id.recyclerViewText1);
                        // The first list, built with true, is paired with label2, the text for the
                        // maximum rate. The second list is paired with label1, the text for the
                        // minimum rate.
                        RadioListAdapter radioListAdapter1 = new RadioListAdapter(SamHelper.activity, true, ShapeDialogs.label2);
                        ShapeDialogs.recyclerView1.setLayoutManager(layoutManager1);
                        ShapeDialogs.recyclerView1.setAdapter(radioListAdapter1);

                        ShapeDialogs.recyclerView2 = resolutionLayout.findViewById(R.id.recyclerViewText2);
                        RadioListAdapter radioListAdapter2 = new RadioListAdapter(SamHelper.activity, false, ShapeDialogs.label1);
                        ShapeDialogs.recyclerView2.setLayoutManager(layoutManager2);
                        ShapeDialogs.recyclerView2.setAdapter(radioListAdapter2);

                        final LinearLayout linearLayout1 = resolutionLayout.findViewById(R.id.slow_fast_mode_linear);
                        final LinearLayout linearLayout2 = resolutionLayout.findViewById(R.id.fast_only_mode_linear);
                        final LinearLayout linearLayout3 = resolutionLayout.findViewById(R.id.slow_only_mode_linear);

                        final RadioButton radioButton1 = resolutionLayout.findViewById(R.id.slow_fast_mode_radio_button);
                        final RadioButton radioButton2 = resolutionLayout.findViewById(R.id.fast_only_mode_radio_button);
                        final RadioButton radioButton3 = resolutionLayout.findViewById(R.id.slow_only_mode_radio_button);

                        final Button buttonCloseDown = resolutionLayout.findViewById(R.id.close_button);
                        final Button openDeveloper = resolutionLayout.findViewById(R.id.open_developer);
                        final Button moreDetails = resolutionLayout.findViewById(R.id.more_detail);

                        openDeveloper.setOnClickListener(new SettingsLaunchClickListener(0));
                        moreDetails.setOnClickListener(new ShowDialogClickListener(activity9));

                        int resId;
                        try {
                            // A missing setting falls back to 0, which checks the first row.
                            // Stored values outside 0–2 leave all three buttons unchecked.
                            resId = Settings.Secure.getInt(SamHelper.appContext.getContentResolver(), "refresh_rate_mode");
                        } catch (Settings.SettingNotFoundException unused) {
                            resId = 0;
                        }

                        ShapeDialogs.label2.setText(SamHelper.appContext.getString(R.string.fast_mode) + " " + DisplayHelper.getPeakRefreshRate() + " Hz");
                        ShapeDialogs.label1.setText(SamHelper.appContext.getString(R.string.out_mode) + " " + DisplayHelper.getMinRefreshRate() + " Hz");

                        switch (resId) {
                            case 0: radioButton1.setChecked(true); break;
                            case 1: radioButton2.setChecked(true); break;
                            case 2: radioButton3.setChecked(true); break;
                        }

                        linearLayout1.setOnClickListener(new RadioRefreshRateClickListener(radioButton1, 5));
                        linearLayout2.setOnClickListener(new RadioRefreshRateClickListener(radioButton2, 6));
                        linearLayout3.setOnClickListener(new RadioRefreshRateClickListener(radioButton3, 7));

                        // Each button unchecks the other two. The last argument matches the
                        // setting value that button stands for.
                        radioButton1.setOnCheckedChangeListener(new MutualExclusiveCheckListener(radioButton2, radioButton3, 0));
                        radioButton2.setOnCheckedChangeListener(new MutualExclusiveCheckListener(radioButton1, radioButton3, 1));
                        radioButton3.setOnCheckedChangeListener(new MutualExclusiveCheckListener(radioButton2, radioButton1, 2));

                        buttonCloseDown.setOnClickListener(new OptionClickListener(7));

                        dialogBuilder10.setCancelable(true);

                        SamHelper.privacyDialog = dialogBuilder10.create();
                        SamHelper.privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        SamHelper.privacyDialog.setCanceledOnTouchOutside(true);
                        SamHelper.privacyDialog.getWindow().setWindowAnimations(R.style.animation);
                        SamHelper.privacyDialog.getWindow().setGravity(80);

                        Window window4 = SamHelper.privacyDialog.getWindow();
                        window4.getDecorView().setPadding(12, 0, 12, 12);
                        WindowManager.LayoutParams layoutParams4 = window4.getAttributes();
                        layoutParams4.width = -1;
                        layoutParams4.height = -2;
                        window4.setAttributes(layoutParams4);

                        SamHelper.privacyDialog.show();
                        SamHelper.privacyDialog.setOnDismissListener(new DismissAction(2));
                        break;
                    }
                }
                // The screen mode helper app is missing or too old
                ShapeDialogs.showInfoDialog(((DisplaySettingsFragment) this.host.owner).getActivity());
                break;

            case 7:
                FragmentActivity activity10 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                boolean isEnabled6 = ShapeDialogs.isEnabled;
                View daltonismLayout = LayoutInflater.from(activity10).inflate(R.layout.daltonism_dialog, null);
                AlertDialog.Builder dialogBuilder11 = new AlertDialog.Builder(activity10, R.style.AlertDialogTheme);
                dialogBuilder11.setView(daltonismLayout);

                Button buttonCloseDaltonism = daltonismLayout.findViewById(R.id.res_close_button);
                Button buttonResetDaltonism = daltonismLayout.findViewById(R.id.reset_button);
                Button buttonOkDaltonism = daltonismLayout.findViewById(R.id.ok_button);

                final SwitchMaterial switchResolutionSync = daltonismLayout.findViewById(R.id.res_sync_switch);
                final SwitchMaterial switchResolutionMethod = daltonismLayout.findViewById(R.id.res_method_switch);
                TextView textResolutionMethod = daltonismLayout.findViewById(R.id.res_method_text);

                EditText FontStyle = daltonismLayout.findViewById(R.id.res_width_edit);
                EditText LineId = daltonismLayout.findViewById(R.id.res_height_edit);
                EditText LineNo = daltonismLayout.findViewById(R.id.res_density_edit);

                // Fields are filled before the text watchers are attached, so these initial values
                // do not trigger the ratio recalculation.
                FontStyle.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.appContext, 0)));
                LineId.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.appContext, 1)));
                LineNo.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.appContext, 2)));

                // Listeners are attached before setChecked, so a stored true fires them once on
                // open. A stored false causes no change on a fresh switch and fires nothing.
                switchResolutionSync.setOnCheckedChangeListener(new ResSyncCheckListener());
                switchResolutionMethod.setOnCheckedChangeListener(new SettingsCheckListener(1, textResolutionMethod));

                // Both preferences default to true when absent.
                if (((Boolean) PrefsHelper.get(SamHelper.appContext, "res_sync", Boolean.TRUE)).booleanValue()) {
                    switchResolutionSync.setChecked(true);
                } else {
                    switchResolutionSync.setChecked(false);
                }

                String FontStyle3;
                if (((Boolean) PrefsHelper.get(SamHelper.appContext, "res_mode", Boolean.TRUE)).booleanValue()) {
                    switchResolutionMethod.setChecked(true);
                    FontStyle3 = "Shizuku";
                } else {
                    switchResolutionMethod.setChecked(false);
                    FontStyle3 = "Root";
                }
                // The method label is set here directly and does not wait for a checked-change
                // callback.
                textResolutionMethod.setText(FontStyle3);

                FontStyle.addTextChangedListener(new RatioTextWatcher(FontStyle, LineId, LineNo, switchResolutionSync, 0));
                LineId.addTextChangedListener(new RatioTextWatcher(LineId, FontStyle, LineNo, switchResolutionSync, 1));
                LineNo.addTextChangedListener(new RatioTextWatcher(LineNo, FontStyle, LineId, switchResolutionSync, 2));

                buttonResetDaltonism.setOnClickListener(new DisplayResetListener(switchResolutionMethod, FontStyle, LineId));
                buttonOkDaltonism.setOnClickListener(new MultiActionClickListener(FontStyle, LineId, LineNo, switchResolutionMethod, 0));

                dialogBuilder11.setCancelable(true);
                // This dialog and the colour-temperature dialog are held only in locals, not in
                // SamHelper.privacyDialog. Code that dismisses through that field will not reach
                // them.
                AlertDialog appDialog = dialogBuilder11.create();

                appDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                appDialog.setCanceledOnTouchOutside(true);
                appDialog.getWindow().setWindowAnimations(R.style.animation);
                appDialog.getWindow().setGravity(80);

                WindowManager.LayoutParams layoutParams5 = appDialog.getWindow().getAttributes();
                appDialog.getWindow().getDecorView().setPadding(12, 0, 12, 12);
                layoutParams5.width = -1;
                layoutParams5.height = -2;
                appDialog.getWindow().setAttributes(layoutParams5);

                appDialog.show();
                buttonCloseDaltonism.setOnClickListener(new DialogDismissListener(appDialog, 1));
                break;

            case 8:
                FragmentActivity activity11 = ((DisplaySettingsFragment) this.host.owner).getActivity();
                boolean isEnabled7 = ShapeDialogs.isEnabled;
                View adjustCCTLayout = LayoutInflater.from(activity11).inflate(R.layout.cct_dialog, null);
                AlertDialog.Builder cctBuilder = new AlertDialog.Builder(activity11, R.style.AlertDialogTheme);
                cctBuilder.setView(adjustCCTLayout);

                Button buttonCCTDown = adjustCCTLayout.findViewById(R.id.seekbar_dec_button);
                Button buttonCCTUp = adjustCCTLayout.findViewById(R.id.seekbar_inc_button);
                Button buttonCCTClose = adjustCCTLayout.findViewById(R.id.close_button);

                ShapeDialogs.valueText = adjustCCTLayout.findViewById(R.id.seekBarValue);
                ShapeDialogs.seekBar = adjustCCTLayout.findViewById(R.id.seekBarCCT);

                ShapeDialogs.valueText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));

                SignSeekBarConfig configBuilder = ShapeDialogs.seekBar.getConfigBuilder();
                // With 5 sections over 0–500, each section spans 100, so marks fall at 0, 100,
                // 200, 300, 400 and 500. seekStepSection limits stepping to those marks.
                configBuilder.min = 0.0f;
                configBuilder.max = 500.0f;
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
                bar.initConfigByPriority();
                bar.calculateRadiusOfSign();
                SignSeekBar.OnProgressChangedListener listener = bar.progressListener;
                // Whatever listener is already on the bar must be a ProgressListener, or the cast
                // below throws ClassCastException. With no listener set, nothing is notified.
                if (listener != null) {
                    int progress = bar.getProgress();
                    bar.getProgressFloat();
                    ((ProgressListener) listener).onProgressChanged(progress);
                    bar.getProgress();
                    bar.getProgressFloat();
                }
                bar.configBuilder = null;
                bar.requestLayout();

                // The stored value is scaled by 100 to fit the 0–500 range set above. For example,
                // 2.5 becomes progress 250 and 5.0 reaches the top mark. The text field shows the
                // unscaled float.
                ShapeDialogs.seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100.0f);
                // The listener is attached after setProgress, so the initial position is not
                // reported to ProgressListener(7).
                ShapeDialogs.seekBar.setOnProgressChangedListener(new ProgressListener(7));

                // One instance serves as both the click and the touch listener for both buttons,
                // so it has to tell them apart by the view it receives.
                RepeatClickListener repeatClickListener = new RepeatClickListener();
                buttonCCTDown.setOnClickListener(repeatClickListener);
                buttonCCTUp.setOnClickListener(repeatClickListener);
                buttonCCTDown.setOnTouchListener(repeatClickListener);
                buttonCCTUp.setOnTouchListener(repeatClickListener);

                cctBuilder.setCancelable(true);
                AlertDialog adjustCCTDialog = cctBuilder.create();

                adjustCCTDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                adjustCCTDialog.setCanceledOnTouchOutside(true);
                adjustCCTDialog.getWindow().setWindowAnimations(R.style.animation);
                adjustCCTDialog.getWindow().setGravity(80);

                WindowManager.LayoutParams layoutParams6 = adjustCCTDialog.getWindow().getAttributes();
                adjustCCTDialog.getWindow().getDecorView().setPadding(12, 0, 12, 12);
                layoutParams6.width = -1;
                layoutParams6.height = -2;
                adjustCCTDialog.getWindow().setAttributes(layoutParams6);

                adjustCCTDialog.show();
                // The stored value is applied again once the dialog is visible, so the display
                // matches the slider before any change is made.
                DisplayHelper.setAnimationScales(DisplayHelper.getWindowAnimationScale());
                buttonCCTClose.setOnClickListener(new DialogDismissListener(adjustCCTDialog, 0));
                break;

            // Any mode outside 0–8 ends up here and launches from the application context, not
            // from the fragment.
            default:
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
