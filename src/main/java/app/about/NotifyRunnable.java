/*
 * Tells the adapter held statically by AppListFragment that all its data changed, so every row is
 * redrawn.
 */
package app.about;

import android.annotation.SuppressLint;

public final class NotifyRunnable implements Runnable {

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        AppListFragment.adapter.notifyDataSetChanged();
    }

}
