/*
 * Click listener for the secondary button of each AnimatedListAdapter item: it passes the ordered
 * item's package name and the adapter's context to AppUtils.openSamsungStore.
 */
package app.manage;

import android.view.View;

import app.about.LockLabsFragment;
import app.dialog.actions.AppUtils;

public final class SecondaryClickListener implements View.OnClickListener {

   public final AnimatedListAdapter adapter;
   public final int position;


   public SecondaryClickListener(AnimatedListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openSamsungStore(adapter.context, LockLabsFragment.orderedItems.get(this.position).packageName);
   }
}
