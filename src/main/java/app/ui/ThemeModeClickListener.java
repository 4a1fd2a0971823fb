/*
 * Handles a click on one of three theme options, chosen by the mode fixed at construction. Each
 * click saves that mode through ThemeManager and applies it. It then checks only the matching
 * radio button and highlights only its label, so the three buttons and labels stay in step. Every
 * instance needs the same three buttons and three labels; only mode decides which option ends up
 * selected.
 */
package app.ui;

import com.calvomex.samhelper.R;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ThemeManager;
import com.calvomex.samhelper.utils.ThemeMode;

public final class ThemeModeClickListener implements View.OnClickListener {
    /**
     * 0 selects always off and 1 follows the system. Every other value, such as 2 or -1, falls to
     * the always-on branch.
     */
    public final int mode;
    /**
     * Used only to call requireContext() when resolving colors. The fragment must be attached at
     * click time, or requireContext throws IllegalStateException.
     */
    public final SettingsFragment fragment;
    public final RadioButton followSystemButton;
    public final RadioButton alwaysOffButton;
    public final RadioButton alwaysOnButton;
    public final TextView alwaysOffLabel;
    public final TextView alwaysOnLabel;
    public final TextView followSystemLabel;
	
    /**
     * The parameter order differs from the field order: the follow-system button comes first, then
     * always off and always on, and the labels come after as off, on, system. Swapping arguments
     * would highlight the wrong label.
     */
    public ThemeModeClickListener(SettingsFragment frag, RadioButton followSystem, RadioButton alwaysOff,
            RadioButton alwaysOn, TextView off, TextView on, TextView system, int themeMode) {
        this.fragment = frag;
        this.followSystemButton = followSystem;
        this.alwaysOffButton = alwaysOff;
        this.alwaysOnButton = alwaysOn;
        this.alwaysOffLabel = off;
        this.alwaysOnLabel = on;
        this.followSystemLabel = system;
        this.mode = themeMode;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0: { // Always off
                // setThemeMode runs before applyThemeMode, so the mode applied is the one just
                // chosen.
                ThemeManager.getInstance(SamHelper.appContext).setThemeMode(ThemeMode.MODE_ALWAYS_OFF);
                ThemeManager.getInstance(SamHelper.appContext).applyThemeMode();
                // All three buttons are set explicitly on every click, so exactly one stays
                // checked whatever the previous state.
                followSystemButton.setChecked(false);
                alwaysOffButton.setChecked(true);
                alwaysOnButton.setChecked(false);
                // The selected option's label gets color R.color.color_highlight and the other two get
                // R.color.color_label. Each branch must keep that pairing.
                alwaysOffLabel.setTextColor(fragment.requireContext().getColor(R.color.color_highlight));
                alwaysOnLabel.setTextColor(fragment.requireContext().getColor(R.color.color_label));
                followSystemLabel.setTextColor(fragment.requireContext().getColor(R.color.color_label));
                break;
            }
            case 1: { // Follow system
                ThemeManager.getInstance(SamHelper.appContext).setThemeMode(ThemeMode.MODE_FOLLOW_SYSTEM);
                ThemeManager.getInstance(SamHelper.appContext).applyThemeMode();
                followSystemButton.setChecked(true);
                alwaysOffButton.setChecked(false);
                alwaysOnButton.setChecked(false);
                alwaysOffLabel.setTextColor(fragment.requireContext().getColor(R.color.color_label));
                alwaysOnLabel.setTextColor(fragment.requireContext().getColor(R.color.color_label));
                followSystemLabel.setTextColor(fragment.requireContext().getColor(R.color.color_highlight));
                break;
            }
            // Reached for mode 2 and for any value other than 0 or 1.
            default: { // Always on
                ThemeManager.getInstance(SamHelper.appContext).setThemeMode(ThemeMode.MODE_ALWAYS_ON);
                ThemeManager.getInstance(SamHelper.appContext).applyThemeMode();
                followSystemButton.setChecked(false);
                alwaysOffButton.setChecked(false);
                alwaysOnButton.setChecked(true);
                alwaysOffLabel.setTextColor(fragment.requireContext().getColor(R.color.color_label));
                alwaysOnLabel.setTextColor(fragment.requireContext().getColor(R.color.color_highlight));
                followSystemLabel.setTextColor(fragment.requireContext().getColor(R.color.color_label));
                break;
            }
        }
    }
}
