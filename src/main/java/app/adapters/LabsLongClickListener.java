/*
 * A long press on a lab row opens the adapter's popup menu for the stored holder and position;
 * action 0 and any other value behave the same.
 */
package app.adapters;

import android.view.View;

public final class LabsLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final LabsAdapter adapter;
    public final AnimationViewHolder holder;
    public final int position;

    public LabsLongClickListener(LabsAdapter adapter, AnimationViewHolder holder, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {

            case 0:
                adapter.showPopupMenu(holder, position);
                // Returning false leaves the long click unconsumed.
                return false;

            default:
                adapter.showPopupMenu(holder, position);
                return false;
        }
    }
}
