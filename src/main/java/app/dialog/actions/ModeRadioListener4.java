/*
 * When its radio becomes checked, it switches to screen mode 4 through DisplayHelper and clears
 * the four other radios it holds. Unchecked events do nothing, so the radios it clears do not
 * start another mode change through a listener of this kind.
 */
package app.dialog.actions;

import android.widget.CompoundButton;
import android.widget.RadioButton;

// Listener for Screen Mode 4
public final class ModeRadioListener4 implements CompoundButton.OnCheckedChangeListener {  
    /**
     * The other modes' radios; this listener's own radio must not be one of them.
     */
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourthRadio;

    public ModeRadioListener4(RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio) {    
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
        if (isChecked) {   
            DisplayHelper.setScreenMode(4);
            firstRadio.setChecked(false);
            secondRadio.setChecked(false);
            thirdRadio.setChecked(false);
            fourthRadio.setChecked(false);
        }
    }
};
