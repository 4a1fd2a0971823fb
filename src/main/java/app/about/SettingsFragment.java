/*
 * Builds the settings screen: it inflates the layout, retitles the host toolbar, and wires each
 * row to an action. The three theme rows store a mode number in ThemeManager, apply it, and
 * recolour the radio and status pairs so the chosen one reads as on. The package-name switch flips
 * a stored preference, and the help and about rows swap another fragment into fragment_container.
 * The density and language rows each build a dialog anchored to the bottom edge and store it in
 * the shared static SamHelper.dialog; the listeners on its rows and buttons take over from there.
 * Calling setHasOptionsMenu in onCreate is what makes onCreateOptionsMenu run, and that method
 * clears the host menu.
 */
package app.about;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.Locale;

import app.util.AppHelper;
import helpers.FragmentHelper;
import text.StringUtils;
import utils.DialogButtonListeners;
import utils.DialogSecondaryListener;
import utils.LanguageRadioClickListener;
import utils.LanguageRowClickListener;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.SettingsController;
import app.dialog.actions.ThemeManager;

/**
 * Only rootView lives in a field, so onCreateView can return it. Every other view is a local that
 * the click listeners capture, so each new view creation wires a fresh set.
 */
public class SettingsFragment extends Fragment {
    /**
     * Passed as the mode argument to the ClickHandler on enable_darkmode_layout; this class uses
     * it nowhere else.
     */
    public static final int MODE_DEFAULT = 0;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mArguments != null) {
            mArguments.getString("param1");
            mArguments.getString("param2");
        }

        // Without this flag the framework would not call onCreateOptionsMenu for this fragment,
        // and the menu would not be cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removing every item means this screen shows no menu entries, including any the host
        // added before this call.
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, before any layout is inflated.
        AppHelper.verifyAppIntegrity();

        rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Set up the Toolbar
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        // The cast assumes the host is an AppCompatActivity and throws otherwise. When there is no
        // support action bar, the title views are left as they were.
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();

            // tvTitle and tvSummary belong to the activity layout, not rootView, so they are
            // looked up on the host. Both get the same string.
            TextView title = getActivity().findViewById(R.id.tvTitle);
            TextView summary = getActivity().findViewById(R.id.tvSummary);
            title.setText(R.string.title_settings);
            summary.setText(R.string.title_settings);

            // One Animation instance is shared by both views, so they flip in step.
            Animation animation = AnimationUtils.loadAnimation(SamHelper.context, R.anim.flip_right);
            title.setAnimation(animation);
            summary.setAnimation(animation);

        }

        // If do not save package name
        SwitchMaterial packageNameSwitch = rootView.findViewById(R.id.switch_packagename);

        final LinearLayout enable_darkmode_layout = rootView.findViewById(R.id.enable_darkmode_layout);

        // Language
        final LinearLayout language = rootView.findViewById(R.id.language);

        // DPI
        final LinearLayout density = rootView.findViewById(R.id.density);

        // Help and Feedback
        final LinearLayout help = rootView.findViewById(R.id.layout_help);

        // About
        final LinearLayout about = rootView.findViewById(R.id.layout_about);

        // Theme mode
        final LinearLayout system_default = rootView.findViewById(R.id.system_default);
        final LinearLayout light_mode = rootView.findViewById(R.id.light_mode);
        final LinearLayout dark_mode = rootView.findViewById(R.id.dark_mode);

        final TextView status_system_default = rootView.findViewById(R.id.status_system_default);
        final TextView status_light_mode = rootView.findViewById(R.id.status_light_mode);
        final TextView status_dark_mode = rootView.findViewById(R.id.status_dark_mode);

        RadioButton radioSystemDefault = rootView.findViewById(R.id.radio1);
        RadioButton radioLightMode = rootView.findViewById(R.id.radio2);
        RadioButton radioDarkMode = rootView.findViewById(R.id.radio3);

        // Update the theme status
        int nightMode = ThemeManager.getInstance(SamHelper.context).getThemeMode();
        // A stored mode of 2 means light and 1 means dark. Every other value, including 3 written
        // by the follow-system row, falls through to system default. Only the chosen status text
        // is recoloured here; the other two keep their layout colour until a row is clicked.
        if (nightMode == 2) {
            radioLightMode.setChecked(true);
            status_light_mode.setTextColor(requireContext().getColor(R.color.color_on));
        } else if (nightMode == 1) {
            radioDarkMode.setChecked(true);
            status_dark_mode.setTextColor(requireContext().getColor(R.color.color_on));
        } else {
            radioSystemDefault.setChecked(true);
            status_system_default.setTextColor(requireContext().getColor(R.color.color_on));
        }

        // Follow system
        system_default.setOnClickListener(v -> {
            // Each theme row follows the same order: store the mode, apply it, then set all three
            // radios and all three status colours. This leaves only the chosen pair on, whatever
            // was checked before.
            ThemeManager.getInstance(SamHelper.context)
                    .setThemeMode(3);
            ThemeManager.getInstance(SamHelper.context).applyNightMode();
            radioSystemDefault.setChecked(true);
            radioLightMode.setChecked(false);
            radioDarkMode.setChecked(false);
            status_system_default.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_on));
            status_light_mode.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_off));
            status_dark_mode.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_off));
        });

        // Light mode
        light_mode.setOnClickListener(v -> {
            ThemeManager.getInstance(SamHelper.context)
                    .setThemeMode(2);
            ThemeManager.getInstance(SamHelper.context).applyNightMode();
            radioSystemDefault.setChecked(false);
            radioLightMode.setChecked(true);
            radioDarkMode.setChecked(false);
            status_system_default.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_off));
            status_light_mode.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_on));
            status_dark_mode.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_off));
        });

        // Dark mode
        dark_mode.setOnClickListener(v -> {
            ThemeManager.getInstance(SamHelper.context)
                    .setThemeMode(1);
            ThemeManager.getInstance(SamHelper.context).applyNightMode();
            radioSystemDefault.setChecked(false);
            radioLightMode.setChecked(false);
            radioDarkMode.setChecked(true);
            status_system_default.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_off));
            status_light_mode.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_off));
            status_dark_mode.setTextColor(
                    SettingsFragment.this.requireContext().getColor(R.color.color_on));
        });

        // Records this screen in the shared static field each time its view is created.
        BaseApplication.current_fragment = "FragmentSettings";

        // Help and Feedback
        help.setOnClickListener(view -> {
            // Replaces whatever fills fragment_container with a new HelpFragment. The transaction
            // comes from FragmentHelper and is committed straight away.
            FragmentTransaction transaction = FragmentHelper.beginTransaction(SettingsFragment.this.getActivity().getSupportFragmentManager());
            transaction.replace(R.id.fragment_container, new HelpFragment());
            transaction.commit();
        });

        // About
        about.setOnClickListener(view -> {
            // Same pattern as the help row, with a new AboutFragment.
            FragmentTransaction transaction = FragmentHelper.beginTransaction(SettingsFragment.this.getActivity().getSupportFragmentManager());
            transaction.replace(R.id.fragment_container, new AboutFragment());
            transaction.commit();
        });

        // If do not save package name
        if ((boolean) PrefsHelper.get(getActivity(), "ifsave_package_name", false)) {
            packageNameSwitch.setChecked(true);
        }

        packageNameSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                    // Writes the inverse of the stored flag, not the switch's new state b; for
                    // example, a stored false becomes true. A 2 ms vibration then gives feedback.
                    PrefsHelper.put(getActivity(), "ifsave_package_name", (boolean) PrefsHelper.get(getActivity(), "ifsave_package_name", false) ? false : true);

                    ((Vibrator) SamHelper.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2);
                }
        );

        // ClickHandler receives this fragment, the package-name switch and MODE_DEFAULT.
        enable_darkmode_layout.setOnClickListener(new ClickHandler(this, packageNameSwitch, MODE_DEFAULT));

        // DPI
        density.setOnClickListener(v -> {
            // Builds a new dialog on every click from its own layout and style. The five text
            // views are filled from string resources before the view is handed to the builder.
            FragmentActivity hostActivity = getActivity();
            View dialogView = LayoutInflater.from(hostActivity).inflate(2131427382, null);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity, 2131820546);
            ((TextView) dialogView.findViewById(2131231251)).setText(2131755107);
            ((TextView) dialogView.findViewById(2131231247)).setText(2131755375);
            ((TextView) dialogView.findViewById(2131231249)).setText(2131755098);
            ((TextView) dialogView.findViewById(2131231248)).setText(2131755056);
            ((TextView) dialogView.findViewById(2131231250)).setText(2131755108);
            // Custom content view of the dialog
            builder.P.mView = dialogView;
            // These ids were already looked up as text views above, so these are the same views
            // and keep the labels just set.
            Button primaryButton = dialogView.findViewById(2131231249);
            Button secondaryButton = dialogView.findViewById(2131231248);
            // The primary action comes from DialogButtonListeners, and the secondary one uses a
            // single shared instance.
            primaryButton.setOnClickListener(DialogButtonListeners.densityPrimary);
            secondaryButton.setOnClickListener(DialogSecondaryListener.INSTANCE);
            // Cancelable
            builder.P.mCancelable = true;
            // Stored in the shared static SamHelper.dialog, replacing any earlier dialog, so code
            // outside this lambda can reach the one now open.
            SamHelper.dialog = builder.create();
            // The transparent background lets the layout's own background show. Together with
            // bottom gravity, 12 px of side and bottom padding, full width and wrap height, this
            // makes the dialog sit along the bottom edge.
            SamHelper.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            SamHelper.dialog.setCanceledOnTouchOutside(true);
            SamHelper.dialog.getWindow().setWindowAnimations(2131821591);
            SamHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
            Window window = SamHelper.dialog.getWindow();
            window.getDecorView().setPadding(12, 0, 12, 12);
            // Changes to the params object take effect only once they are written back with
            // setAttributes.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            SamHelper.dialog.show();
        });

        // Language
        language.setOnClickListener(v -> {
            // mFragmentManager is the manager this fragment is attached to. It goes to
            // SettingsController together with the dialog's views.
            FragmentActivity hostActivity = getActivity();
            FragmentManager fragmentManager = mFragmentManager;
            View dialogView = LayoutInflater.from(hostActivity).inflate(2131427384, null);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity, 2131820546);
            // Custom content view of the dialog
            builder.P.mView = dialogView;
            LinearLayout englishRow = dialogView.findViewById(2131231047);
            LinearLayout simplifiedChineseRow = dialogView.findViewById(2131231042);
            LinearLayout traditionalChineseRow = dialogView.findViewById(2131231044);
            LinearLayout followSystemRow = dialogView.findViewById(2131231051);
            RadioButton englishRadio = dialogView.findViewById(2131231048);
            RadioButton simplifiedChineseRadio = dialogView.findViewById(2131231043);
            RadioButton traditionalChineseRadio = dialogView.findViewById(2131231045);
            RadioButton followSystemRadio = dialogView.findViewById(2131231052);
            Button languageButton = dialogView.findViewById(2131231046);
            TextView languageSummary = dialogView.findViewById(2131231054);
            TextView languageTitle = dialogView.findViewById(2131231053);
            // The header views are looked up on the shared SamHelper.activity rather than on
            // hostActivity.
            TextView headerTitle = (TextView) SamHelper.activity.findViewById(2131230834);
            TextView headerSummary = (TextView) SamHelper.activity.findViewById(2131230833);
            Locale locale = AppHelper.getLocale();
            // An empty stored language means follow system. Otherwise the current locale's string
            // form is compared against en, zh_CN and zh_TW in turn. A locale matching none of
            // these leaves every radio unchecked.
            if (StringUtils.isEmpty(AppHelper.language)) {
                followSystemRadio.setChecked(true);
            } else if (locale.toString().equals(Locale.ENGLISH.toString())) {
                englishRadio.setChecked(true);
            } else if (locale.toString().equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                simplifiedChineseRadio.setChecked(true);
            } else if (locale.toString().equals(Locale.TRADITIONAL_CHINESE.toString())) {
                traditionalChineseRadio.setChecked(true);
            }
            // Radios and rows are grouped in the same order, so each index from 0 to 3 names the
            // same language in both groups.
            LanguageRadios radios = new LanguageRadios(englishRadio, simplifiedChineseRadio, traditionalChineseRadio, followSystemRadio);
            LanguageRows rows = new LanguageRows(englishRow, simplifiedChineseRow, traditionalChineseRow, followSystemRow);
            SettingsController controller = new SettingsController(rows, radios, fragmentManager, languageTitle, languageSummary, languageButton, headerSummary, headerTitle);
            // The indexes are 0 for English, 1 for simplified Chinese, 2 for traditional Chinese
            // and 3 for follow system. Tapping either a row or its radio sends the same index to
            // the one shared controller.
            englishRow.setOnClickListener(new LanguageRowClickListener(controller, 0));
            englishRadio.setOnClickListener(new LanguageRadioClickListener(controller, 0));
            simplifiedChineseRow.setOnClickListener(new LanguageRowClickListener(controller, 1));
            simplifiedChineseRadio.setOnClickListener(new LanguageRadioClickListener(controller, 1));
            traditionalChineseRow.setOnClickListener(new LanguageRowClickListener(controller, 2));
            traditionalChineseRadio.setOnClickListener(new LanguageRadioClickListener(controller, 2));
            followSystemRow.setOnClickListener(new LanguageRowClickListener(controller, 3));
            followSystemRadio.setOnClickListener(new LanguageRadioClickListener(controller, 3));
            // The confirm button uses a shared listener and is not given the controller here.
            languageButton.setOnClickListener(DialogButtonListeners.languagePrimary);
            // Cancelable
            builder.P.mCancelable = true;
            // Same window setup as the density dialog, and it also replaces whatever
            // SamHelper.dialog held.
            SamHelper.dialog = builder.create();
            SamHelper.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            SamHelper.dialog.setCanceledOnTouchOutside(true);
            SamHelper.dialog.getWindow().setWindowAnimations(2131821591);
            SamHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
            Window window = SamHelper.dialog.getWindow();
            window.getDecorView().setPadding(12, 0, 12, 12);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            SamHelper.dialog.show();
        });

        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // No item ids are handled, so returning false leaves every selection unconsumed for other
        // handlers.
        switch (item.getItemId()) {

        }
        return false;
    }
}
