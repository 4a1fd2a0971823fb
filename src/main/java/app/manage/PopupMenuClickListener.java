/*
 * Tap handler for an AppListAdapter card. It builds a themed PopupMenu anchored to the row's label
 * and inflates the menu resource. It then wires three items to UninstallMenuListener,
 * FontsMenuListener and DeleteMenuListener, each given the same adapter and position. The menu is
 * rebuilt on every tap.
 */
package app.manage;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import java.util.Objects;

public final class PopupMenuClickListener implements View.OnClickListener {

   public final AppListAdapter adapter;
   public final AppListAdapter.AppViewHolder holder;
   public final int position;


   public PopupMenuClickListener(AppListAdapter adapter, AppListAdapter.AppViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // Throws NullPointerException at once if the adapter is null, before its context is read.
      Objects.requireNonNull(adapter);
      ContextThemeWrapper wrapper = new ContextThemeWrapper(adapter.context, 2131820871);
      PopupMenu menu = new PopupMenu(wrapper, holder.labelView, 0, 0, 2131820871);
      menu.getMenuInflater().inflate(2131492871, menu.getMenu());
      // findItem returns null for an id missing from the inflated menu, and the call chained on it
      // would then throw.
      menu.getMenu().findItem(2131231107).setOnMenuItemClickListener(new UninstallMenuListener(adapter, position));
      menu.getMenu().findItem(2131231100).setOnMenuItemClickListener(new FontsMenuListener(adapter, position));
      menu.getMenu().findItem(2131231099).setOnMenuItemClickListener(new DeleteMenuListener(adapter, position));
      menu.show();
   }
}
