package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.google.android.material.datepicker.LanguageChooser;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.DatePickerClickListener;
import com.calvomex.samhelper.utils.ItemList;
import com.calvomex.samhelper.utils.OptionClickListener;
import com.calvomex.samhelper.utils.ShapeDialogs;

import java.util.Locale;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.calvomex.samhelper.R;
import androidx.appcompat.app.AlertDialog;
import app.about.AboutFragment;

/**
 * Click handler for the settings rows; action picks the result. 0 and 1 swap in a new fragment, 2
 * opens the bottom options dialog, and any other value, including the 3 the language row passes,
 * opens the language dialog.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener2(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Fragment fragment = this.fragment;
        switch (action) {
            case 0:
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.fragment_container, new HelpFragment());
                fragmentTransaction.commit();
                return;
            case 1:
                FragmentManager fragmentManager2 = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                fragmentTransaction2.setReorderingAllowed(true);
                fragmentTransaction2.replace(R.id.fragment_container, new AboutFragment());
                fragmentTransaction2.commit();
                return;
            case 2:
                FragmentActivity activity = fragment.getActivity();
                boolean enabled = ShapeDialogs.isEnabled;
                // With a null parent the layout root's own params are dropped, so the window
                // attributes set below decide the dialog size.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.options_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                ((TextView) inflate.findViewById(R.id.options_heading)).setText(R.string.options_heading);
                ((TextView) inflate.findViewById(R.id.options_message)).setText(R.string.options_message);
                ((TextView) inflate.findViewById(R.id.options_quick_button)).setText(R.string.options_quick_action);
                ((TextView) inflate.findViewById(R.id.options_link_button)).setText(R.string.options_link);
                ((TextView) inflate.findViewById(R.id.options_footer)).setText(R.string.options_footer);
                builder.setView(inflate);
                // Only these two of the five labelled views get listeners, with option codes 12
                // and 13.
                Button button = (Button) inflate.findViewById(R.id.options_quick_button);
                Button button2 = (Button) inflate.findViewById(R.id.options_link_button);
                button.setOnClickListener(new OptionClickListener(12));
                button2.setOnClickListener(new OptionClickListener(13));
                builder.setCancelable(true);
                // The new dialog goes in the shared static field and replaces whatever dialog was
                // stored there before.
                SamHelper.privacyDialog = builder.create();
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                SamHelper.privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.privacyDialog.setCanceledOnTouchOutside(true);
                SamHelper.privacyDialog.getWindow().setWindowAnimations(R.style.animation);
                // 80 is Gravity.BOTTOM, so the dialog sits against the bottom edge.
                SamHelper.privacyDialog.getWindow().setGravity(80);
                Window window = SamHelper.privacyDialog.getWindow();
                // Padding is in pixels: 12 px at the sides and bottom, none on top.
                window.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full width and content height.
                // The attributes only apply once they are set back on the window.
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
                SamHelper.privacyDialog.show();
                return;
            default:
                FragmentActivity activity2 = fragment.getActivity();
                FragmentManager fragmentManager3 = fragment.getParentFragmentManager();
                boolean enabled2 = ShapeDialogs.isEnabled;
                View inflate2 = LayoutInflater.from(activity2).inflate(R.layout.language_dialog, null);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2, R.style.AlertDialogTheme);
                builder2.setView(inflate2);
                LinearLayout linearLayout = (LinearLayout) inflate2.findViewById(R.id.language_english_layout);
                LinearLayout linearLayout2 = (LinearLayout) inflate2.findViewById(R.id.language_chinese_simplified_layout);
                LinearLayout linearLayout3 = (LinearLayout) inflate2.findViewById(R.id.language_chinese_traditional_layout);
                LinearLayout linearLayout4 = (LinearLayout) inflate2.findViewById(R.id.language_system_layout);
                RadioButton radioButton = (RadioButton) inflate2.findViewById(R.id.language_english_radio);
                RadioButton radioButton2 = (RadioButton) inflate2.findViewById(R.id.language_chinese_simplified_radio);
                RadioButton radioButton3 = (RadioButton) inflate2.findViewById(R.id.language_chinese_traditional_radio);
                RadioButton radioButton4 = (RadioButton) inflate2.findViewById(R.id.language_system_radio);
                Button button3 = (Button) inflate2.findViewById(R.id.language_apply_button);
                TextView textView = (TextView) inflate2.findViewById(R.id.language_summary);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.language_title);
                TextView textView3 = (TextView) SamHelper.activity.findViewById(R.id.button_stop);
                TextView textView4 = (TextView) SamHelper.activity.findViewById(R.id.button_start);
                Locale locale = AppHelper.currentLocale();
                // Mode 0 is the private preferences mode. A null or empty value means no language
                // was chosen.
                String string = SamHelper.appContext.getSharedPreferences("language_setting", 0).getString("key_language", null);
                // No stored language means the system default is in use
                if (string == null || "".equals(string)) {
                    radioButton4.setChecked(true);
                } else if (locale.toString().equals(Locale.ENGLISH.toString())) {
                    radioButton.setChecked(true);
                } else if (locale.toString().equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                    radioButton2.setChecked(true);
                } else if (locale.toString().equals(Locale.TRADITIONAL_CHINESE.toString())) {
                    radioButton3.setChecked(true);
                }
                // Both lists use the same order, so index n of the buttons belongs to index n of
                // the rows.
                ItemList radioButtons = new ItemList(radioButton, radioButton2, radioButton3, radioButton4);
                ItemList rows = new ItemList(linearLayout, linearLayout2, linearLayout3, linearLayout4);
                LanguageChooser languageHandler = new LanguageChooser(rows, radioButtons, fragmentManager3, textView2, textView, button3, textView4, textView3);
                // Rows get even codes and their radio buttons the following odd code. All eight
                // share one handler.
                linearLayout.setOnClickListener(new DatePickerClickListener(languageHandler, 0));
                radioButton.setOnClickListener(new DatePickerClickListener(languageHandler, 1));
                linearLayout2.setOnClickListener(new DatePickerClickListener(languageHandler, 2));
                radioButton2.setOnClickListener(new DatePickerClickListener(languageHandler, 3));
                linearLayout3.setOnClickListener(new DatePickerClickListener(languageHandler, 4));
                radioButton3.setOnClickListener(new DatePickerClickListener(languageHandler, 5));
                linearLayout4.setOnClickListener(new DatePickerClickListener(languageHandler, 6));
                radioButton4.setOnClickListener(new DatePickerClickListener(languageHandler, 7));
                // The button applies the choice through option code 11.
                button3.setOnClickListener(new OptionClickListener(11));
                builder2.setCancelable(true);
                // Same window setup as the options dialog: transparent, bottom, full width.
                SamHelper.privacyDialog = builder2.create();
                SamHelper.privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.privacyDialog.setCanceledOnTouchOutside(true);
                SamHelper.privacyDialog.getWindow().setWindowAnimations(R.style.animation);
                SamHelper.privacyDialog.getWindow().setGravity(80);
                Window window2 = SamHelper.privacyDialog.getWindow();
                window2.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                attributes2.width = -1;
                attributes2.height = -2;
                window2.setAttributes(attributes2);
                SamHelper.privacyDialog.show();
                return;
        }
    }
}
