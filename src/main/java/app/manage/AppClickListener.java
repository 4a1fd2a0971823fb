/*
 * Click listener for the right-hand button of an AppListAdapter row: it passes that row's package
 * name and the adapter's context to AppUtils.openSamsungStore.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class AppClickListener implements View.OnClickListener {

   public final AppListAdapter adapter;
   public final int position;


   public AppClickListener(AppListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openSamsungStore(adapter.context, adapter.apps.get(this.position).packageName);
   }
}
