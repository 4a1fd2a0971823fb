/*
 * Overview: Handles a click by mode. Mode 5 swaps the barometer into the activity's fragment
 * container, and every other mode flips the switch passed in as target.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BarometerFragment;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * 5 opens the barometer from the phone-info list; 7 flips the switch of a row that holds one.
 */
public final class ClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 5:
                // Raised on the shared SamHelper state before the swap, so it is set every time
                // this path opens the barometer.
                SamHelper.barometerBackEnabled = true;
                ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BarometerFragment()).commit();
                break;
            default:
                // Every mode other than 5 reaches this line, so target must be a SwitchMaterial or
                // the cast throws. setChecked notifies any change listener on the switch.
                SwitchMaterial toggle = (SwitchMaterial) target;
                toggle.setChecked(!toggle.isChecked());
                break;
        }
    }
}
