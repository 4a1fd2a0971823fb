package app.dialog.actions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.calvomex.samhelper.SamHelper;

import androidx.appcompat.app.AlertDialog;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.utils.ActionClickListener;
import com.calvomex.samhelper.utils.PathInputClickListener;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Activity act = activity;
        View dialogView = LayoutInflater.from(act).inflate(R.layout.refresh_rate_list_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(act, R.style.DialogTheme);
        dialogBuilder.setView(dialogView);
        View firstButton = (Button) dialogView.findViewById(R.id.rr_cancel_button);
        View secondButton = (Button) dialogView.findViewById(R.id.rr_reset_button);
        View thirdButton = (Button) dialogView.findViewById(R.id.rr_save_button);
        EditText input = (EditText) dialogView.findViewById(R.id.rr_input);
        Object savedValue = PrefsHelper.get(SamHelper.appContext, "rr", "");
        input.setText((String) savedValue);
        dialogBuilder.setCancelable(true);
        AlertDialog dialog = dialogBuilder.create();
        firstButton.setOnClickListener(new ActionClickListener(dialogView, dialog, 1));
        secondButton.setOnClickListener(new PathInputClickListener(input, act, dialogView, dialog, 0));
        thirdButton.setOnClickListener(new PathInputClickListener(input, act, dialogView, dialog, 1));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.PauseDialogAnim);
        dialog.getWindow().setGravity(80);
        Window window = dialog.getWindow();
        int padding = 12;
        window.getDecorView().setPadding(padding, 0, padding, padding);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        dialog.show();
    }

    public ShowDialogClickListener(Activity activity) {
        this.activity = activity;
    }

}
