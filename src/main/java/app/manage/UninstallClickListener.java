package app.manage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.actions.AppUtils;
import app.dialog.actions.ToastUtils;
import app.helper.FragmentHelper;

public final class UninstallClickListener implements View.OnClickListener {
    public final MainAdapter adapter;

    public UninstallClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Uninstall starts only when the typed package resolves to an APK path. Otherwise one of
        // two messages is shown, depending on whether the field is empty.
        if (!adapter.isEmptyText(
                AppUtils.getApkPath(adapter.context, adapter.packageNameView.getText().toString()))) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse(FragmentHelper.newBuilder("package:").append(
                    adapter.packageNameView.getText().toString()).toString()));
            // Lets startActivity work even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            ToastUtils.show(adapter.context, adapter.isEmptyText(
                    adapter.packageNameView.getText().toString()) ? 2131755347 : 2131755344);
        }
    }
}
