/*
 * Menu action that starts an ACTION_DELETE activity for the package of the ordered item at the
 * stored position, passing a URI made of "package:" and the package name, which asks the system to
 * uninstall that package.
 */
package app.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.about.LockLabsFragment;
import common.FragmentHelper;

public final class RemoveMenuListener implements MenuItem.OnMenuItemClickListener {

   public final AnimatedListAdapter adapter;
   public final int position;


   public RemoveMenuListener(AnimatedListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intent intent = new Intent(Intent.ACTION_DELETE);
      Context context = this.adapter.context;
      StringBuilder builder = FragmentHelper.newBuilder("package:");
      builder.append(LockLabsFragment.orderedItems.get(this.position).packageName);
      intent.setData(Uri.parse(builder.toString()));
      // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not an
      // Activity; starting an activity from a non-Activity context without it throws.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return false;
   }
}
