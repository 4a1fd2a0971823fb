/*
 * Long-press handler with no action; it returns false, so the press is unconsumed.
 */
package app.about;

import android.view.View;

public final class MobileNetworkLongClick implements View.OnLongClickListener {
        public MobileNetworkLongClick() {
        }

        @Override
        public final boolean onLongClick(View it) {
            return false;
        }
    }
