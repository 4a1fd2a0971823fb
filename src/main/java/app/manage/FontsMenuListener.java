/*
 * Menu action for an AppListAdapter row: it looks up the app's APK path through
 * AppUtils.getApkPath and passes it, together with "Fonts" and the app label, to
 * FileUtils.exportApkToDownloads.
 */
package app.manage;

import android.content.Context;
import android.view.MenuItem;

import app.dialog.actions.AppUtils;
import app.dialog.actions.FileUtils;

public final class FontsMenuListener implements MenuItem.OnMenuItemClickListener {

   public final AppListAdapter adapter;
   public final int position;


   public FontsMenuListener(AppListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Context context = adapter.context;
      String apkPath = AppUtils.getApkPath(context, adapter.apps.get(this.position).packageName);
      FileUtils.exportApkToDownloads(context, apkPath, "Fonts", AppUtils.getAppLabel(adapter.context, adapter.apps.get(this.position).packageName));
      // Returning false leaves the menu click unconsumed.
      return false;
   }
}
