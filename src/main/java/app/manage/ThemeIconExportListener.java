/*
 * Menu item handler that asks for MANAGE_EXTERNAL_STORAGE and, only when the callback reports a
 * grant, copies the selected package's APK into a fixed Downloads subfolder and shows a toast with
 * that path; a denial shows a different message. The click returns false at once, while the copy
 * runs whenever the callback fires and reads items at that moment.
 */
package app.manage;

import android.content.Context;
import android.os.Environment;
import android.view.MenuItem;

import app.dialog.actions.AppUtils;
import app.dialog.actions.FileUtils;
import app.dialog.actions.ToastUtils;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequest;

public final class ThemeIconExportListener implements MenuItem.OnMenuItemClickListener {
	public final IconPackAdapter adapter;
	public final int position;

	public ThemeIconExportListener(IconPackAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem itemClicked) {
		Context context = adapter.context;
		PermissionRequest request = new PermissionRequest(context);
		request.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
		request.request(new PermissionCallback() {
			@Override
			public final void onGranted(boolean allGranted) {
				// Resolves to the external storage root plus /Download/SamHelper/Icons/; the copy
				// is named after the app label, so a label Blue yields Blue.apk.
				String downloadsDir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/SamHelper/Icons/";
				FileUtils.copyRecursive(AppUtils.getApkPath(adapter.context, adapter.items.get(ThemeIconExportListener.this.position).packageName), downloadsDir, AppUtils.getAppLabel(adapter.context, adapter.items.get(ThemeIconExportListener.this.position).packageName) + ".apk");
				Context context = ThemeIconExportListener.this.adapter.context;
				ToastUtils.show(context, ThemeIconExportListener.this.adapter.context.getString(2131755111) + ": /" + Environment.DIRECTORY_DOWNLOADS + "/SamHelper/Icons/", 2000);
			}

			@Override
			public final void onDenied(List<String> permissions, boolean hasRationale) {
				Context context = ThemeIconExportListener.this.adapter.context;
				ToastUtils.show(context, context.getString(2131755287), 2000);
			}
		});
		return false;
	}
}
