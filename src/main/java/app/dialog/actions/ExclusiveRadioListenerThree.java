/*
 * When its button turns on, turns off the two other radio buttons given at construction, so the
 * three behave as one exclusive group.
 */
package app.dialog.actions;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class ExclusiveRadioListenerThree implements CompoundButton.OnCheckedChangeListener {

    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a check acts; a false callback, including one caused by unchecking, does nothing.
        if(isChecked) {
            this.firstRadio.setChecked(false);
            this.secondRadio.setChecked(false);
        }
    }

    public ExclusiveRadioListenerThree(RadioButton first, RadioButton second) {
        this.firstRadio = first;
        this.secondRadio = second;
    }

}
