/*
 * On click, inflates the refresh-rate list layout into an AlertDialog and pre-fills its text field
 * with the stored "rr" preference. It wires the cancel, reset and save buttons, then shows the
 * dialog at full width along the bottom of the screen.
 */
package app.dialog.actions;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.calvomex.samhelper.SamHelper;

import androidx.appcompat.app.AlertDialog;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.utils.ActionClickListener;
import com.calvomex.samhelper.utils.RefreshRateListClickListener;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.refresh_rate_list_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        dialogBuilder.setView(dialogView);
        View cancelButton = dialogView.findViewById(R.id.rr_cancel_button);
        View resetButton = dialogView.findViewById(R.id.rr_reset_button);
        View saveButton = dialogView.findViewById(R.id.rr_save_button);
        EditText input = dialogView.findViewById(R.id.rr_input);
        // With a String default, PrefsHelper.get returns the stored string or "", so the cast
        // holds; a non-string "rr" would make getString throw first.
        Object savedValue = PrefsHelper.get(SamHelper.appContext, "rr", "");
        input.setText((String) savedValue);
        dialogBuilder.setCancelable(true);
        // The dialog is created before the buttons are wired because each listener receives this
        // instance to act on.
        AlertDialog dialog = dialogBuilder.create();
        cancelButton.setOnClickListener(new ActionClickListener(dialogView, dialog, 1));
        // Reset and save share RefreshRateListClickListener and differ only in the last argument,
        // 0 or 1.
        resetButton.setOnClickListener(new RefreshRateListClickListener(input, activity, dialogView, dialog, 0));
        saveButton.setOnClickListener(new RefreshRateListClickListener(input, activity, dialogView, dialog, 1));
        // A transparent window background lets the inflated layout's own shape and background show
        // through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.PauseDialogAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        // The padding is in raw pixels, not dp, and leaves the top at 0, so the bottom-anchored
        // dialog sits 12 px in from the sides and bottom.
        int padding = 12;
        window.getDecorView().setPadding(padding, 0, padding, padding);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A MATCH_PARENT width with a WRAP_CONTENT height stretches the dialog across the screen
        // while keeping it only as tall as its content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    public ShowDialogClickListener(Activity activity) {
        this.activity = activity;
    }

}
