/*
 * Handles a click in one of two ways, picked by mode, with the meaning of target and extra set by
 * that mode. Mode 0 sets a settings switch to the opposite of a stored preference. Any other mode
 * hides the keyboard for an edit view and then closes a dialog.
 */
package app.about;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

import app.dialog.actions.DensityDialogHelper;
import app.dialog.actions.PrefsHelper;
import common.InputMethodHelper;
import compat.BaseDialog;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Zero selects the switch branch; every other value selects the dialog branch.
     */
    public final int mode;
    /**
     * Cast to SettingsFragment in mode 0 and to a View otherwise, so callers must pass the
     * matching type.
     */
    public final Object target;
    public final Object extra;

    public ClickHandler(Object target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingsFragment fragment = (SettingsFragment) target;
                SwitchMaterial switchmaterial = (SwitchMaterial) extra;
                int defaultMode = SettingsFragment.MODE_DEFAULT;
                // The preference "ifsave_package_name" defaults to false when unset, so the switch
                // ends up checked in that case.
                switchmaterial.setChecked(!(Boolean) PrefsHelper.get(fragment.getActivity(), "ifsave_package_name", false));
                break;
            default:
                View editView = (View) target;
                BaseDialog dialog = (androidx.appcompat.app.AlertDialog) extra;
                androidx.appcompat.app.AlertDialog shownDialog = DensityDialogHelper.dialog;
                // The keyboard is hidden while the edit view's dialog is still showing, and only
                // then is the dialog dismissed.
                InputMethodHelper.hideKeyboard(SamHelper.context, editView);
                dialog.dismiss();
                break;
        }
    }
}
