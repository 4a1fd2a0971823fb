package app.dialog.actions;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calvomex.samhelper.SamHelper;

public final class ModeLabelListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView label;

    public ModeLabelListener(TextView textView) {
        this.label = textView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String str;
        // Checked stores res_mode=true and shows "Shizuku". Unchecked stores false and shows
        // "Root", so the label always matches the saved value.
        if (z) {
            PrefsHelper.put(SamHelper.context, "res_mode", Boolean.valueOf(true));
            str = "Shizuku";
        } else {
            PrefsHelper.put(SamHelper.context, "res_mode", Boolean.valueOf(false));
            str = "Root";
        }
        label.setText(str);
    }
}
