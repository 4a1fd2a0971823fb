/*
 * Saves the switch state under "res_mode", true meaning Shizuku and false meaning Root, and shows
 * that mode's name in the given label each time the switch changes.
 */
package app.dialog.actions;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calvomex.samhelper.SamHelper;

public final class ModeLabelListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView label;

    public ModeLabelListener(TextView label) {
        this.label = label;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String modeName;
        if (isChecked) {
            PrefsHelper.put(SamHelper.context, "res_mode", true);
            modeName = "Shizuku";
        } else {
            PrefsHelper.put(SamHelper.context, "res_mode", false);
            modeName = "Root";
        }
        // The label shows a fixed English name, not a string resource.
        label.setText(modeName);
    }
}
