package app.manage;

import android.view.MenuItem;

import app.about.LockLabsFragment;
import app.dialog.actions.AppUtils;

public final class ApplyMenuListener implements MenuItem.OnMenuItemClickListener {
    public final AnimatedListAdapter adapter;
    public final int position;

    public ApplyMenuListener(AnimatedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Hands the package at this position in the shared orderedItems list to AppUtils. False leaves
     * the click unconsumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AppUtils.openSamsungStore(adapter.context, LockLabsFragment.orderedItems.get(position).packageName);
        return false;
    }
}
