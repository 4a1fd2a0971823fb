/*
 * Passes one of six fixed dial codes to DeviceUtils.openDialer with the application context,
 * choosing the code by the index fixed at construction. SettingsItemList builds one listener per
 * card.
 */
package com.calvomex.samhelper.utils;

import android.view.View;

import com.calvomex.samhelper.SamHelper;

import device.DeviceUtils;

public final class DialCodeClickListener implements View.OnClickListener {
    /**
     * 0 to 4 pick the first five codes; 5 and any other value, including negatives, reach the
     * default code.
     */
    public final int index;

    public DialCodeClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch(index) {

            case 0:
                DeviceUtils.openDialer(SamHelper.appContext, "*#9900#");
                break;

            case 1:
                DeviceUtils.openDialer(SamHelper.appContext, "*#0*#");
                break;

            case 2:
                DeviceUtils.openDialer(SamHelper.appContext, "*#0808#");
                break;

            case 3:
                DeviceUtils.openDialer(SamHelper.appContext, "*#2663#");
                break;

            case 4:
                DeviceUtils.openDialer(SamHelper.appContext, "*#0228#");
                break;

            default:
                DeviceUtils.openDialer(SamHelper.appContext, "*#0011#");
        }
    }
}
