package app.dialog.actions;

import android.widget.CompoundButton;
import android.widget.RadioButton;

// Listener for Screen Mode 3
public final class ModeRadioListener3 implements CompoundButton.OnCheckedChangeListener {  
        /**
         * Checking this button sets screen mode 3 and unchecks the four passed buttons. Their own
         * listeners then get isChecked false and do nothing, so no loop arises.
         */
        public final RadioButton r0;
        public final RadioButton r1;
        public final RadioButton r2;
        public final RadioButton r3;

        public ModeRadioListener3(RadioButton r0, RadioButton r1, RadioButton r2, RadioButton r3) {    
            this.r0 = r0;
            this.r1 = r1;
            this.r2 = r2;
            this.r3 = r3;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
            if (isChecked) {   
                DisplayHelper.setScreenMode(3);
                r0.setChecked(false);
                r1.setChecked(false);
                r2.setChecked(false);
                r3.setChecked(false);
            }
        }
};
