/*
 * Click listener for the left button of an AppListAdapter row: it passes the row's package name
 * and the adapter's context to AppUtils.openAppSettings.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class LaunchAppClickListener implements View.OnClickListener {

   public final AppListAdapter adapter;
   public final int position;


   public LaunchAppClickListener(AppListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.openAppSettings(adapter.context, adapter.apps.get(this.position).packageName);
   }
}
