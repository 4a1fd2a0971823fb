/*
 * Card tap handler for items that are not installed: it passes the ordered item's package name at
 * the stored position, together with the adapter's context, to AppUtils.openSamsungStore.
 */
package app.manage;

import android.view.View;

import app.about.LockLabsFragment;
import app.dialog.actions.AppUtils;

public final class DetailsClickListener implements View.OnClickListener {

   public final AnimatedListAdapter adapter;
   public final int position;


   public DetailsClickListener(AnimatedListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openSamsungStore(adapter.context, LockLabsFragment.orderedItems.get(this.position).packageName);
   }
}
