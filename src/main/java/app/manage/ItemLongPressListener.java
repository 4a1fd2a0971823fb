/*
 * Long-press listener for cards of items that are not installed; it opens
 * AnimatedListAdapter.showAppMenu for the stored holder and position.
 */
package app.manage;

import android.view.View;

public final class ItemLongPressListener implements View.OnLongClickListener {

   public final AnimatedListAdapter adapter;
   public final AnimatedListAdapter.AnimatedViewHolder holder;
   public final int position;


   public ItemLongPressListener(AnimatedListAdapter adapter, AnimatedListAdapter.AnimatedViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      this.adapter.showAppMenu(this.holder, this.position);
      // Returning false leaves the press unconsumed, so the card's DetailsClickListener can still
      // fire on release.
      return false;
   }
}
