package app.manage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.actions.AppUtils;
import app.dialog.actions.ToastUtils;
import app.helper.FragmentHelper;

public final class UninstallAltClickListener implements View.OnClickListener {
    public final MainAdapter adapter;

    public UninstallAltClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Same as the other uninstall listener, but reads the package name from headerView.
        if (!adapter.isEmptyText(
                AppUtils.getApkPath(adapter.context, adapter.headerView.getText().toString()))) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse(FragmentHelper.newBuilder("package:").append(
                    adapter.headerView.getText().toString()).toString()));
            // Lets startActivity work even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            // The message chosen depends on whether headerView is empty.
            ToastUtils.show(adapter.context, adapter.isEmptyText(
                    adapter.headerView.getText().toString()) ? 2131755347 : 2131755344);
        }
    }
}
