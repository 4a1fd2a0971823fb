package app.manage;

import androidx.recyclerview.widget.RecyclerView;

public final class CollapseRunnable implements Runnable {
    public final MainAdapter host;
    public final MainAdapter.CardHolder holder;

    public CollapseRunnable(MainAdapter host, MainAdapter.CardHolder holder) {
        
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final void run() {
		// This edits holder.card's own params object, then applies it back. The cast requires a
		// RecyclerView parent.
		RecyclerView.LayoutParams mainCardParams = (RecyclerView.LayoutParams) holder.card.getLayoutParams();
		// Zero height and margin collapse the card.
		mainCardParams.height = 0;
        mainCardParams.bottomMargin = 0;
        holder.card.setLayoutParams(mainCardParams);
    }
}
