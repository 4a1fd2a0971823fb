/*
 * Long-press handler that does nothing and returns false, leaving the press unconsumed.
 */
package app.about;

import android.view.View;

public final class DemoModeLongClick implements View.OnLongClickListener {
        public DemoModeLongClick() {
        }

        @Override
        public final boolean onLongClick(View it) {
            return false;
        }
    }
