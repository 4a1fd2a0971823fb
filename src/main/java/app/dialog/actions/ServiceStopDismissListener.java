/*
 * However the dialog closes, sends the stop request to the screenmode refresh service.
 */
package app.dialog.actions;

import android.content.DialogInterface;

public final class ServiceStopDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DisplayHelper.stopRefreshService();
    }

}
