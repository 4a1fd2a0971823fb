/*
 * Shared listener instances pick a dialog-button action by code. Code 0 grants
 * WRITE_SECURE_SETTINGS through ShizukuHelper. Code 1 requests the install permission and leaves
 * the result to InstallPermissionCallback. Codes 2 and 3 only dismiss. Any other code opens an
 * external app from an intent URI. Code 0 closes DensityDialogHelper.dialog, while codes 1 to 4
 * close SamHelper.dialog, so each instance must be attached to a button of the matching dialog.
 */
package app.dialog.actions;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;

import com.calvomex.samhelper.SamHelper;

import java.net.URISyntaxException;

import permission.PermissionRequest;
import shell.ShizukuHelper;

// Listener for dialog buttons (grant, install, close, open external app)
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * 0 grants, 1 installs, 2 and 3 dismiss, and any other value launches the external app.
     */
    public final int action;
    
    /**
     * The instances hold no state beyond their code, so one of each can be shared by every dialog.
     */
    public static final DialogButtonListener grantAction = new DialogButtonListener(0);
    public static final DialogButtonListener installAction = new DialogButtonListener(1);
    public static final DialogButtonListener cancelAction = new DialogButtonListener(2);
    public static final DialogButtonListener dismissAction = new DialogButtonListener(3);
    public static final DialogButtonListener launchAppAction = new DialogButtonListener(4);

    public DialogButtonListener(int action) {    
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Grant WRITE_SECURE_SETTINGS
                try {
                    // The dialog closes only if the grant call returns without throwing.
                    ShizukuHelper.init(new String[]{"pm", "grant", SamHelper.context.getPackageName(), "android.permission.WRITE_SECURE_SETTINGS"}, false);
                    DensityDialogHelper.dialog.dismiss();
                } catch (RemoteException | InterruptedException e) {
                    // On failure the error is only printed, and the dialog stays open.
                    e.printStackTrace();
                }
                break;
            case 1:
                // Request the install permission, then install the bundled APK
                PermissionRequest request = new PermissionRequest(SamHelper.instance);
                request.addPermission("android.permission.REQUEST_INSTALL_PACKAGES");
                // The callback runs later, and the dialog below is dismissed without waiting for
                // the answer.
                request.request(new InstallPermissionCallback());
                SamHelper.dialog.dismiss();
                break;
            case 2:
                SamHelper.dialog.dismiss();
                break;
            case 3:
                SamHelper.dialog.dismiss();
                break;
            default:
                // Open an external app through an intent URI if it is installed
                String targetPackage = new String(Base64.decode("Y29tLmVnLmFuZHJvaWQuqw2sQWxpcGF5R3Bob25l".replace("qw2s", "").getBytes(), 0)).trim();
                String intentUri = new String(Base64.decode("aW50ZW50Oi8vcGxhdGZvcm1hcGkvc3RhcnRhcHA/c2FJZD0xMDAwMDAwNyZjbGllbnRWZXJzaW9uPTMuNy4wLjA3MTgmcXJjb2RlPWh0dHBzJTNBJTJGJTJGcXIuYWxpcGF5LmNvbSUyRntteWNvZGV9JTNGX3MlM0R3ZWItb3RoZXImX3Q9MTQ3MjQ0Mzk2NjU3MSNJbnRlbnQ7c2NoZW1lPWFsaXBheXFyO3BhY2thZ2U9Y29tLmVnLmFuZHJvaWQuqwertyQWxpcGF5R3Bob25lO2VuZA==".replace("qwerty", "").getBytes(), 0)).trim().replace("{mycode}", "CODE_PLACEHOLDER");
                
                // This toast appears before the installed check, so it shows in both outcomes.
                ToastUtils.showToastText(SamHelper.context, new String(Base64.decode("5oSf6LCi5oKo55qE5o2Q6LWg77zxrvyB2ako4LmR4p2b4bSX4p2b4LmRKdu2".replace("zxrv", "").getBytes(), 0)).trim());
                
                // The URI is parsed and started only when the target package is found; otherwise a
                // different toast is shown.
                if (PackageUtils.isPackageInstalled(SamHelper.context, targetPackage)) {
                    try {
                        // URI_INTENT_SCHEME parses the string in the "intent:" URI format.
                        Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
                        SamHelper.instance.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        ToastUtils.showToastText(SamHelper.context, new String(Base64.decode("5Ye6zx1rv6ZSZ5ZWm".replace("zx1rv", "").getBytes(), 0)).trim());
                    }
                } else {
                    ToastUtils.showToastText(SamHelper.context, new String(Base64.decode("5oKo5pyq5a6J6KzqaxrvOF5pSv5LuY5a6d5ZOm77yBKD7Pie+9pSogKe++iQ==".replace("zqaxrv", "").getBytes(), 0)).trim());
                }
                // The dialog closes in every outcome of this case.
                SamHelper.dialog.dismiss();
                break;
        }
    }
}
