/*
 * Click listener that dismisses the given dialog; every action value, including any outside 0 and
 * 1, reaches the same dismiss call, so action does not change behavior.
 */
package com.calvomex.samhelper.utils;

import android.view.View;
import androidx.appcompat.app.AlertDialog;


public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;
    public DialogDismissListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        switch(action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
