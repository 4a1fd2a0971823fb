/*
 * Key listener whose mode 0 consumes Home key codes and Enter key-down events, which
 * AppManagerFragment attaches to its search field. Other modes read the key code and let every
 * event through.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener
{
    public final int mode;
    public final Object target;

    public EnterKeyListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning true stops the view's default handling, so Enter key-up events and all other
        // keys still pass through in mode 0.
        boolean consumed = false;
        switch (mode) {
            case 0:
                // consumes Home key codes and Enter key-down presses
                if (keyCode == KeyEvent.KEYCODE_HOME || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    consumed = true;
                }
                return consumed;
            default:
                keyEvent.getKeyCode();
                break;
        }
        return false;
    }
}
