package app.dialog.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.calvomex.samhelper.SamHelper;

import app.about.ClickHandler;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Activity act = activity;
        View dialogView = LayoutInflater.from(act).inflate(2131427387, null);
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(act, 2131820546);
        dialogBuilder.a.j = dialogView;
        View firstButton = (Button) dialogView.findViewById(2131231206);
        View secondButton = (Button) dialogView.findViewById(2131231207);
        View thirdButton = (Button) dialogView.findViewById(2131231205);
        EditText input = (EditText) dialogView.findViewById(2131231208);
        Object savedValue = PrefsHelper.get(SamHelper.context, "rr", "");
        input.setText((String) savedValue);
        dialogBuilder.a.f = true;
        Dialog dialog = dialogBuilder.a();
        firstButton.setOnClickListener(new ClickHandler(dialogView, dialog, 1));
        secondButton.setOnClickListener(new DialogActionClickListener(input, act, dialogView, dialog, 1));
        thirdButton.setOnClickListener(new DialogActionListener(input, act, dialogView, dialog, 1));
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(2131821591);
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
