package app.manage;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.calvomex.samhelper.SamHelper;

import java.util.Collections;
import java.util.Objects;

import app.about.LockLabsFragment;

public final class MoveToTopClickListener implements View.OnClickListener {
    public final AnimatedListAdapter adapter;
    public final int position;

    public MoveToTopClickListener(AnimatedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Read before the swaps, so it names the item that was first before the move.
        String firstItemCurrent = adapter.context.getString(LockLabsFragment.orderedItems.get(0).titleRes);
        // Adjacent swaps put the chosen item at 0 and shift the ones above it down by one. For
        // example, [A,B,C,D] with position 2 becomes [C,A,B,D].
        for (int i = position; i > 0; --i) Collections.swap(LockLabsFragment.orderedItems, i, i - 1);
        // Persists the new order before any view is touched.
        LockLabsFragment.saveOrder();
        View currentFirstItem = LockLabsFragment.recyclerView.getChildAt(0);
        AnimatedListAdapter.AnimatedViewHolder holder =
                (AnimatedListAdapter.AnimatedViewHolder) LockLabsFragment.recyclerView.getChildViewHolder(currentFirstItem);
        String currentFirstItemFromList = holder.titleView.getText().toString();
        LockLabsFragment.adapter.notifyItemMoved(position, 0);
        for (int i = position; i > -1; --i)
            LockLabsFragment.adapter.notifyItemChanged(i);
        // Only if the first child still shows the old first item is smoothScrollBy called, with the
        // gap from that child's top to the second child's bottom.
        if (currentFirstItemFromList.equals(firstItemCurrent)) {
            View secondChild = LockLabsFragment.recyclerView.getChildAt(1);
            LockLabsFragment.recyclerView.smoothScrollBy(0,
                    LockLabsFragment.recyclerView.getChildAt(0).getTop() - secondChild.getBottom());
        }
        Objects.requireNonNull(SamHelper.appBarLayout);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try { Thread.sleep(500); } catch (InterruptedException e) { e.printStackTrace(); }
                SamHelper.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {}
                });
            }
        }).start();
        Vibrator vibrator = (Vibrator) adapter.context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 2 ms pulse.
        vibrator.vibrate(2);
    }
}
