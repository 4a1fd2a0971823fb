/*
 * One click handler serves two unrelated dialogs. mode chooses which one, and the four Object or
 * View fields are cast to different types in each. Mode 0 reads width, height and density from
 * three text fields, checks their ranges, applies them with wm through either ShizukuRunner or
 * CommandRunner, and then refreshes the display summary. Any other mode drives a two-step terms
 * dialog. The constructor arguments must match the mode, or the casts throw ClassCastException.
 */
package com.calvomex.samhelper.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import shell.CommandRunner;
import shizuku.shell.ShizukuRunner;
import app.ui.DisplaySettingsFragment;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.DisplayHelper;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object primary;
    public final TextView secondary;
    public final View tertiary;
    public final Object extra;

    public MultiActionClickListener(Object primary, TextView secondary, View tertiary, Object extra, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    @Override
    public void onClick(View view){
        switch(mode){
            case 0: {
                EditText width = (EditText) primary;
                // secondary is declared as a TextView and cast down here, so callers of mode 0
                // must pass an EditText.
                EditText height = (EditText) secondary;
                EditText density = (EditText) tertiary;
                SwitchMaterial shizukuSwitch = (SwitchMaterial) extra;
                // All three fields must be non-empty before parsing is tried; otherwise the else
                // branch marks each empty field.
                if (!String.valueOf(width.getText()).isEmpty() && !String.valueOf(height.getText()).isEmpty() && !String.valueOf(density.getText()).isEmpty()) {
                    // parseInt throws NumberFormatException on text that is not a whole number
                    // within int range, such as "1.5". The catch below handles only
                    // InterruptedException.
                    int widthValue = Integer.parseInt(String.valueOf(width.getText()));
                    int heightValue = Integer.parseInt(String.valueOf(height.getText()));
                    int densityValue = Integer.parseInt(String.valueOf(density.getText()));
                    // Width must be at least 360, height at least 700, and density between 100 and
                    // 1000 inclusive. Example: 1080, 2400, 420 passes, while 1080, 600, 420 fails
                    // only the height check.
                    if (widthValue >= 360 && heightValue >= 700 && densityValue >= 100 && densityValue <= 1000) {
                        try {
                            if (shizukuSwitch.isChecked()) {
                                // The commands are built from the raw field text, not the parsed
                                // ints, so "01080" goes to wm exactly as typed. Width "1080" and
                                // height "2400" give wm size 1080x2400.
                                ShizukuRunner.start(new String[]{"wm", "size", width.getText() + "x" + height.getText()}, true);
                                ShizukuRunner.start(new String[]{"wm", "density", String.valueOf(density.getText())}, true);
                            } else {
                                // Both commands go into one string separated by ';'. Any nonzero
                                // exitCode shows the root_alternative toast.
                                boolean isRooted = CommandRunner.run("wm size " + width.getText() + "x" + height.getText() + "; wm density " + density.getText()).exitCode == 0;
                                if (!isRooted) {
                                    ToastUtils.showToast(SamHelper.appContext, R.string.root_alternative);
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The summary refreshes after every attempt that passed validation,
                        // whether or not the command succeeded or was interrupted. The static
                        // statusText must be non-null at this point.
                        DisplaySettingsFragment.statusText.setText(DisplayHelper.getDisplaySummary(SamHelper.appContext));
                    } else {
                        // Each failing value gets its own error, so several fields can be marked
                        // at once. The text ends with the bound, for example heightWarn followed
                        // by "≥700".
                        if (widthValue < 360) {
                            width.setError(SamHelper.appContext.getString(R.string.widthWarn) + "≥360");
                        }
                        if (heightValue < 700) {
                            height.setError(SamHelper.appContext.getString(R.string.heightWarn) + "≥700");
                        }
                        if (densityValue < 100 || densityValue > 1000) {
                            density.setError(100 + "≤" + SamHelper.appContext.getString(R.string.densityWarn) + "≤1000");
                        }
                    }
                } else {
                    // Ranges are not checked until all three fields are filled; until then only
                    // the empty fields are marked.
                    if (String.valueOf(width.getText()).isEmpty()) {
                        width.setError(SamHelper.appContext.getString(R.string.error));
                    }
                    if (String.valueOf(height.getText()).isEmpty()) {
                        height.setError(SamHelper.appContext.getString(R.string.error));
                    }
                    if (String.valueOf(density.getText()).isEmpty()) {
                        density.setError(SamHelper.appContext.getString(R.string.error));
                    }
                }
                break;
            }
            default: {
                // In this mode primary is an int[] counter, secondary is the button label,
                // tertiary is a WebView and extra is the language suffix.
                int[] count = (int[]) primary;
                WebView webView = (WebView) tertiary;
                String lang = (String) extra;
                // The counter array is held by the caller, so its value survives between clicks.
                // The first click moves it from 0 to 1, relabels the button and loads the terms
                // page, with lang placed directly before ".html". Later clicks store policy_oldVer
                // = 1 and dismiss currentDialog.
                if (count[0] == 0) {
                    count[0]++;
                    secondary.setText(R.string.agree);
                    webView.loadUrl("file:///android_asset/terms" + lang + ".html");
                } else {
                    PrefsHelper.put(SamHelper.appContext, "policy_oldVer", 1);
                    SamHelper.currentDialog.dismiss();
                }
            }
        }
    }
}
