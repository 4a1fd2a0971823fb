/*
 * Long-press handler that takes no action and returns false, so the press is unconsumed.
 */
package app.about;

import android.view.View;

public final class ResolutionLongClick implements View.OnLongClickListener {
        public ResolutionLongClick() {
        }

        @Override
        public final boolean onLongClick(View it) {
            return false;
        }
    }
