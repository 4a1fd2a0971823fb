/*
 * Saves the switch state as the boolean preference res_sync on every change and does nothing else.
 */
package com.calvomex.samhelper.utils;

import android.widget.CompoundButton;

import com.calvomex.samhelper.SamHelper;

import app.dialog.actions.PrefsHelper;

public final class ResSyncCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.put(SamHelper.appContext, "res_sync", isChecked);
    }

}
