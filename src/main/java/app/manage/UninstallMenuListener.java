/*
 * Menu action that starts an ACTION_DELETE activity for the package of the AppListAdapter row at
 * the stored position, passing a URI made of "package:" and the package name.
 */
package app.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import common.FragmentHelper;

public final class UninstallMenuListener implements MenuItem.OnMenuItemClickListener {

   public final AppListAdapter adapter;
   public final int position;


   public UninstallMenuListener(AppListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intent intent = new Intent(Intent.ACTION_DELETE);
      Context context = this.adapter.context;
      StringBuilder builder = FragmentHelper.newBuilder("package:");
      builder.append(this.adapter.apps.get(this.position).packageName);
      intent.setData(Uri.parse(builder.toString()));
      // The new-task flag is needed because startActivity throws for a context that is not an
      // Activity unless it is set.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return false;
   }
}
