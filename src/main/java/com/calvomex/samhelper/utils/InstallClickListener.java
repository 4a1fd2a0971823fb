/*
 * Runs a package install as a shell command when the install button is pressed, first putting the
 * dialog into a busy state. The command either hands a path to pm install with a user id and an
 * optional grant flag, or pipes the file's bytes into pm install through standard input.
 * OutputView.run then executes it and reports inside the same dialog.
 */
package com.calvomex.samhelper.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

import shizuku.shell.OutputView;

import java.io.File;
import java.util.ArrayList;
import app.dialog.actions.AppUtils;

public final class InstallClickListener implements View.OnClickListener {

    public final String apkPath;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;
    public final Button cancelButton;
    public final Button installButton;
    public final boolean fromStdin;
    public final SwitchMaterial grantSwitch;
    /**
     * User ids stored as Strings at the same positions as the spinner's items; the cast in onClick
     * fails if an element is not a String.
     */
    public final ArrayList users;
    public final AppCompatSpinner userSpinner;

    public InstallClickListener(ProgressBar progressBar, AlertDialog dialog, Button cancelButton, Button installButton, boolean fromStdin, SwitchMaterial grantSwitch, ArrayList users, AppCompatSpinner userSpinner, String apkPath) {
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.cancelButton = cancelButton;
        this.installButton = installButton;
        this.fromStdin = fromStdin;
        this.grantSwitch = grantSwitch;
        this.users = users;
        this.userSpinner = userSpinner;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(View view) {
        StringBuilder cmd = new StringBuilder();
        // Shows progress and shuts the cancel paths before the command starts, so an outside touch
        // or the cancel button can't close the dialog and a second tap can't start another
        // install.
        progressBar.setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        cancelButton.setVisibility(View.GONE);
        installButton.setEnabled(false);
        if (!fromStdin) {
            // With the switch off, append("") leaves two spaces before --user, which the shell
            // reads as one separator. Example: if getApkPath yields /data/a b.apk, the switch is
            // on and user "10" is selected, cmd is pm install -g --user 10 '/data/a b.apk'.
            cmd.append("pm install ").append(grantSwitch.isChecked() ? "-g" : "").append(" --user ").append((String) users.get(userSpinner.getSelectedItemPosition())).append(" ").append(quoted(AppUtils.getApkPath(SamHelper.appContext, apkPath)));
        } else {
            // The stdin path always passes -g and ignores the grant switch, the user list and the
            // spinner; -S is the file's size, the bytes pm reads.
            cmd.append("cat ").append(quoted(apkPath)).append(" | pm install -g --bypass-low-target-sdk-block -S ").append(new File(apkPath).length());
        }
        OutputView.run(dialog, cmd.toString(), false, false);
    }

    // The path as one shell word: inside single quotes, where only a quote itself needs escaping.
    static String quoted(String path) {
        // Each quote ends the quoted run, adds an escaped quote and reopens it: a'b becomes
        // 'a'\''b'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

}
