/*
 * With the switch on, the size and density resets go through ShizukuHelper as two separate calls;
 * with it off, they run as one CommandRunner shell line. Afterwards the width and height fields
 * and the RefreshRateFragment summary are read again from DisplayHelper, even when the reset
 * failed or threw.
 */
package app.dialog.actions;

import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.about.RefreshRateFragment;
import shell.CommandRunner;
import shell.ShizukuHelper;

// Resets screen size and density, then refreshes the shown values
public final class ResetDisplayClickListener implements View.OnClickListener { 
    public final SwitchMaterial shizukuSwitch;
    public final EditText widthInput;
    public final EditText heightInput;

    public ResetDisplayClickListener(SwitchMaterial shizukuSwitch, EditText widthInput, EditText heightInput) {    
        this.shizukuSwitch = shizukuSwitch;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
    }

    // Reset button logic
    @Override
    public void onClick(View v) {
        try {
            if (shizukuSwitch.isChecked()) {
                ShizukuHelper.init(new String[]{"wm", "size", "reset"}, true);
                ShizukuHelper.init(new String[]{"wm", "density", "reset"}, true);
            } else {
                String resetCmd = "wm size reset; wm density reset";
                // With ";", the density reset runs even if the size reset fails, and the reported
                // status is that of the last command.
                if (!CommandRunner.Shell.run(resetCmd).isSuccess()) {
                    ToastUtils.showToast(SamHelper.context, R.string.error_permission);
                }
            }
        } catch (RemoteException | InterruptedException e) {
            // The exception is only printed; the code below still runs and refreshes the shown
            // values.
            e.printStackTrace();
        }
        // Metric index 0 fills the width field and index 1 the height field.
        widthInput.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.context, 0)));
        heightInput.setText(String.valueOf(DisplayHelper.getDisplayMetric(SamHelper.context, 1)));
        
        RefreshRateFragment.summaryText.setText(DisplayHelper.getDisplaySummary(SamHelper.context));
    }
}
