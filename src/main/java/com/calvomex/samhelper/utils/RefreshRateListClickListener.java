/*
 * Handles the two buttons of a dialog that edits a custom refresh-rate list saved under the "rr"
 * preference as '/'-separated numbers. Mode 0 clears the list; any other mode tidies or validates
 * the typed text and then saves it. After a clear or a save, both ShapeDialogs rate lists get new
 * RadioListAdapters so they are rebuilt, the keyboard is hidden and the dialog closes.
 */
package com.calvomex.samhelper.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.adapters.RadioListAdapter;
import device.DeviceUtils;

import java.util.regex.Pattern;
import app.dialog.actions.PrefsHelper;
import androidx.appcompat.app.AlertDialog;

public final class RefreshRateListClickListener implements View.OnClickListener {

    public final int mode;
    public final EditText ratesInput;
    public final Activity activity;
    /**
     * The view used to hide the keyboard. The onClick parameter with the same name shadows it,
     * which is why the code below uses this.view.
     */
    public final View view;
    public final AlertDialog dialog;

    public RefreshRateListClickListener(EditText ratesInput, Activity activity, View view, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.ratesInput = ratesInput;
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ratesInput.setText("");
                // Clearing stores an empty string under "rr" instead of removing the key.
                PrefsHelper.put(activity, "rr", "");
                ShapeDialogs.minRateList.setAdapter(new RadioListAdapter(SamHelper.activity, false, ShapeDialogs.minRateText));
                ShapeDialogs.peakRateList.setAdapter(new RadioListAdapter(SamHelper.activity, true, ShapeDialogs.peakRateText));
                DeviceUtils.hideKeyboard(SamHelper.appContext, this.view);
                dialog.dismiss();
                break;
            }
            default: {
                String rates = ratesInput.getText().toString();
                rates.replace("./", ".0/");
                // A doubled slash triggers only the cleanup: the text is rewritten and the click
                // returns without saving, so a second press is needed to save the cleaned list.
                if (rates.contains("//")) {
                    // Collapse repeated separators and dots, then show the cleaned text
                    while (rates.contains("//") || rates.contains("..")) {
                        rates = rates.replace("//", "/").replace("..", ".");
                    }
                    // One trailing dot is dropped. For example, "60//90." ends as "60/90".
                    ratesInput.setText(rates.endsWith(".") ? rates.substring(0, rates.length() - 1) : rates);
                    break;
                }
                // The text must contain at least one digit somewhere. Text failing these checks is
                // dropped without a toast: nothing is saved and the dialog stays open.
                String regex = ".*\\d+.*";
                Pattern pattern = Pattern.compile(regex);
                if (!rates.equals("/") & !rates.equals(".") & !rates.equals("./") & pattern.matcher(rates).matches()) {
                    boolean isValid = true;
                    for (String s : DeviceUtils.split(rates, "/")) {
                        // A segment's dot count is its length minus its length with the dots
                        // removed. More than one dot, or a lone ".", makes the input invalid.
                        // Example: "60/90.5/120" passes, while "60/9.0.5" has two dots in a
                        // segment and shows invalidRes.
                        if ((s.length() - s.replace(".", "").length()) > 1 || s.equals(".")) {
                            isValid = false;
                        }
                    }
                    if (isValid) {
                        // The whole string is stored as it stands, not the split segments.
                        PrefsHelper.put(activity, "rr", rates);
                        ShapeDialogs.minRateList.setAdapter(new RadioListAdapter(SamHelper.activity, false, ShapeDialogs.minRateText));
                        ShapeDialogs.peakRateList.setAdapter(new RadioListAdapter(SamHelper.activity, true, ShapeDialogs.peakRateText));
                        DeviceUtils.hideKeyboard(SamHelper.appContext, this.view);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showToast(SamHelper.appContext, R.string.invalidRes);
                    }
                }
            }
        }
    }

}
