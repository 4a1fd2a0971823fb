/*
 * Long-press listener for installed cards outside edit mode; it opens
 * AnimatedListAdapter.showAppMenu for the stored holder and position.
 */
package app.manage;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

   public final AnimatedListAdapter adapter;
   public final AnimatedListAdapter.AnimatedViewHolder holder;
   public final int position;


   public ItemLongClickListener(AnimatedListAdapter adapter, AnimatedListAdapter.AnimatedViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      this.adapter.showAppMenu(this.holder, this.position);
      // Returning false leaves the long press unconsumed, so the card's click listener can also
      // fire on release.
      return false;
   }
}
