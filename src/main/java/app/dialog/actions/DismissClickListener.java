/*
 * Closes the given AlertDialog on each click; the type is stored, but 0 and every other value
 * reach the same dismiss.
 */
package app.dialog.actions;

import android.view.View;

// Listener for the "Dismiss" button
public final class DismissClickListener implements View.OnClickListener { 
    public final int action;
    public final androidx.appcompat.app.AlertDialog dialog;
    
    public DismissClickListener(androidx.appcompat.app.AlertDialog dialog, int type) { 
        this.action = type;
        this.dialog = dialog; 
    } 

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
            default:
                dialog.dismiss();
                break;
        }
    }
}
