/*
 * Long-press handler with an empty action that returns false, leaving the press unconsumed.
 */
package app.about;

import android.view.View;

public final class SyncLongClick implements View.OnLongClickListener {
        public SyncLongClick() {
        }

        @Override
        public final boolean onLongClick(View it) {
            return false;
        }
    }
