/*
 * Handles check changes on settings switches, choosing its work from an action code fixed at
 * construction. Action 0 treats the target as a SettingsFragment, flips the stored
 * "ifsave_package_name" flag and vibrates for 2 ms. Any other code treats the target as a
 * TextView, saves the new checked state under "res_mode" and labels the view Shizuku when checked
 * or Root when not.
 */
package app.ui;

import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.calvomex.samhelper.SamHelper;
import app.dialog.actions.PrefsHelper;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 0 is told apart; every other value takes the res_mode branch.
     */
    public final int action;
    /**
     * Its type must match the action (SettingsFragment for 0, TextView otherwise), or the cast in
     * onCheckedChanged throws ClassCastException.
     */
    public final Object target;

    public SettingsCheckListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // The stored flag is inverted from its current value and the new checked state isChecked
                // is not read, so each event flips it exactly once.
                if (((Boolean) PrefsHelper.get(settingsFragment.getActivity(), "ifsave_package_name", Boolean.FALSE)).booleanValue()) {
                    PrefsHelper.put(settingsFragment.getActivity(), "ifsave_package_name", Boolean.FALSE);
                } else {
                    PrefsHelper.put(settingsFragment.getActivity(), "ifsave_package_name", Boolean.TRUE);
                }
                ((Vibrator) SamHelper.appContext.getSystemService("vibrator")).vibrate(2L);
                return;
            default:
                TextView textView = (TextView) target;
                if (isChecked) {
                    PrefsHelper.put(SamHelper.appContext, "res_mode", Boolean.TRUE);
                    textView.setText("Shizuku");
                    return;
                }
                PrefsHelper.put(SamHelper.appContext, "res_mode", Boolean.FALSE);
                textView.setText("Root");
                return;
        }
    }
}
