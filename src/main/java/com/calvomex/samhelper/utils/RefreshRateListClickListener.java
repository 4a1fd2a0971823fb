package com.calvomex.samhelper.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.adapters.RadioListAdapter;
import device.DeviceUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;
import app.dialog.actions.PrefsHelper;
import androidx.appcompat.app.AlertDialog;

/**
 * Mode 0 clears the stored "rr" preference. Other modes validate the input first. Both paths
 * rebuild the two radio lists and dismiss the dialog only on success.
 */
public final class PathInputClickListener implements View.OnClickListener {

    public final int mode;
    public final EditText pathInput;
    public final Activity activity;
    public final View view;
    public final AlertDialog dialog;

    public PathInputClickListener(EditText pathInput, Activity activity, View view, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.pathInput = pathInput;
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                pathInput.setText("");
                PrefsHelper.put(activity, "rr", "");
                ShapeDialogs.recyclerView2.setAdapter(new RadioListAdapter(SamHelper.activity, false, ShapeDialogs.label1));
                ShapeDialogs.recyclerView1.setAdapter(new RadioListAdapter(SamHelper.activity, true, ShapeDialogs.label2));
                DeviceUtils.hideKeyboard(SamHelper.appContext, this.view);
                dialog.dismiss();
                break;
            }
            default: {
                String rr = pathInput.getText().toString();
                rr.replace("./", ".0/");
                // Input containing "//" is only normalised and written back. Nothing is saved, so
                // the user has to confirm again.
                if (rr.contains("//")) {
                    // Collapse repeated separators and dots, then show the cleaned text
                    while (rr.contains("//") || rr.contains("..")) {
                        // The loop repeats because one pass can leave new pairs. For example,
                        // "a///b" becomes "a//b" and then "a/b".
                        rr = rr.replace("//", "/").replace("..", ".");
                    }
                    // One trailing dot is dropped. For example, "1080//2400." ends as "1080/2400".
                    pathInput.setText(rr.endsWith(".") ? rr.substring(0, rr.length() - 1) : rr);
                    break;
                }
                String regex = ".*\\d+.*";
                Pattern pattern = Pattern.compile(regex);
                // Validation runs only if the input holds at least one digit and is not just "/",
                // "." or "./". Otherwise the click does nothing.
                if (!rr.equals("/") & !rr.equals(".") & !rr.equals("./") & pattern.matcher(rr).matches()) {
                    boolean isValid = true;
                    for (String s : (ArrayList<String>) DeviceUtils.split(rr, "/")) {
                        // Each "/"-separated part may hold at most one dot and may not be a lone
                        // dot. "1.5/2" passes; "1.2.3" or "1..5" gets the invalidRes toast.
                        if ((s.length() - s.replace(".", "").length()) / 1 > 1 || s.equals(".")) {
                            isValid = false;
                        }
                    }
                    if (isValid) {
                        PrefsHelper.put(activity, "rr", rr);
                        ShapeDialogs.recyclerView2.setAdapter(new RadioListAdapter(SamHelper.activity, false, ShapeDialogs.label1));
                        ShapeDialogs.recyclerView1.setAdapter(new RadioListAdapter(SamHelper.activity, true, ShapeDialogs.label2));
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
