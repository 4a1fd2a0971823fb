/*
 * Holds the SwipeRefreshLayout that StopRefreshRunnable reaches through the public layout field to
 * stop refreshing.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshLayoutHolder implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshLayout layout;

    public RefreshLayoutHolder(SwipeRefreshLayout layout) {
        this.layout = layout;
    }
}
