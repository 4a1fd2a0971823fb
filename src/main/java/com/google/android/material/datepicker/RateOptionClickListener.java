// The app's own refresh-rate row listener; R8 merged it under this library package name, which the
// program's files use.
package com.google.android.material.datepicker;

import android.view.View;

import app.adapters.PositionedHolder;
import app.adapters.RadioListAdapter;
import app.dialog.actions.DisplayHelper;

import com.calvomex.samhelper.R;

/**
 * A click on a refresh-rate option: the peak list (useSecondaryValue) sets the peak rate, the other
 * list the minimum rate. The peak may not fall below the minimum, nor the minimum rise above the
 * peak; an unset bound ("-") lets the other through.
 */
public final class RateOptionClickListener implements View.OnClickListener {

    public final RadioListAdapter adapter;
    public final int position;
    public final int id;

    public RateOptionClickListener(RadioListAdapter adapter, int position, int id) {
        this.adapter = adapter;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        float rate = (Float) adapter.values.get(position);
        String peak = DisplayHelper.getPeakRefreshRate();
        String min = DisplayHelper.getMinRefreshRate();
        if (adapter.useSecondaryValue) {
            if (!min.equals("-") && rate < Float.parseFloat(min)) {
                return;
            }
            DisplayHelper.setPeakRefreshRate(rate);
            adapter.summaryView.setText(adapter.context.getString(R.string.fast_mode) + " " + rate + " Hz");
        } else {
            if (!peak.equals("-") && rate > Float.parseFloat(peak)) {
                return;
            }
            DisplayHelper.setMinRefreshRate(rate);
            adapter.summaryView.setText(adapter.context.getString(R.string.out_mode) + " " + rate + " Hz");
        }
        for (PositionedHolder item : adapter.selectedItems) {
            item.holder.radioButton.setChecked(item.position == position);
        }
    }
}
