/*
 * On click, sends empty peak and minimum refresh-rate requests to the screenmode service, then
 * dismisses the shared SamHelper.dialog.
 */
package app.dialog.actions;

import android.view.View;

import com.calvomex.samhelper.SamHelper;

public final class DismissClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        DisplayHelper.openPeakRefreshRateSettings();
        DisplayHelper.openMinRefreshRateSettings();
        SamHelper.dialog.dismiss();
    }

}
