/*
 * Builds the settings screen: it sets the action bar title, marks the saved theme mode and
 * package-name flag on their controls, and attaches a listener to every row. Theme rows go to
 * ThemeModeClickListener, and the package-name switch goes to SettingsCheckListener. The help,
 * about, options and language rows go to SettingsClickListener2 with codes 0 to 3, and the switch
 * row goes to ActionClickListener. Each listener receives this fragment; SettingsCheckListener and
 * SettingsClickListener2 use it to reach the activity when a click comes later.
 */
package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;


import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ThemeManager;
import com.calvomex.samhelper.utils.ThemeMode;
import com.calvomex.samhelper.utils.ActionClickListener;
import androidx.fragment.app.Fragment;
import com.calvomex.samhelper.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import app.dialog.actions.PrefsHelper;

public class SettingsFragment extends Fragment {
    public static final int defaultMode = 0;
    public View rootView;
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing removes entries another screen put in the shared menu, so the settings screen
        // shows no menu items.
        menu.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        // Returning false lets the selection continue to other handlers, such as the activity's.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = layoutInflater.inflate(R.layout.settings_screen, viewGroup, false);
        // The host must be an AppCompatActivity or this cast throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView title = getActivity().findViewById(R.id.titleText);
            TextView title2 = getActivity().findViewById(R.id.title);
            title.setText(R.string.title_settings);
            title2.setText(R.string.title_settings);
            // One Animation instance drives both titles, so they fade in together.
            Animation anim = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            title.setAnimation(anim);
            title2.setAnimation(anim);
        }
        SwitchMaterial savePackageSwitch = rootView.findViewById(R.id.save_package_switch);
        LinearLayout switchRow = rootView.findViewById(R.id.save_package_layout);
        LinearLayout alwaysOnRow = rootView.findViewById(R.id.theme_dark_layout);
        LinearLayout alwaysOffRow = rootView.findViewById(R.id.theme_light_layout);
        LinearLayout followSystemRow = rootView.findViewById(R.id.theme_system_layout);
        TextView alwaysOffText = rootView.findViewById(R.id.theme_light_text);
        TextView alwaysOnText = rootView.findViewById(R.id.theme_dark_text);
        TextView followSystemText = rootView.findViewById(R.id.theme_system_text);
        RadioButton alwaysOffButton = rootView.findViewById(R.id.theme_light_radio);
        RadioButton alwaysOnButton = rootView.findViewById(R.id.theme_dark_radio);
        RadioButton followSystemButton = rootView.findViewById(R.id.theme_system_radio);
        // Defaults to 2 when nothing is stored, which the mapping below turns into follow system.
        int savedMode = ThemeManager.getInstance(SamHelper.appContext).preferences.getInt("theme_mode", 2);
        ThemeMode alwaysOn = ThemeMode.MODE_ALWAYS_ON;
        ThemeMode followSystem = ThemeMode.MODE_FOLLOW_SYSTEM;
        ThemeMode alwaysOff = ThemeMode.MODE_ALWAYS_OFF;
        // Stored value: 0 = always on, 1 = always off, anything else = follow system
        if ((savedMode == 0 ? alwaysOn : savedMode == 1 ? alwaysOff : followSystem) == alwaysOff) {
            alwaysOffButton.setChecked(true);
            alwaysOffText.setTextColor(requireContext().getColor(R.color.color_highlight));
        } else {
            // Same mapping as above: a stored 0 checks always on, and 2 or any value other than 0
            // or 1 falls through to follow system.
            int savedMode2 = ThemeManager.getInstance(SamHelper.appContext).preferences.getInt("theme_mode", 2);
            ThemeMode mode = savedMode2 == 0 ? alwaysOn : savedMode2 == 1 ? alwaysOff : followSystem;
            if (mode == alwaysOn) {
                alwaysOnButton.setChecked(true);
                alwaysOnText.setTextColor(requireContext().getColor(R.color.color_highlight));
            } else {
                followSystemButton.setChecked(true);
                followSystemText.setTextColor(requireContext().getColor(R.color.color_highlight));
            }
        }
        // The last argument tells the listener which row was tapped: 0 always off, 1 follow
        // system, 2 always on. This numbering differs from the stored theme_mode, where 0 means
        // always on.
        alwaysOffRow.setOnClickListener(new ThemeModeClickListener(this, followSystemButton, alwaysOffButton, alwaysOnButton, alwaysOffText, alwaysOnText, followSystemText, 0));
        followSystemRow.setOnClickListener(new ThemeModeClickListener(this, followSystemButton, alwaysOffButton, alwaysOnButton, alwaysOffText, alwaysOnText, followSystemText, 1));
        alwaysOnRow.setOnClickListener(new ThemeModeClickListener(this, followSystemButton, alwaysOffButton, alwaysOnButton, alwaysOffText, alwaysOnText, followSystemText, 2));
        // Records this screen as current in a static field that other code can read.
        BaseApplication.currentFragment = "FragmentSettings";
        ((LinearLayout) rootView.findViewById(R.id.help_layout)).setOnClickListener(new SettingsClickListener2(this, 0));
        ((LinearLayout) rootView.findViewById(R.id.about_layout)).setOnClickListener(new SettingsClickListener2(this, 1));
        boolean savePackageName = (Boolean) PrefsHelper.get(getActivity(), "ifsave_package_name", Boolean.FALSE);
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire SettingsCheckListener, which would flip the stored flag.
        if (savePackageName) {savePackageSwitch.setChecked(true);}
        savePackageSwitch.setOnCheckedChangeListener(new SettingsCheckListener(0, this));
        switchRow.setOnClickListener(new ActionClickListener(this, savePackageSwitch, 2));
        rootView.findViewById(R.id.options_layout).setOnClickListener(new SettingsClickListener2(this, 2));
        rootView.findViewById(R.id.language_layout).setOnClickListener(new SettingsClickListener2(this, 3));
        return rootView;
    }
}
