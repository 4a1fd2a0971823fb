package app.manage;

import android.view.View;

import app.about.LockLabsFragment;
import app.dialog.actions.AppUtils;

public final class PackageActionClickListener implements View.OnClickListener {
    public final AnimatedListAdapter adapter;
    public final int position;

    public PackageActionClickListener(AnimatedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Uses the position within the shared static orderedItems list, not within the adapter's
        // own data.
        AppUtils.openAppSettings(adapter.context, LockLabsFragment.orderedItems.get(position).packageName);
    }
}
