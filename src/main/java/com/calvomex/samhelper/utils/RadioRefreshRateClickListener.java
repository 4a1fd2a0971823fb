/*
 * Applies one display option per click through DisplayHelper and marks the given RadioButton as
 * selected. The mode fixed at construction is the only input. The clicked view is ignored, so the
 * listener can sit on a different view than the button it checks.
 */
package com.calvomex.samhelper.utils;

import android.view.View;
import android.widget.RadioButton;

import app.dialog.actions.DisplayHelper;

/**
 * Modes 0 to 4 pass the mode to DisplayHelper.setScreenMode and always check the button. Mode 5, mode 6
 * and any other value write refresh_rate_mode 0, 1 or 2.
 */
public final class RadioRefreshRateClickListener implements View.OnClickListener {
    /**
     * 0 to 4 are screen modes. 5 and 6 are refresh modes 0 and 1. Every other value, including
     * negatives and anything above 6, is refresh mode 2.
     */
    public final int mode;
    public final RadioButton radioButton;

    public RadioRefreshRateClickListener(RadioButton radioButton, int mode){
        this.mode = mode;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View view){
        switch (mode) {
            case 0: {
                DisplayHelper.setScreenMode(0);
                radioButton.setChecked(true);
                break;
            }
            case 1: {
                DisplayHelper.setScreenMode(1);
                radioButton.setChecked(true);
                break;
            }
            case 2: {
                DisplayHelper.setScreenMode(2);
                radioButton.setChecked(true);
                break;
            }
            case 3: {
                DisplayHelper.setScreenMode(3);
                radioButton.setChecked(true);
                break;
            }
            case 4: {
                DisplayHelper.setScreenMode(4);
                radioButton.setChecked(true);
                break;
            }
            case 5: {
                // The value written is mode minus 5. The button is checked only when setRefreshRateMode
                // returns true.
                if (DisplayHelper.setRefreshRateMode(0)) {
                    radioButton.setChecked(true);
                }
                break;
            }
            case 6: {
                if (DisplayHelper.setRefreshRateMode(1)) {
                    radioButton.setChecked(true);
                }
                break;
            }
            // Mode 7, mode -1 and every other out-of-range value all reach refresh mode 2 here.
            default: {
                if (DisplayHelper.setRefreshRateMode(2)) {
                    radioButton.setChecked(true);
                }
            }
        }
    }
}
