/*
 * Menu action that passes the package name of the AppListAdapter row at the stored position to
 * InputMethodHelper.handlePackage, returning false so the click is not marked as consumed.
 */
package app.manage;

import android.view.MenuItem;

import util.InputMethodHelper;

public final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {

   public final AppListAdapter adapter;
   public final int position;


   public DeleteMenuListener(AppListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      InputMethodHelper.handlePackage(this.adapter.apps.get(this.position).packageName);
      return false;
   }
}
