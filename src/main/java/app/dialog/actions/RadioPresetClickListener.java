package app.dialog.actions;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Mode 0 sets screen mode 1 and mode 1 sets screen mode 3. Any other mode sets refresh-rate mode
 * 1.
 */
public final class RadioPresetClickListener implements View.OnClickListener {
    public final RadioButton radio;
    public final int mode;

    public RadioPresetClickListener(RadioButton radioButton, int i) {
        mode = i;
        radio = radioButton;
    }

    @Override
    public final void onClick(View view) {
        CompoundButton compoundButton;
        switch (mode) {
            case 0:
                compoundButton = radio;
                DisplayHelper.setScreenMode(1);
                compoundButton.setChecked(true);
                return;
            case 1:
                compoundButton = radio;
                DisplayHelper.setScreenMode(3);
                compoundButton.setChecked(true);
                return;
            default:
                compoundButton = radio;
                // The radio is checked only if the refresh-rate change reports success.
                // Screen-mode calls check it unconditionally.
                if (DisplayHelper.setRefreshRateMode(1)) {
                    compoundButton.setChecked(true);
                    return;
                }
        }
    }
}
