/*
 * Hands every click to SettingsController.handleClick together with the view. The stored
 * actionType is switched on, but each branch, including default, makes the identical call, so any
 * value behaves the same.
 */
package app.dialog.actions;

import android.view.View;

// Forwards clicks to the settings controller
public final class WrapperClickListener2 implements View.OnClickListener { 
    public final int actionType;
    /**
     * Must be non-null, since every click calls it directly.
     */
    public final SettingsController handler;
    
    public WrapperClickListener2(SettingsController handler, int actionType) {    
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
