/*
 * A Runnable that, when run, turns off the refresh indicator of the SwipeRefreshLayout held by the
 * given holder.
 */
package app.refresh;

public final class StopRefreshRunnable implements Runnable {
    public final RefreshLayoutHolder holder;

    public StopRefreshRunnable(RefreshLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.layout.setRefreshing(false);
    }
}
