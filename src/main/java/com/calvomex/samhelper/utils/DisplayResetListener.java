/*
 * Click handler that resets display size and density with wm commands, then reloads the current
 * values into the width and height fields and the settings fragment's status text. The switch
 * picks the runner: when checked, Shizuku runs two separate commands; when unchecked, one shell
 * line runs, and a nonzero exit code shows the mismatch_isno_permission toast.
 */
package com.calvomex.samhelper.utils;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;


import app.ui.DisplaySettingsFragment;

import shizuku.shell.ShizukuRunner;

import shell.CommandRunner;
import app.dialog.actions.DisplayHelper;

public final class DisplayResetListener implements View.OnClickListener {
    public final SwitchMaterial shizukuSwitch;
    public final EditText widthInput;
    public final EditText heightInput;

    public DisplayResetListener(SwitchMaterial shizukuSwitch, EditText widthInput, EditText heightInput) {
        this.shizukuSwitch = shizukuSwitch;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
    }

    @Override
    public void onClick(View v) {
        try {
            if (shizukuSwitch.isChecked()) {
                ShizukuRunner.start(new String[]{"wm", "size", "reset"}, true);
                ShizukuRunner.start(new String[]{"wm", "density", "reset"}, true);
            } else if (CommandRunner.run("wm size reset; wm density reset").exitCode != 0) {
                ToastUtils.showToast(SamHelper.appContext,
                        R.string.mismatch_isno_permission);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The refresh runs even if a command failed or was interrupted, so the fields show
        // whatever the display reports afterward.
        String displayWidth = String.valueOf(
                DisplayHelper.getDisplayMetric(SamHelper.appContext, 0));

        widthInput.setText(displayWidth);

        String displayHeight = String.valueOf(
                DisplayHelper.getDisplayMetric(SamHelper.appContext, 1));

        heightInput.setText(displayHeight);

        // DisplaySettingsFragment.statusText is static and must be set before this click.
        DisplaySettingsFragment.statusText.setText(
                DisplayHelper.getDisplaySummary(SamHelper.appContext));
    }
}
