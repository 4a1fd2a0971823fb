// Library code inlined into DragSwipeCallback.clearView: ItemTouchHelper's default clearView
// (elevation and translation reset). DragSwipeCallback calls super.clearView now. Kept out of the
// build (pom.xml).

package app.ui;

import android.os.Handler;
import android.view.View;
import androidx.activity.AppTask;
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
 * Puts an item view back after a drag or swipe ends, undoing the elevation and offset applied
 * while it moved.
 */
final class DragSwipeCallbackLibrary {

    static void clearView(ItemHolder viewHolder) {
        View view = viewHolder.itemView;

        // Only a Float stored under this tag is reapplied; a missing or non-Float tag leaves the
        // elevation as it is.
        Object originalElevation = view.getTag(R.id.item_origelevation);
        if (originalElevation instanceof Float) {
            Float elevationAsNum = (Float) originalElevation;
            WeakHashMap viewMap = ViewHelper.viewMap;
            ElevationHelper.setElevation(view, elevationAsNum);
        }
        // The tag is cleared in every case, so the next drag records a fresh elevation.
        view.setTag(R.id.item_origelevation, null);

        // Zero translation puts the view back at its laid-out position.
        view.setTranslationX(0);
        view.setTranslationY(0);
    }
}
