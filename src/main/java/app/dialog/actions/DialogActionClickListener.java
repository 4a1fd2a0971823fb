/*
 * Handles the two buttons of the resolution dialog. The action value picks the behavior and
 * decides how the four constructor arguments are cast. Action 0 checks the width, height and
 * density the user typed, applies valid values through Shizuku or a root shell, then refreshes the
 * display summary. Any other action clears the text field and the stored "rr" preference, gives
 * both lists fresh adapters, hides the keyboard and dismisses the dialog.
 */
package app.dialog.actions;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

import app.about.RefreshRateFragment;
import app.manage.FloatOptionsAdapter;
import common.FragmentHelper;
import keyboard.InputMethodHelper;
import shell.RootShell;
import shell.ShizukuHelper;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final EditText primaryInput;
    public final Object secondaryInput;
    public final View tertiaryInput;
    public final int action;

    /**
     * The arguments must match the action. For 0 they are three EditTexts and a SwitchMaterial;
     * otherwise an EditText, an Activity, a View and an AlertDialog. A mismatch surfaces as a
     * ClassCastException in onClick, not here.
     */
    public DialogActionClickListener(EditText widthText, Object heightText, View densityText, Object owner, int action) {
        this.action = action;
        primaryInput = widthText;
        secondaryInput = heightText;
        tertiaryInput = densityText;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditText widthText = primaryInput;
                EditText heightText = (EditText) secondaryInput;
                EditText densityText = (EditText) tertiaryInput;
                SwitchMaterial shizukuSwitch = (SwitchMaterial) owner;
                
                String src = "";
                // Flags every empty field at once with the same error text and applies nothing.
                if (String.valueOf(widthText.getText()).isEmpty() || String.valueOf(heightText.getText()).isEmpty() || String.valueOf(densityText.getText()).isEmpty()) {
                    if (String.valueOf(widthText.getText()).isEmpty()) {
                        widthText.setError(SamHelper.context.getString(2131755374));
                    }
                    if (String.valueOf(heightText.getText()).isEmpty()) {
                        heightText.setError(SamHelper.context.getString(2131755374));
                    }
                    if (String.valueOf(densityText.getText()).isEmpty()) {
                        densityText.setError(SamHelper.context.getString(2131755374));
                    }
                } else {
                    // Inputs are parsed as ints, so text that is not a plain integer throws a
                    // NumberFormatException, which is not caught here.
                    int width = Integer.parseInt(String.valueOf(widthText.getText()));
                    int height = Integer.parseInt(String.valueOf(heightText.getText()));
                    int density = Integer.parseInt(String.valueOf(densityText.getText()));
                    // The bounds are inclusive. For example, 1080 x 2400 at 420 passes, while a
                    // width of 320 or a density of 1001 falls to the error branch.
                    if (width >= 360 && height >= 700 && density >= 100 && density <= 1000) {
                        try {
                            // With the Shizuku switch checked, size and density go through Shizuku
                            // as two separate commands. Otherwise one root shell line runs both,
                            // joined by "; ", and a toast reports failure.
                            if (shizukuSwitch.isChecked()) {
                                ShizukuHelper.init(new String[]{"wm", "size", widthText.getText() + "x" + heightText.getText()}, true);
                                ShizukuHelper.init(new String[]{"wm", "density", String.valueOf(densityText.getText())}, true);
                            } else {
                                // Field text goes into the shell line as typed, so 1080, 2400 and
                                // 420 give "wm size 1080x2400; wm density 420".
                                src = "wm size " + widthText.getText() + "x" + heightText.getText() + "; wm density " + densityText.getText();
                                if (!RootShell.CommandRunner.run(src).isSuccess()) {
                                    ToastUtils.show(SamHelper.context, 2131755365);
                                }
                            }
                        } catch (RemoteException | InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Runs after either path, including after a failed command or a caught
                        // exception, so the summary shows whatever the display now reports.
                        RefreshRateFragment.summaryText.setText(DisplayHelper.getDisplaySummary(SamHelper.context));
                    } else {
                        // Each failing field gets its own message with its bound appended, so two
                        // or three errors can show together.
                        if (width < 360) {
                            widthText.setError(SamHelper.context.getString(2131755376) + "≥360");
                        }
                        if (height < 700) {
                            heightText.setError(SamHelper.context.getString(2131755123) + "≥700");
                        }
                        if (density < 100 || density > 1000) {
                            src = FragmentHelper.newBuilder("100≤").append(SamHelper.context.getString(2131755105)).append("≤1000").toString();
                            densityText.setError(src);
                        }
                    }
                }
                return;
            default:
                TextView viewText = primaryInput;
                Activity activity = (Activity) secondaryInput;
                View toolbar = tertiaryInput;
                AlertDialog dialog = (AlertDialog) owner;
                viewText.setText("");
                // Clears the stored "rr" value by writing an empty string rather than removing the
                // key.
                PrefsHelper.put(activity, "rr", "");
                DensityDialogHelper.secondList.setAdapter(new FloatOptionsAdapter(SamHelper.instance, false, DensityDialogHelper.firstTitle));
                DensityDialogHelper.firstList.setAdapter(new FloatOptionsAdapter(SamHelper.instance, false, DensityDialogHelper.secondTitle));
                // Hides the soft keyboard before the dialog goes away.
                InputMethodHelper.hide(SamHelper.context, toolbar);
                dialog.dismiss();
        }
    }
}
