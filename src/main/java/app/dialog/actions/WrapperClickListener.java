/*
 * Passes every click to SettingsController.handleClick with the clicked view. actionType is
 * stored, but case 0, 1, 2 and default all make the same call, so its value does not change what
 * happens.
 */
package app.dialog.actions;

import android.view.View;

// Forwards clicks to the settings controller
public final class WrapperClickListener implements View.OnClickListener { 
    public final int actionType;
    /**
     * A null handler makes every click throw NullPointerException.
     */
    public final SettingsController handler;
    
    public WrapperClickListener(SettingsController handler, int actionType) {    
        this.actionType = actionType;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                this.handler.handleClick(v);
                break;
            case 1:
                this.handler.handleClick(v);
                break;
            case 2:
                this.handler.handleClick(v);
                break;
            default:
                this.handler.handleClick(v);
                break;
        }
    }
}
