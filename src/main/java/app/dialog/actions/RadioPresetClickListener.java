/*
 * Applies screen modes 1 and 3 for modes 0 and 1, always checking the button. Any other mode sets
 * refresh-rate mode 1 and checks the button only when that call returns true.
 */
package app.dialog.actions;

import android.view.View;
import android.widget.RadioButton;

public final class RadioPresetClickListener implements View.OnClickListener {
    public final RadioButton radio;
    public final int mode;

    public RadioPresetClickListener(RadioButton radioButton, int radioMode) {
        mode = radioMode;
        radio = radioButton;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DisplayHelper.setScreenMode(1);
                radio.setChecked(true);
                return;
            case 1:
                DisplayHelper.setScreenMode(3);
                radio.setChecked(true);
                return;
            default:
                if (DisplayHelper.setRefreshRateMode(1)) {
                    radio.setChecked(true);
                    return;
                }
        }
    }
}
