package com.calvomex.samhelper.utils;

import android.view.View;

import androidx.fragment.app.l0_2;

import com.calvomex.samhelper.SamHelper;

import app.ui.SystemUiFragment;

/**
 * Both modes dismiss privacyDialog first. Mode 0 opens demo mode through AppLauncherActivity.
 * Other modes build a transaction on host's fragment manager and hand it a new SystemUiFragment.
 */
public final class DemoOrFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.v_2 host;

    public DemoOrFragmentClickListener(androidx.fragment.app.v_2 activity, int mode){
        this.mode = mode;
        host = activity;
    }

    @Override
    public void onClick(View view){
        switch(mode) {
            case 0: {
                SamHelper.privacyDialog.dismiss();
                AppLauncherActivity.launchExternalApp(host, "com.android.systemui", "com.android.systemui.DemoMode", "com.android.settings.action.DEMO_MODE");
                break;
            }
            default: {
                SamHelper.privacyDialog.dismiss();
                l0_2 fragmentManager = host.k();
                androidx.fragment.app.a_2 aTransaction = new androidx.fragment.app.a_2(fragmentManager);
                aTransaction.k();
                aTransaction.j(new SystemUiFragment());
                aTransaction.d(false);
            }
        }
    }
}
