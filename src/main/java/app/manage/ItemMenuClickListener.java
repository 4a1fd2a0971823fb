/*
 * Opens a themed popup menu, anchored at the holder's menu button, whose uninstall, install and
 * store actions all act on the theme at the captured position in host.themes.
 */
package app.manage;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import app.dialog.actions.AppUtils;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final ThemeCardAdapter host;
    public final ThemeCardAdapter.CardViewHolder holder;
    public final int position;

    public ItemMenuClickListener(ThemeCardAdapter host, ThemeCardAdapter.CardViewHolder holder, int position) {
        this.host = host;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(host.context, R.style.AgendaPopupStyle);
        PopupMenu menu = new PopupMenu(contextThemeWrapper, holder.menuButton, 0, 0, R.style.AgendaPopupStyle);
        // item actions menu resource
        menu.getMenuInflater().inflate(2131492871, menu.getMenu());
        // Each id must exist in the inflated menu, or findItem returns null. The position was
        // fixed when this listener was built, not when the menu is shown.
        menu.getMenu().findItem(R.id.uninstall).setOnMenuItemClickListener(new UninstallListener(host, position));
        menu.getMenu().findItem(R.id.make_not_ineffective).setOnMenuItemClickListener(new ThemeInstallListener(host, position));
        menu.getMenu().findItem(R.id.open_store).setOnMenuItemClickListener(item -> {
            AppUtils.openThemeStore(host.context, host.themes.get(position).packageName);
            // Returning false reports the menu click as not consumed.
            return false;
        });
        menu.show();
    }
}
