/*
 * Builds the fixed, ordered list of nine menu entries for a RefreshRateFragment. Each entry is an
 * ItemModel that pairs string and raw animation resources with a click handler and a long-click
 * handler. Most click lambdas inflate a layout into a bottom-anchored, full-width dialog and wire
 * its controls to listener classes from app.dialog.actions; the others launch another app's
 * activity or create a shortcut. The first two entries open their dialog only when a companion
 * screen-mode package at version code 5 or higher is installed, and otherwise show a confirmation
 * dialog. Dialog views and the open dialog are stored in static fields of SamHelper and
 * DensityDialogHelper, so each opening overwrites what the previous one stored.
 */
package app.about;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.view.SignSeekBar.SignSeekBar;

import model.ItemModel;

import java.util.ArrayList;

import app.manage.AnimatedItemAdapter;
import app.manage.FloatOptionsAdapter;

import app.dialog.actions.ActivityLauncher;
import app.dialog.actions.ClickListener;
import app.dialog.actions.CloseListener;
import app.dialog.actions.DensityDialogHelper;
import app.dialog.actions.DialogActionClickListener;
import app.dialog.actions.DialogButtonListener;
import app.dialog.actions.DismissClickListener;
import app.dialog.actions.DismissClickListener2;
import app.dialog.actions.DisplayHelper;
import app.dialog.actions.ExclusiveRadioListenerOne;
import app.dialog.actions.ExclusiveRadioListenerThree;
import app.dialog.actions.ExclusiveRadioListenerTwo;
import app.dialog.actions.ModeLabelListener;
import app.dialog.actions.ModeRadioListener0;
import app.dialog.actions.ModeRadioListener1;
import app.dialog.actions.ModeRadioListener2;
import app.dialog.actions.ModeRadioListener3;
import app.dialog.actions.ModeRadioListener4;
import app.dialog.actions.MenuItems;
import app.dialog.actions.PackageUtils;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.ProgressListener;
import app.dialog.actions.ProportionalWatcherDensity;
import app.dialog.actions.ProportionalWatcherHeight;
import app.dialog.actions.ProportionalWatcherWidth;
import app.dialog.actions.RadioOptionClickListener;
import app.dialog.actions.RadioPresetClickListener;
import app.dialog.actions.ResetDisplayClickListener;
import app.dialog.actions.ResetOnDismissListener;
import app.dialog.actions.ServiceStopDismissListener;
import app.dialog.actions.ShortcutHelper;
import app.dialog.actions.ShowDialogClickListener;
import app.dialog.actions.SwitchListener;
import seekbar.SignSeekBarConfig;

/**
 * All nine entries are added by the constructor, one add call per entry.
 */
public final class MenuList extends ArrayList<ItemModel> {

    /**
     * Fragment whose activity and strings the handlers use; it is read inside the lambdas, so
     * getActivity() is resolved when an entry is clicked, not when the list is built.
     */
    public final RefreshRateFragment host;

    /**
     * Every add passes title and description string ids, a raw animation id, the click and
     * long-click handlers, and two trailing values. Six entries end with a boolean and a float,
     * and the three launcher entries end with a float and a color resource, so two ItemModel
     * constructors are in use.
     */
    public MenuList(RefreshRateFragment fragment) {
        this.host = fragment;

        // The dialog opens only if the companion package is installed and its version code is at
        // least 5. The code stays 0 when the lookup throws NameNotFoundException, so that case
        // also falls through to showConfirmDialog. For example, an installed version 4 gives 4 <
        // 5, and the confirmation dialog appears instead.
        add(new ItemModel(R.string.menu_screen_mode, R.string.menu_screen_mode, R.raw.display_animation, v -> {
            Context context = SamHelper.context;
            int packageVersionCode = 0;
            boolean isInstalled = PackageUtils.isPackageInstalled(context, "com.calvomex.samhelper.screenmode");
            if (isInstalled) {
                Context context2 = SamHelper.context;
                try {
                    packageVersionCode = context2.getPackageManager().getPackageInfo("com.calvomex.samhelper.screenmode", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isInstalled && packageVersionCode >= 5) {
                // The host's activity is fetched at click time and is used both to inflate the
                // layout and as the dialog's context.
                FragmentActivity activity = host.getActivity();
                View view = LayoutInflater.from(activity).inflate(R.layout.screen, null);
                AlertDialog.Builder display = new AlertDialog.Builder(activity, R.style.style_dialog_light);
                display.P.mView = view;

                final RadioButton radioButton;
                final RadioButton radioButton2;
                final RadioButton radioButton3;
                final RadioButton radioButton4;
                final RadioButton radioButton5;
                final LinearLayout linearLayout;
                final LinearLayout linearLayout2;
                final LinearLayout linearLayout3;
                final LinearLayout linearLayout4;
                final LinearLayout linearLayout5;

                linearLayout = view.findViewById(R.id.boot_animation_layout);
                linearLayout2 = view.findViewById(R.id.uninstall_animation_layout);
                linearLayout3 = view.findViewById(R.id.resolution_layout);
                linearLayout4 = view.findViewById(R.id.dpi_layout);
                linearLayout5 = view.findViewById(R.id.custom_layout);
                radioButton = view.findViewById(R.id.radio_boot_animation);
                radioButton2 = view.findViewById(R.id.radio_uninstall_animation);
                radioButton3 = view.findViewById(R.id.radio_resolution);
                radioButton4 = view.findViewById(R.id.radio_dpi);
                radioButton5 = view.findViewById(R.id.radio_custom);
                Button close = view.findViewById(R.id.mDialogCancel);

                // The stored mode string picks the starting radio. "0" to "4" check radioButton
                // through radioButton5, and any other string leaves all five unchecked.
                String screenMode = DisplayHelper.getScreenMode();
                switch (screenMode) {
                    case "0":
                        radioButton.setChecked(true);
                        break;
                    case "1":
                        radioButton2.setChecked(true);
                        break;
                    case "2":
                        radioButton3.setChecked(true);
                        break;
                    case "3":
                        radioButton4.setChecked(true);
                        break;
                    case "4":
                        radioButton5.setChecked(true);
                        break;
                }

                // Rows forward taps through two listener classes, each with its own running index:
                // 0, 1 and 2 for RadioOptionClickListener, and 0 and 1 for
                // RadioPresetClickListener. An index alone therefore does not identify a row.
                linearLayout.setOnClickListener(new RadioOptionClickListener(radioButton, 0));

                linearLayout2.setOnClickListener(new RadioPresetClickListener(radioButton2, 0));

                linearLayout3.setOnClickListener(new RadioOptionClickListener(radioButton3, 1));

                linearLayout4.setOnClickListener(new RadioPresetClickListener(radioButton4, 1));

                linearLayout5.setOnClickListener(new RadioOptionClickListener(radioButton5, 2));

                // Each radio's checked-change listener is given the other four buttons. The
                // listeners are attached after the initial setChecked above, so selecting the
                // starting radio does not run them.
                radioButton.setOnCheckedChangeListener(new ModeRadioListener0(radioButton2, radioButton3, radioButton4, radioButton5));

                radioButton2.setOnCheckedChangeListener(new ModeRadioListener1(radioButton, radioButton3, radioButton4, radioButton5));

                radioButton3.setOnCheckedChangeListener(new ModeRadioListener2(radioButton, radioButton2, radioButton4, radioButton5));

                radioButton4.setOnCheckedChangeListener(new ModeRadioListener3(radioButton, radioButton2, radioButton3, radioButton5));

                radioButton5.setOnCheckedChangeListener(new ModeRadioListener4(radioButton, radioButton2, radioButton4, radioButton3));

                // Close uses the shared cancelAction, whereas the refresh dialog's close button
                // uses dismissAction.
                close.setOnClickListener(DialogButtonListener.cancelAction);

                display.P.mCancelable = true;
                // The dialog goes into the static SamHelper.dialog field, replacing whatever
                // dialog was stored there before.
                SamHelper.dialog = display.create();
                Window window = SamHelper.dialog.getWindow();
                // A transparent window background lets the layout's own background show. The decor
                // padding below leaves a 12-pixel margin on the left, right and bottom edges.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.dialog.setCanceledOnTouchOutside(true);
                SamHelper.dialog.getWindow().setWindowAnimations(R.style.MyDialogSlideAnimation);
                SamHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                Window window4 = SamHelper.dialog.getWindow();
                View viewgroup = window4.getDecorView();
                viewgroup.setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams lp = window4.getAttributes();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog whose
                // height fits its content. With BOTTOM gravity, it sits at the foot of the screen.
                lp.width = -1;
                lp.height = -2;
                window4.setAttributes(lp);
                SamHelper.dialog.show();
                // This listener is set after show() but still runs when the dialog later closes,
                // whether by the close button, back or an outside touch, because cancelling also
                // dismisses.
                SamHelper.dialog.setOnDismissListener(new ResetOnDismissListener());
            } else {
                // Reached when the companion package is missing or older than version 5.
                DensityDialogHelper.showConfirmDialog(host.getActivity());
            }
        }, new ScreenModeLongClick(), true, 1.03f));

        // Uses the same install and version-5 gate as the screen-mode entry. When it passes, it
        // builds a dialog with horizontal peak and minimum refresh-rate lists and a three-way mode
        // choice read from secure settings.
        add(new ItemModel(R.string.menu_refresh_mode, R.string.menu_refresh_mode, R.raw.animation_jam, v -> {
            int packageVersionCode = 0;
            Context context = SamHelper.context;
            boolean isInstalled = PackageUtils.isPackageInstalled(context, "com.calvomex.samhelper.screenmode");
            if (isInstalled) {
                Context context2 = SamHelper.context;
                try {
                    packageVersionCode = context2.getPackageManager().getPackageInfo("com.calvomex.samhelper.screenmode", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
            if (isInstalled && packageVersionCode >= 5) {
                FragmentActivity activity = host.getActivity();
                View view = LayoutInflater.from(activity).inflate(R.layout.screen_legacy_original, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.style_dialog_light);

                builder.P.mView = view;

                // Both labels, and both lists below, are stored in static DensityDialogHelper
                // fields that are overwritten on every opening. They are assigned before the
                // adapters are built, and each adapter also receives its label directly.
                DensityDialogHelper.minRefreshText = view.findViewById(R.id.min_refresh_text);
                DensityDialogHelper.peakRefreshText = view.findViewById(R.id.peak_refresh_text);
                LottieAnimationView peakAnimation = view.findViewById(R.id.peak_animation);
                LottieAnimationView minAnimation = view.findViewById(R.id.min_animation);

                // both lists scroll horizontally
                LinearLayoutManager peakLayoutManager = new LinearLayoutManager(1);
                peakLayoutManager.setOrientation(0);
                LinearLayoutManager minLayoutManager = new LinearLayoutManager(1);
                minLayoutManager.setOrientation(0);

                // The minimum row reuses animation_jam, the same raw resource that serves as this
                // menu entry's icon.
                peakAnimation.setAnimation(R.raw.refresh_peak_animation);
                minAnimation.setAnimation(R.raw.animation_jam);

                DensityDialogHelper.peakRefreshList = view.findViewById(R.id.peak_refresh_list);
                // The boolean is true for the peak adapter and false for the minimum adapter. Both
                // adapters get SamHelper.instance rather than the activity.
                FloatOptionsAdapter peakAdapter = new FloatOptionsAdapter(SamHelper.instance, true, DensityDialogHelper.peakRefreshText);
                DensityDialogHelper.peakRefreshList.setLayoutManager(peakLayoutManager);
                DensityDialogHelper.peakRefreshList.setAdapter(peakAdapter);

                DensityDialogHelper.minRefreshList = view.findViewById(R.id.min_refresh_list);
                FloatOptionsAdapter minAdapter = new FloatOptionsAdapter(SamHelper.instance, false, DensityDialogHelper.minRefreshText);
                DensityDialogHelper.minRefreshList.setLayoutManager(minLayoutManager);
                DensityDialogHelper.minRefreshList.setAdapter(minAdapter);

                final View peak_radio;
                final RadioButton peak_radioButton;
                final View min_radio;
                final RadioButton min_radioButton;
                final View auto_radio;
                final RadioButton auto_radioButton;
                final Button close;
                final Button preRefresh;
                final Button reFresh;

                peak_radio = view.findViewById(R.id.peak_refresh_layout);
                min_radio = view.findViewById(R.id.min_refresh_layout);
                auto_radio = view.findViewById(R.id.auto_refresh_layout);
                peak_radioButton = view.findViewById(R.id.radio_peak_refresh);
                min_radioButton = view.findViewById(R.id.radio_min_refresh);
                auto_radioButton = view.findViewById(R.id.radio_auto_refresh);
                close = view.findViewById(R.id.mDialogCancel);
                preRefresh = view.findViewById(R.id.set_preferred_refresh_rate);
                reFresh = view.findViewById(R.id.set_refresh_rate);

                preRefresh.setOnClickListener(new DismissClickListener2());

                reFresh.setOnClickListener(new ShowDialogClickListener(activity));

                // Mode stays 0 when the secure setting is absent, because SettingNotFoundException
                // is swallowed. A device without the key therefore starts with the peak radio
                // checked.
                int mode = 0;
                try {
                    mode = Settings.Secure.getInt(context.getContentResolver(), "refresh_rate_mode");
                } catch (Settings.SettingNotFoundException e) {
                }

                // Each label is the localized prefix, a space, the rate and " Hz". For example, a
                // peak rate of 120 shows as "<prefix> 120 Hz". The rate is concatenated exactly as
                // DisplayHelper returns it.
                DensityDialogHelper.peakRefreshText.setText(context.getString(R.string.label_max_refresh) + ' ' + DisplayHelper.getPeakRefreshRate() + " Hz");
                DensityDialogHelper.minRefreshText.setText(context.getString(R.string.label_standby_refresh) + ' ' + DisplayHelper.getMinRefreshRate() + " Hz");

                // Modes 0, 1 and 2 check the peak, minimum and auto radios, and any other value
                // leaves all three unchecked. These checks run before the listeners below are
                // attached, so they do not trigger them.
                switch (mode) {
                    case 0:
                        peak_radioButton.setChecked(true);
                        break;
                    case 1:
                        min_radioButton.setChecked(true);
                        break;
                    case 2:
                        auto_radioButton.setChecked(true);
                        break;
                }

                // The indexes continue the sequences begun in the screen-mode dialog:
                // RadioOptionClickListener takes 3 and 4 here, and RadioPresetClickListener takes
                // 2.
                peak_radio.setOnClickListener(new RadioOptionClickListener(peak_radioButton, 3));

                min_radio.setOnClickListener(new RadioPresetClickListener(min_radioButton, 2));

                auto_radio.setOnClickListener(new RadioOptionClickListener(auto_radioButton, 4));

                // Each radio's listener holds the other two buttons of this dialog.
                peak_radioButton.setOnCheckedChangeListener(new ExclusiveRadioListenerOne(min_radioButton, auto_radioButton));

                min_radioButton.setOnCheckedChangeListener(new ExclusiveRadioListenerTwo(peak_radioButton, auto_radioButton));

                auto_radioButton.setOnCheckedChangeListener(new ExclusiveRadioListenerThree(min_radioButton, peak_radioButton));

                close.setOnClickListener(DialogButtonListener.dismissAction);

                builder.P.mCancelable = true;
                // This dialog also replaces SamHelper.dialog, so whichever of the two gated
                // dialogs opened last is the one stored there.
                SamHelper.dialog = builder.create();
                Window window = SamHelper.dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.dialog.setCanceledOnTouchOutside(true);

                SamHelper.dialog.getWindow().setWindowAnimations(R.style.MyDialogSlideAnimation);
                SamHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                Window window4 = SamHelper.dialog.getWindow();
                View viewgroup = window4.getDecorView();
                viewgroup.setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams lp = window4.getAttributes();
                lp.width = -1;
                lp.height = -2;
                window4.setAttributes(lp);
                SamHelper.dialog.show();
                // ServiceStopDismissListener runs on every dismissal of this dialog, including
                // outside touches and back.
                SamHelper.dialog.setOnDismissListener(new ServiceStopDismissListener());
            } else {
                DensityDialogHelper.showConfirmDialog(host.getActivity());
            }
        }, new RefreshModeLongClick(), true, 0.6f));

        // Opens the resolution editor with no package gate. The dialog is kept in a local variable
        // and is not stored in SamHelper.dialog.
        add(new ItemModel(R.string.menu_resolution, R.string.menu_resolution, R.raw.resolution_animation, v -> {
            FragmentActivity activity = host.getActivity();
            View view = LayoutInflater.from(activity).inflate(R.layout.screen_modify, null);
            AlertDialog.Builder display = new AlertDialog.Builder(activity, R.style.style_dialog_light);
            display.P.mView = view;

            final EditText et_width;
            final EditText et_height;
            final EditText et_density;
            final Button cancel;
            final Button reset;
            final Button apply;
            final SwitchMaterial synccustom;
            final SwitchMaterial modefastboot;
            final TextView modefastboot_text;

            cancel = view.findViewById(R.id.cancel);
            reset = view.findViewById(R.id.reset);
            apply = view.findViewById(R.id.apply);
            synccustom = view.findViewById(R.id.sync);
            modefastboot = view.findViewById(R.id.mode);
            modefastboot_text = view.findViewById(R.id.title_mode);
            et_width = view.findViewById(R.id.select_width);
            et_height = view.findViewById(R.id.select_height);
            et_density = view.findViewById(R.id.select_density);

            // The fields start from DisplayHelper.getDisplayMetric with indexes 0, 1 and 2,
            // filling width, height and density in that order.
            et_width.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.context, 0)));
            et_height.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.context, 1)));
            et_density.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.context, 2)));

            // Both switch listeners are attached before the stored preferences are applied below,
            // so a setChecked call that changes a switch's state also runs its listener.
            synccustom.setOnCheckedChangeListener(new SwitchListener());

            modefastboot.setOnCheckedChangeListener(new ModeLabelListener(modefastboot_text));

            Context context5 = SamHelper.context;
            // res_sync defaults to true when no preference has been stored.
            if ((Boolean) PrefsHelper.get(context5, "res_sync", Boolean.TRUE)) {
                synccustom.setChecked(true);
            } else {
                synccustom.setChecked(false);
            }

            // res_mode also defaults to true. The label is set here explicitly because setChecked
            // notifies ModeLabelListener only when the state changes; without this, a switch
            // already in the stored state would keep its layout text.
            if ((Boolean) PrefsHelper.get(SamHelper.context, "res_mode", Boolean.TRUE)) {
                modefastboot.setChecked(true);
                modefastboot_text.setText("Shizuku");
            } else {
                modefastboot.setChecked(false);
                modefastboot_text.setText("Root");
            }

            // The watchers are added only after the initial setText calls, so filling the fields
            // does not trigger them. Each watcher receives the field it watches first, then the
            // other two fields and the sync switch.
            et_width.addTextChangedListener(new ProportionalWatcherHeight(et_width, et_height, et_density, synccustom));

            et_height.addTextChangedListener(new ProportionalWatcherWidth(et_height, et_width, et_density, synccustom));

            et_density.addTextChangedListener(new ProportionalWatcherDensity(et_density, et_width, et_height, synccustom));

            // Reset receives the mode switch and the width and height fields, but not the density
            // field. Apply receives all three fields, the mode switch and a fixed 0.
            reset.setOnClickListener(new ResetDisplayClickListener(modefastboot, et_width, et_height));

            apply.setOnClickListener(new DialogActionClickListener(et_width, et_height, et_density, modefastboot, 0));

            display.P.mCancelable = true;
            AlertDialog dialog = display.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogSlideAnimation);
            // 80 is Gravity.BOTTOM, the same placement the other dialogs set by name.
            dialog.getWindow().setGravity(80);
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(12, 0, 12, 12);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            dialog.show();
            // The cancel listener can only be attached after create(), because
            // DismissClickListener holds the dialog instance. It receives 1 here, while the
            // animation dialog's close button receives 0.
            cancel.setOnClickListener(new DismissClickListener(dialog, 1));
        }, new ResolutionLongClick(), true, 0.9f));

        // Opens an animation-scale dialog whose seek bar spans 0 to 500 in five sections. The bar
        // starts at the current window animation scale times 100, and the text view shows the
        // scale itself.
        add(new ItemModel(R.string.menu_sync, R.string.menu_sync, R.raw.sync_animation, v -> {
            FragmentActivity activity = host.getActivity();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_animation_duration, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.style_dialog_light);
            builder.P.mView = view;

            final Button plus;
            final Button minus;
            final Button close;

            minus = view.findViewById(R.id.minus);
            plus = view.findViewById(R.id.plus);
            close = view.findViewById(R.id.mDialogCancel);
            // value and seekBar are kept in static DensityDialogHelper fields and are replaced
            // each time this dialog opens.
            DensityDialogHelper.value = view.findViewById(R.id.value);
            DensityDialogHelper.seekBar = view.findViewById(R.id.seekBar);

            // The text shows the raw scale, such as 1.0, while the seek bar works in hundredths of
            // it.
            DensityDialogHelper.value.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));

            // A range of 0 to 500 with five sections places a mark every 100 units, one mark per
            // whole step of the scale after the ×100 conversion. For example, a scale of 1.5
            // becomes progress 150, halfway between the marks at 100 and 200.
            SignSeekBarConfig configBuilder = DensityDialogHelper.seekBar.getConfigBuilder();
            configBuilder.min = 0.0f;
            configBuilder.max = 500.0f;
            configBuilder.progress = 1.0f;
            configBuilder.sectionCount = 5;
            configBuilder.showSectionMark = true;
            configBuilder.showProgressInFloat = true;
            configBuilder.touchToSeek = true;
            configBuilder.floatType = true;

            // apply the builder's settings to the seek bar
            SignSeekBar seekBar = configBuilder.seekBar;
            // Every field is copied, including those the builder did not set above, so the bar
            // takes whatever values the builder holds.
            seekBar.min = configBuilder.min;
            seekBar.max = configBuilder.max;
            seekBar.progress = configBuilder.progress;
            seekBar.floatType = configBuilder.floatType;
            seekBar.trackSize = configBuilder.trackSize;
            seekBar.secondTrackSize = configBuilder.secondTrackSize;
            seekBar.thumbRadius = configBuilder.thumbRadius;
            seekBar.thumbRadiusOnDragging = configBuilder.thumbRadiusOnDragging;
            seekBar.trackColor = configBuilder.trackColor;
            seekBar.secondTrackColor = configBuilder.secondTrackColor;
            seekBar.thumbColor = configBuilder.thumbColor;
            seekBar.sectionCount = configBuilder.sectionCount;
            seekBar.showSectionMark = configBuilder.showSectionMark;
            seekBar.autoAdjustSectionMark = configBuilder.autoAdjustSectionMark;
            seekBar.showSectionText = configBuilder.showSectionText;
            seekBar.sectionTextSize = configBuilder.sectionTextSize;
            seekBar.sectionTextColor = configBuilder.sectionTextColor;
            seekBar.sectionTextPosition = configBuilder.sectionTextPosition;
            seekBar.sectionTextInterval = configBuilder.sectionTextInterval;
            seekBar.showThumbText = configBuilder.showThumbText;
            seekBar.thumbTextSize = configBuilder.thumbTextSize;
            seekBar.thumbTextColor = configBuilder.thumbTextColor;
            seekBar.showProgressInFloat = configBuilder.showProgressInFloat;
            seekBar.animDuration = configBuilder.animDuration;
            seekBar.touchToSeek = configBuilder.touchToSeek;
            seekBar.seekBySection = configBuilder.seekBySection;
            SignSeekBarConfig barConfig = seekBar.configBuilder;
            seekBar.sidesLabels = barConfig.sidesLabels;
            seekBar.thumbBgAlpha = barConfig.thumbBgAlpha;
            seekBar.thumbRatio = barConfig.thumbRatio;
            seekBar.showThumbShadow = barConfig.showThumbShadow;
            seekBar.unit = barConfig.unit;
            seekBar.format = barConfig.format;
            seekBar.reverse = barConfig.reverse;
            seekBar.signColor = configBuilder.signColor;
            seekBar.signTextSize = configBuilder.signTextSize;
            seekBar.signTextColor = configBuilder.signTextColor;
            seekBar.showSign = configBuilder.showSign;
            seekBar.signArrowWidth = configBuilder.signArrowWidth;
            seekBar.signArrowHeight = configBuilder.signArrowHeight;
            seekBar.signRound = configBuilder.signRound;
            seekBar.signHeight = configBuilder.signHeight;
            seekBar.signWidth = configBuilder.signWidth;
            seekBar.signBorderSize = configBuilder.signBorderSize;
            seekBar.showSignBorder = configBuilder.showSignBorder;
            seekBar.signArrowAutofloat = configBuilder.signArrowAutofloat;
            seekBar.signBorderColor = configBuilder.signBorderColor;
            seekBar.thumbShadowColor = configBuilder.thumbShadowColor;
            // After the copy, initConfigByPriority and calculateRadiusOfSign run, the bar's
            // configBuilder is cleared, and requestLayout schedules a new measure and layout pass
            // with the new settings.
            seekBar.initConfigByPriority();
            seekBar.calculateRadiusOfSign();
            // ProgressListener is attached only further down, so this branch runs only if the bar
            // already held a listener; that listener is given the current integer progress.
            SignSeekBar.OnProgressChangedListener progressListener = seekBar.progressListener;
            if (progressListener != null) {
                int progress = seekBar.getProgress();
                seekBar.getProgressFloat();
                ((ProgressListener) progressListener).onProgressChanged(progress);
                seekBar.getProgress();
                seekBar.getProgressFloat();
            }
            seekBar.configBuilder = null;
            seekBar.requestLayout();

            // Progress equals the window scale times 100, so 1.0 gives 100 and 0.5 gives 50. It is
            // set before ProgressListener is attached, so this starting position is not reported
            // to that listener.
            DensityDialogHelper.seekBar.setProgress(DisplayHelper.getWindowAnimationScale() * 100.0f);

            DensityDialogHelper.seekBar.setOnProgressChangedListener(new ProgressListener());

            // One RepeatClickListener instance handles both clicks and touches for both buttons,
            // so it receives the pressed button as its View argument in every call.
            final DensityDialogHelper.RepeatClickListener listener = new DensityDialogHelper.RepeatClickListener();
            minus.setOnClickListener(listener);
            plus.setOnClickListener(listener);
            minus.setOnTouchListener(listener);
            plus.setOnTouchListener(listener);

            builder.P.mCancelable = true;
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogSlideAnimation);
            dialog.getWindow().setGravity(80);
            Window window4 = dialog.getWindow();
            View decorView = window4.getDecorView();
            decorView.setPadding(12, 0, 12, 12);
            WindowManager.LayoutParams attributes = window4.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window4.setAttributes(attributes);
            dialog.show();
            // Runs after show() on every opening, passing the current window animation scale to
            // setAnimationScales.
            DisplayHelper.setAnimationScales(DisplayHelper.getWindowAnimationScale());
            // Close is wired after create() so that DismissClickListener can hold the dialog. It
            // receives 0, while the resolution dialog's cancel button receives 1.
            close.setOnClickListener(new DismissClickListener(dialog, 0));
        }, new SyncLongClick(), true, 0.5f));

        // A tap runs FilesClick. A long press creates a shortcut titled with the menu_files string
        // through ShortcutHelper and returns false, leaving the press unconsumed.
        add(new ItemModel(R.string.menu_files, R.string.menu_files_description, R.raw.folder_animation, new FilesClick(), v -> {
            ShortcutHelper.createFilesShortcut(SamHelper.context, host.getString(R.string.menu_files));
            return false;
        }, false, 1.2f));


        // The three launcher entries open another app's activity by package and class name, using
        // the host's activity resolved at click time. Each of their long-click handlers returns
        // false without acting.
        add(new ItemModel(R.string.menu_demo_mode, R.string.menu_demo_mode_description, R.raw.demo_animation, v ->
                ActivityLauncher.launch(host.getActivity(), "com.android.systemui", "com.android.systemui.DemoMode"),
            new DemoModeLongClick(), 1.0f, R.color.menu_item_tint));

        add(new ItemModel(R.string.menu_mobile_network, R.string.menu_mobile_network_description, R.raw.network_animation, v ->
                ActivityLauncher.launch(host.getActivity(), "com.android.settings", "com.android.settings.Settings$MobileNetworkListActivity"),
            new MobileNetworkLongClick(), 0.8f, R.color.menu_item_tint));

        add(new ItemModel(R.string.menu_network, R.string.menu_network_description, R.raw.wifi_animation, v ->
                ActivityLauncher.launch(host.getActivity(), "com.samsung.android.app.telephonyui", "com.samsung.android.app.telephonyui.hiddennetworksetting.MainActivity"),
            new HiddenNetworkLongClick(), 1.0f, R.color.menu_item_tint));


        // Shows a vertical list built from a fresh ArrayList copy of MenuItems through
        // AnimatedItemAdapter. Unlike the other dialogs, this one does not close on an outside
        // touch.
        add(new ItemModel(R.string.menu_profile, R.string.menu_profile_description, R.raw.profile_animation, v -> {
            FragmentActivity activity = host.getActivity();
            final ArrayList<ItemModel> profileItems = new ArrayList<>();
            profileItems.addAll(new MenuItems());
            View view = LayoutInflater.from(activity).inflate(R.layout.screen_profile, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.style_dialog_light);
            builder.P.mView = view;

            final Button close;
            final RecyclerView list_item_report;

            close = view.findViewById(R.id.profile_close);
            list_item_report = view.findViewById(R.id.list_item_report);
            // setHasFixedSize tells RecyclerView that the list's own size does not change with
            // adapter content, so adapter updates do not force it to be remeasured.
            list_item_report.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(1);
            layoutManager.setOrientation(1);
            list_item_report.setLayoutManager(layoutManager);

            AnimatedItemAdapter adapter = new AnimatedItemAdapter(SamHelper.context, profileItems);
            list_item_report.setAdapter(adapter);

            close.setOnClickListener(new ClickListener());

            builder.P.mCancelable = true;
            SamHelper.dialog = builder.create();
            Window window = SamHelper.dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            SamHelper.dialog.setCanceledOnTouchOutside(false);
            SamHelper.dialog.getWindow().setWindowAnimations(R.style.MyDialogSlideAnimation);
            SamHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
            final Window dialogWindow = SamHelper.dialog.getWindow();
            final View viewgroup = dialogWindow.getDecorView();
            viewgroup.setPadding(12, 0, 12, 12);
            final WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            dialogWindow.setAttributes(attributes);
            // CloseListener is registered before show(), unlike the other dialogs, which add their
            // dismiss listener after. RefreshRateFragment.ready becomes true only after show() has
            // returned.
            SamHelper.dialog.setOnDismissListener(new CloseListener());
            SamHelper.dialog.show();

            RefreshRateFragment.ready = true;
        }, new ProfileLongClick(), false, 0.6f));

    }
}
