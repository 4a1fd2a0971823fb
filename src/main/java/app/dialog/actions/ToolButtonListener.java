/*
 * Shared instances pick an action by code. Code 0 copies the adb grant command, code 1 runs the
 * grant on a background thread, codes 2 and 4 dismiss SamHelper.dialog, code 3 finishes the main
 * activity, and any other code opens the store link. Code 0 and the grant check close
 * DensityDialogHelper.dialog, not SamHelper.dialog.
 */
package app.dialog.actions;

import android.view.View;

import app.util.AppHelper;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import input.InputMethodHelper;

// Click handlers for dialog buttons
public final class ToolButtonListener implements View.OnClickListener {  
    /**
     * resetAction's value 5 falls to the default branch, which opens the store link and then
     * dismisses.
     */
    public final int action;
    public static final ToolButtonListener grantAction = new ToolButtonListener(0);
    public static final ToolButtonListener threadAction = new ToolButtonListener(1);
    public static final ToolButtonListener dismissAction = new ToolButtonListener(2);
    public static final ToolButtonListener exitAction = new ToolButtonListener(3);
    public static final ToolButtonListener closeAction = new ToolButtonListener(4);
    public static final ToolButtonListener resetAction = new ToolButtonListener(5);

    public ToolButtonListener(int action) {    
        this.action = action;
    }

    @Override
    
    public void onClick(View v) {
        switch (action) {   
            case 0:
                // Copy permission command
                String cmd = "adb shell pm grant {pkg} android.permission.WRITE_SECURE_SETTINGS".replace("{pkg}", SamHelper.context.getPackageName());
                InputMethodHelper.copyToClipboard(cmd);            
                ToastUtils.showToast(SamHelper.context, R.string.copied);
                DensityDialogHelper.dialog.dismiss();
                break;
            case 1:
                // The shell command runs off the UI thread, and GrantPermissionTask posts the
                // result handling back to it.
                new Thread(new GrantPermissionTask()).start();
                break;
            case 2:
                SamHelper.dialog.dismiss();
                break;
            case 3:
                SamHelper.instance.finish();
                break;
            case 4:
                // Close dialog
                SamHelper.dialog.dismiss();
                break;
            default:
                AppHelper.openStoreLink();
                SamHelper.dialog.dismiss();
                break;
        }
    }
}
