/*
 * Long-press handler that ignores the press and returns false, leaving it unconsumed.
 */
package app.about;

import android.view.View;

public final class ProfileLongClick implements View.OnLongClickListener {
        public ProfileLongClick() {
        }

        @Override
        public final boolean onLongClick(View it) {
            return false;
        }
    }
