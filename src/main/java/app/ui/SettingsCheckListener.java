package app.ui;

import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.calvomex.samhelper.SamHelper;
import app.dialog.actions.PrefsHelper;

/**
 * Check-change handler. Action 0 toggles the package-name saving flag. Any other action sets the
 * resource mode and relabels the given TextView.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public SettingsCheckListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // The stored flag is inverted from its current value and the new checked state z
                // is not read, so each event flips it exactly once.
                if (((Boolean) PrefsHelper.get(settingsFragment.getActivity(), "ifsave_package_name", Boolean.FALSE)).booleanValue()) {
                    PrefsHelper.put(settingsFragment.getActivity(), "ifsave_package_name", Boolean.FALSE);
                } else {
                    PrefsHelper.put(settingsFragment.getActivity(), "ifsave_package_name", Boolean.TRUE);
                }
                ((Vibrator) SamHelper.appContext.getSystemService("vibrator")).vibrate(2L);
                return;
            default:
                TextView textView = (TextView) obj;
                // Checked means Shizuku mode, unchecked means Root.
                if (z) {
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
