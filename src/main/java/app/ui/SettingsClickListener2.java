/*
 * Handles clicks on the rows of the settings screen, with the action code picking one of four
 * jobs. Codes 0 and 1 replace the fragment in R.id.fragment_container with the help or about
 * screen. Code 2 builds an options sheet, and code 3, like any other code, builds a language
 * picker. Both sheets are AlertDialogs stored in the static SamHelper.currentDialog and given a
 * transparent background, bottom gravity, full width and 12 px side and bottom padding before
 * show() is called. The language picker pre-checks one radio from the stored language and the
 * current locale, then hands rows, radios and header buttons to one LanguageChooser.
 */
package app.ui;

import android.view.Gravity;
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
import com.calvomex.samhelper.utils.LanguageClickListener;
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

public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * 0 opens help, 1 opens about and 2 opens the options sheet; every other value falls to the
     * language picker.
     */
    public final int action;
    /**
     * getActivity() is called on each click, so the fragment must still be attached when a click
     * arrives or the chained calls throw NullPointerException.
     */
    public final SettingsFragment fragment;

    public SettingsClickListener2(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Reordering lets the fragment manager optimise the operations within this
                // transaction; the replace removes whatever fragment the container holds and adds
                // the new one.
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.fragment_container, new HelpFragment());
                // commit() schedules the change rather than running it at once, so the new screen
                // appears on a later pass of the main thread.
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
                // With a null parent the XML root's layout params are not applied, and the window
                // attributes set further down decide the sheet's size instead.
                View optionsLayout = LayoutInflater.from(activity).inflate(R.layout.options_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                ((TextView) optionsLayout.findViewById(R.id.options_heading)).setText(R.string.options_heading);
                ((TextView) optionsLayout.findViewById(R.id.options_message)).setText(R.string.options_message);
                ((TextView) optionsLayout.findViewById(R.id.options_quick_button)).setText(R.string.options_quick_action);
                ((TextView) optionsLayout.findViewById(R.id.options_link_button)).setText(R.string.options_link);
                ((TextView) optionsLayout.findViewById(R.id.options_footer)).setText(R.string.options_footer);
                builder.setView(optionsLayout);
                Button quickButton = optionsLayout.findViewById(R.id.options_quick_button);
                Button linkButton = optionsLayout.findViewById(R.id.options_link_button);
                // Both buttons share one listener class and are told apart only by the codes 12
                // and 13.
                quickButton.setOnClickListener(new OptionClickListener(12));
                linkButton.setOnClickListener(new OptionClickListener(13));
                builder.setCancelable(true);
                // The static field is overwritten by each new sheet, so it refers to the most
                // recently built dialog of either kind.
                SamHelper.currentDialog = builder.create();
                // The transparent window background lets the layout's own shape show in place of
                // the default dialog frame.
                SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.currentDialog.setCanceledOnTouchOutside(true);
                SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.animation);
                // The dialog sits against the bottom edge.
                SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);
                Window window = SamHelper.currentDialog.getWindow();
                // setPadding takes raw pixels, so these 12-pixel margins look narrower on denser
                // screens.
                window.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Full width and content height.
                // The attributes only apply once they are set back on the window.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                SamHelper.currentDialog.show();
                return;
            default:
                FragmentActivity activity2 = fragment.getActivity();
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                View languageLayout = LayoutInflater.from(activity2).inflate(R.layout.language_dialog, null);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2, R.style.AlertDialogTheme);
                builder2.setView(languageLayout);
                LinearLayout englishRow = languageLayout.findViewById(R.id.language_english_layout);
                LinearLayout simplifiedChineseRow = languageLayout.findViewById(R.id.language_chinese_simplified_layout);
                LinearLayout traditionalChineseRow = languageLayout.findViewById(R.id.language_chinese_traditional_layout);
                LinearLayout systemRow = languageLayout.findViewById(R.id.language_system_layout);
                RadioButton englishRadio = languageLayout.findViewById(R.id.language_english_radio);
                RadioButton simplifiedChineseRadio = languageLayout.findViewById(R.id.language_chinese_simplified_radio);
                RadioButton traditionalChineseRadio = languageLayout.findViewById(R.id.language_chinese_traditional_radio);
                RadioButton systemRadio = languageLayout.findViewById(R.id.language_system_radio);
                Button applyButton = languageLayout.findViewById(R.id.language_apply_button);
                TextView summaryText = languageLayout.findViewById(R.id.language_summary);
                TextView titleText = languageLayout.findViewById(R.id.language_title);
                // These buttons are looked up in SamHelper.activity's layout, not in the dialog,
                // and are handed to LanguageChooser together with the dialog's views.
                TextView headerStopButton = SamHelper.activity.findViewById(R.id.button_stop);
                TextView headerStartButton = SamHelper.activity.findViewById(R.id.button_start);
                // When a language is stored, the radio follows the locale's full string:
                // Locale.ENGLISH gives "en", SIMPLIFIED_CHINESE "zh_CN" and TRADITIONAL_CHINESE
                // "zh_TW". A locale such as "en_US" matches none of them, so all four radios start
                // unchecked.
                Locale locale = AppHelper.currentLocale();
                // Mode 0 is Context.MODE_PRIVATE; the key reads as null when no language has been
                // saved.
                String language = SamHelper.appContext.getSharedPreferences("language_setting", 0).getString("key_language", null);
                // No stored language means the system default is in use
                if (language == null || "".equals(language)) {
                    systemRadio.setChecked(true);
                } else if (locale.toString().equals(Locale.ENGLISH.toString())) {
                    englishRadio.setChecked(true);
                } else if (locale.toString().equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                    simplifiedChineseRadio.setChecked(true);
                } else if (locale.toString().equals(Locale.TRADITIONAL_CHINESE.toString())) {
                    traditionalChineseRadio.setChecked(true);
                }
                // Both lists are built in the same order: English, simplified Chinese, traditional
                // Chinese, system.
                ItemList radioButtons = new ItemList(englishRadio, simplifiedChineseRadio, traditionalChineseRadio, systemRadio);
                ItemList rows = new ItemList(englishRow, simplifiedChineseRow, traditionalChineseRow, systemRow);
                LanguageChooser languageHandler = new LanguageChooser(rows, radioButtons, parentFragmentManager, titleText, summaryText, applyButton, headerStartButton, headerStopButton);
                // Each language gets two codes, an even one for its row and the next odd one for
                // its radio, and all eight go to the same LanguageChooser so row and radio clicks
                // share its state.
                englishRow.setOnClickListener(new LanguageClickListener(languageHandler, 0));
                englishRadio.setOnClickListener(new LanguageClickListener(languageHandler, 1));
                simplifiedChineseRow.setOnClickListener(new LanguageClickListener(languageHandler, 2));
                simplifiedChineseRadio.setOnClickListener(new LanguageClickListener(languageHandler, 3));
                traditionalChineseRow.setOnClickListener(new LanguageClickListener(languageHandler, 4));
                traditionalChineseRadio.setOnClickListener(new LanguageClickListener(languageHandler, 5));
                systemRow.setOnClickListener(new LanguageClickListener(languageHandler, 6));
                systemRadio.setOnClickListener(new LanguageClickListener(languageHandler, 7));
                // Code 11 sends the apply button through OptionClickListener rather than through
                // the LanguageChooser that the rows and radios use.
                applyButton.setOnClickListener(new OptionClickListener(11));
                builder2.setCancelable(true);
                SamHelper.currentDialog = builder2.create();
                SamHelper.currentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                SamHelper.currentDialog.setCanceledOnTouchOutside(true);
                SamHelper.currentDialog.getWindow().setWindowAnimations(R.style.animation);
                SamHelper.currentDialog.getWindow().setGravity(Gravity.BOTTOM);
                Window window2 = SamHelper.currentDialog.getWindow();
                window2.getDecorView().setPadding(12, 0, 12, 12);
                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                attributes2.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window2.setAttributes(attributes2);
                SamHelper.currentDialog.show();
                return;
        }
    }
}
