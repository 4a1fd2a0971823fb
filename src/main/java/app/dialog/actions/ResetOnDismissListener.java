/*
 * Whenever the dialog it is attached to closes, by any route, it stops the refresh service through
 * DisplayHelper.
 */
package app.dialog.actions;

import android.content.DialogInterface;

public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {  
        @Override
        public void onDismiss(DialogInterface dialog) {
            DisplayHelper.stopRefreshService();
        }
    };
