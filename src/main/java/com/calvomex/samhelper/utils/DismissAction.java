/*
 * Resets shared state when a dialog closes, with the reset chosen by the action number fixed at
 * construction. Most cases write static flags owned by other classes, so the change is seen by any
 * code that reads those flags later.
 */
package com.calvomex.samhelper.utils;

import android.content.DialogInterface;

import app.ui.DisplaySettingsFragment;
import app.dialog.actions.DisplayHelper;

/**
 * Dismiss action picked by action: 0 does nothing, 1 and 2 call restoreState, 3 clears
 * DisplaySettingsFragment.subSettingsOpen, 4 clears ShapeDialogs.isEnabled, and any other value clears
 * promoShown.
 */
public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int action;

    public DismissAction(int action){
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                // Actions 1 and 2 run the same code: each stops the refresh service through
                // DisplayHelper.
                DisplayHelper.stopRefreshService();
                break;
            }
            case 2: {
                DisplayHelper.stopRefreshService();
                break;
            }
            case 3: {
                DisplaySettingsFragment.subSettingsOpen = false;
                break;
            }
            case 4: {
                ShapeDialogs.isEnabled = false;
                break;
            }
            // Any action above 4 or below 0 lands here.
            default: {
                ShapeDialogs.promoShown = false;
            }
        }
    }
}
