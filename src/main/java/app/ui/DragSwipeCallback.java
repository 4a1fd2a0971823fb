package app.ui;

import android.os.Handler;
import android.view.View;

import androidx.activity.e_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.fragments.FragmentLockLabs;

import recycler.ItemHolder;
import recycler.ItemMoveCallback;
import views.ElevationHelper;
import views.ViewHelper;

import java.util.WeakHashMap;

/**
 * Lets the user reorder only the items that fall within FragmentLockLabs.lockedLabs. Swiping is
 * never enabled, and the sort order is saved after each drag ends.
 */
public final class DragSwipeCallback extends ItemMoveCallback {

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, ItemHolder viewHolder) {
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

    @Override
    public final void clearView(ItemHolder viewHolder) {

        View view = viewHolder.itemView;

        Object originalElevation = view.getTag(R.id.item_origelevation);
        if (originalElevation instanceof Float) {
            Float elevationAsNum = (Float) originalElevation;
            WeakHashMap viewMap = ViewHelper.viewMap;
            ElevationHelper.setElevation(view, elevationAsNum);
        }
        // Cleared so that the next drag records a fresh elevation.
        view.setTag(R.id.item_origelevation, null);

        view.setTranslationX(0);
        view.setTranslationY(0);

        viewHolder.itemView.setElevation(0);
        viewHolder.itemView.setScaleX(1.0F);
        viewHolder.itemView.setScaleY(1.0F);

        // Saved on every clearView, which means after each drag or cancel.
        FragmentLockLabs.saveSortOrder();

        new Handler().post(new e_2(15, this));
    }

}
