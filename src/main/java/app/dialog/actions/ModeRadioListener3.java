/*
 * Once its radio is checked, it calls DisplayHelper for screen mode 3 and unchecks the four other
 * radios passed in, giving single-choice behaviour by hand. The unchecked case is skipped, so
 * clearing those radios does not fire another mode through a listener of this kind.
 */
package app.dialog.actions;

import android.widget.CompoundButton;
import android.widget.RadioButton;

// Listener for Screen Mode 3
public final class ModeRadioListener3 implements CompoundButton.OnCheckedChangeListener {  
        /**
         * The four radios of the other modes; passing this listener's own radio would undo the
         * selection at once.
         */
        public final RadioButton firstRadio;
        public final RadioButton secondRadio;
        public final RadioButton thirdRadio;
        public final RadioButton fourthRadio;

        public ModeRadioListener3(RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio) {    
            this.firstRadio = firstRadio;
            this.secondRadio = secondRadio;
            this.thirdRadio = thirdRadio;
            this.fourthRadio = fourthRadio;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
            if (isChecked) {   
                DisplayHelper.setScreenMode(3);
                firstRadio.setChecked(false);
                secondRadio.setChecked(false);
                thirdRadio.setChecked(false);
                fourthRadio.setChecked(false);
            }
        }
};
