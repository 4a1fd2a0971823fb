/*
 * When the watched button turns checked, this listener unchecks the two RadioButtons it was built
 * with. Every mode runs identical code, so mode has no effect on the outcome.
 */
package com.calvomex.samhelper.utils;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class MutualExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final RadioButton first;
    public final RadioButton second;

    public MutualExclusiveCheckListener(RadioButton first, RadioButton second, int mode){
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(mode) {
            case 0: {
                // If first and second carry listeners of this class as well, the calls here reach
                // them with isChecked false. Those listeners then change nothing, so no loop
                // starts.
                if (isChecked) {
                    first.setChecked(false);
                    second.setChecked(false);
                }
                break;
            }
            case 1: {
                if (isChecked) {
                    first.setChecked(false);
                    second.setChecked(false);
                }
                break;
            }
            default: {
                if (isChecked) {
                    first.setChecked(false);
                    second.setChecked(false);
                }
            }
        }
    }
}
