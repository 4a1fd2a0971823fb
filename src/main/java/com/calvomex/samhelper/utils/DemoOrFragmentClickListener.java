/*
 * Closes the app-wide current dialog, then either opens the system UI demo-mode screen in another
 * package or swaps the host activity's fragment container to a new SystemUiFragment. The mode
 * fixed at construction picks the branch, and host supplies both the launch context and the
 * fragment manager.
 */
package com.calvomex.samhelper.utils;

import android.view.View;


import com.calvomex.samhelper.SamHelper;

import app.ui.SystemUiFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.calvomex.samhelper.R;

/**
 * Both modes dismiss currentDialog first. Mode 0 opens demo mode through AppLauncherActivity.
 * Other modes build a transaction on host's fragment manager and hand it a new SystemUiFragment.
 */
public final class DemoOrFragmentClickListener implements View.OnClickListener {
    /**
     * 0 selects the demo-mode launch; every other value, negatives included, selects the fragment
     * swap.
     */
    public final int mode;
    public final FragmentActivity host;

    public DemoOrFragmentClickListener(FragmentActivity activity, int mode){
        this.mode = mode;
        host = activity;
    }

    @Override
    public void onClick(View view){
        switch(mode) {
            case 0: {
                SamHelper.currentDialog.dismiss();
                AppLauncherActivity.launchExternalApp(host, "com.android.systemui", "com.android.systemui.DemoMode", "com.android.settings.action.DEMO_MODE");
                break;
            }
            default: {
                SamHelper.currentDialog.dismiss();
                FragmentManager fragmentManager = host.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Lets the fragment manager reorder and merge this transaction's operations with
                // other pending ones.
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.fragment_container, new SystemUiFragment());
                // commit schedules the transaction on the main thread instead of running it
                // immediately.
                transaction.commit();
            }
        }
    }
}
