package com.calvomex.samhelper.utils;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

import compat.AppDialog;

import device.DeviceUtils;

import app.ui.SettingsFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final KeyEvent.Callback callback;
    public final int action;

    /**
     * Casts depend on action. For 0 and 1, target must be a View and callback an AppDialog. For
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
                ((AppDialog) callback).dismiss();
                break;
            case 1:
                DeviceUtils.hideKeyboard(SamHelper.appContext, (View) target);
                ((AppDialog) callback).dismiss();
                break;
            default:
                int mode = SettingsFragment.defaultMode;
                ((SwitchMaterial) callback).setChecked(!(boolean)DeviceUtils.getPreference(((SettingsFragment)target).h(),"ifsave_package_name", Boolean.FALSE));
                break;
        }
    }
}
