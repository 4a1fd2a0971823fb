package app.manage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.calvomex.samhelper.SamHelper;

import app.permission.PermissionUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final MainAdapter adapter;

    public PermissionClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Set before the checks, so it stays true even when the picker is not opened.
        SamHelper.useThemeCenterInstaller = true;
        int writeExternalPermissionCheck =
                PermissionUtils.checkSelfPermission(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // canRequestPackageInstalls needs API 26 or later.
        boolean installPermissionCheck = adapter.context.getPackageManager().canRequestPackageInstalls();
        // The picker opens only when both are granted. The checks below are independent, so if
        // both are missing, request 1 and then 2 are made.
        if (writeExternalPermissionCheck == PackageManager.PERMISSION_GRANTED
                && installPermissionCheck) {
            SamHelper.openFilePicker();
        }
        if (writeExternalPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            SamHelper.requestPermission(1);
        }
        if (!installPermissionCheck) {
            SamHelper.requestPermission(2);
        }
    }
}
