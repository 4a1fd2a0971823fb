/*
 * When its radio turns on, it applies screen mode 2 with DisplayHelper and turns off the four
 * other radios it holds, keeping one choice by hand. A change to off returns at once, so the
 * radios it clears do not set a mode through a listener of this kind.
 */
package app.dialog.actions;

import android.widget.CompoundButton;
import android.widget.RadioButton;

// Listener for Screen Mode 2
public final class ModeRadioListener2 implements CompoundButton.OnCheckedChangeListener {  
        /**
         * The radios of the other four modes; including this radio would clear it right after it
         * is selected.
         */
        public final RadioButton firstRadio;
        public final RadioButton secondRadio;
        public final RadioButton thirdRadio;
        public final RadioButton fourthRadio;

        public ModeRadioListener2(RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio) {    
            this.firstRadio = firstRadio;
            this.secondRadio = secondRadio;
            this.thirdRadio = thirdRadio;
            this.fourthRadio = fourthRadio;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
            if (isChecked) {   
                DisplayHelper.setScreenMode(2);
                firstRadio.setChecked(false);
                secondRadio.setChecked(false);
                thirdRadio.setChecked(false);
                fourthRadio.setChecked(false);
            }
        }
};
