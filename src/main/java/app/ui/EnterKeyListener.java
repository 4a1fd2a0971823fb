package app.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Returning true from onKey consumes the event. Only mode 0 can consume, and every other mode
 * returns false.
 */
public final class EnterKeyListener implements View.OnKeyListener
{
    public final int key;
    public final Object object;

    public EnterKeyListener(int n, Object object) {
        super();
        this.key = n;
        this.object = object;
    }

    @Override
    public final boolean onKey(View view, int n, KeyEvent keyEvent) {
        int key = this.key;
        boolean b = false;
        switch (key) {
            case 0:
                // consumes key code 3 and Enter key-down presses
                if (n == 3 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0)) {
                    b = true;
                }
                return b;
            // Other modes read the key code but never consume the event.
            default:
                keyEvent.getKeyCode();
                break;
        }
        return false;
    }
}
