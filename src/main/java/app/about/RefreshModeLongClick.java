/*
 * Long-press handler that calls AppUtils.openUninstallPage only when the companion screen-mode
 * package is installed. It returns false in both cases, so the press is never consumed.
 */
package app.about;

import android.view.View;

import com.calvomex.samhelper.SamHelper;

import app.dialog.actions.AppUtils;
import app.dialog.actions.PackageUtils;

public final class RefreshModeLongClick implements View.OnLongClickListener {
        public RefreshModeLongClick() {
        }

        @Override
        public final boolean onLongClick(View it) {
            if (PackageUtils.isPackageInstalled(SamHelper.context,"com.calvomex.samhelper.screenmode")) {
                AppUtils.openUninstallPage();
            }
            return false;
        }
    }
