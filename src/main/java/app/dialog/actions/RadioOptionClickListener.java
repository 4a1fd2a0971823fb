/*
 * Applies the option bound to one radio button and checks it. Modes 0, 1 and 2 set screen modes 0,
 * 2 and 4 and always check the button, mode 3 sets refresh-rate mode 0, and any other mode sets
 * refresh-rate mode 2.
 */
package app.dialog.actions;

import android.view.View;
import android.widget.RadioButton;

public final class RadioOptionClickListener implements View.OnClickListener {
    public final RadioButton radio;
    public final int mode;

    public RadioOptionClickListener(RadioButton radioButton, int radioMode) {
        mode = radioMode;
        radio = radioButton;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DisplayHelper.setScreenMode(0);
                radio.setChecked(true);
                return;
            case 1:
                DisplayHelper.setScreenMode(2);
                radio.setChecked(true);
                return;
            case 2:
                DisplayHelper.setScreenMode(4);
                radio.setChecked(true);
                return;
            case 3:
                // A refresh-rate change checks the button only when setRefreshRateMode returns
                // true, so a failed change leaves the previous selection in place.
                if (DisplayHelper.setRefreshRateMode(0)) {
                    radio.setChecked(true);
                }
                return;
            default:
                if (DisplayHelper.setRefreshRateMode(2)) {
                    radio.setChecked(true);
                    return;
                }
        }
    }
}
