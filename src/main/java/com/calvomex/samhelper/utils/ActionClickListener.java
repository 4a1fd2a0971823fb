/*
 * Click listener whose action code picks one of two behaviors. For 0 and 1 it passes the target
 * view to DeviceUtils.hideKeyboard and dismisses the dialog given as callback. For any other code
 * it sets a switch from a stored preference.
 */
package com.calvomex.samhelper.utils;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;


import device.DeviceUtils;

import app.ui.SettingsFragment;
import app.dialog.actions.PrefsHelper;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final KeyEvent.Callback callback;
    public final int action;

    /**
     * Casts depend on action. For 0 and 1, target must be a View and callback an AlertDialog. For
     * any other value, target must be a SettingsFragment and callback a SwitchMaterial.
     */
    public ActionClickListener(Object target, KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
            case 0:
                DeviceUtils.hideKeyboard(SamHelper.appContext, (View) target);
                ((AlertDialog) callback).dismiss();
                break;
            case 1:
                DeviceUtils.hideKeyboard(SamHelper.appContext, (View) target);
                ((AlertDialog) callback).dismiss();
                break;
            // The switch is set to the opposite of the stored ifsave_package_name value, which
            // defaults to false when unset, so a missing preference leaves it checked; the
            // preference itself is not written here.
            default:
                ((SwitchMaterial) callback).setChecked(!(boolean)PrefsHelper.get(((SettingsFragment)target).getActivity(),"ifsave_package_name", Boolean.FALSE));
                break;
        }
    }
}
