package app.ui;

import android.os.Handler;

import androidx.activity.AppTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.fragments.FragmentLockLabs;

/**
 * Lets the user reorder only the items that fall within FragmentLockLabs.lockedLabs. Swiping is
 * never enabled, and the sort order is saved after each drag ends.
 */
public final class DragSwipeCallback extends ItemTouchHelper.Callback {

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags, swipeFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = 15;
            swipeFlags = 0;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = 3;
            swipeFlags = 0;
        } else {
            dragFlags = 0;
            swipeFlags = 0;
        }

        // Drag flags in the upper bits, swipe flags above the combined flags
        if (viewHolder.getAdapterPosition() <= FragmentLockLabs.lockedLabs.size() - 1)
            return dragFlags << 16 | swipeFlags << 8 | (dragFlags | swipeFlags);
        else {
            return 0;
        }
    }

    // Moves the dragged lab to the target's place in the list.
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        FragmentLockLabs.sortedLabs.add(to, FragmentLockLabs.sortedLabs.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    // Swiping is never enabled (getMovementFlags gives no swipe flags), so this is never called.
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores the elevation and translation the drag changed.
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setElevation(0);
        viewHolder.itemView.setScaleX(1.0F);
        viewHolder.itemView.setScaleY(1.0F);

        // Saved on every clearView, which means after each drag or cancel.
        FragmentLockLabs.saveSortOrder();

        new Handler().post(new AppTask(15, this));
    }

}
