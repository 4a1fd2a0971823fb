package app.manage;

import android.annotation.SuppressLint;
import android.view.View;

import app.dialog.actions.DisplayHelper;

/**
 * Handles a click on one refresh-rate option. host.multiSelect decides whether the click sets the
 * peak rate or the minimum rate.
 */
public final class FrequencyClickListener implements View.OnClickListener {
    public final FloatOptionsAdapter host;
    public final int position;

    public FrequencyClickListener(FloatOptionsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onClick(View view) {
        FloatOptionsAdapter host = this.host;
        if (host.multiSelect) {
            // A peak of "-" is treated as unset, so the chosen peak is applied without comparing
            // it to the minimum.
            if (DisplayHelper.getPeakRefreshRate().equals("-")) {
                DisplayHelper.setPeakRefreshRate(host.sizes.get(position).floatValue());
                FloatOptionsAdapter host2 = this.host;
                // Checks only the clicked option and unchecks the rest, so the buttons act as a
                // radio group.
                for (FloatOptionsAdapter.SelectionItem selections : host2.selections) {
                    selections.holder.radioButton.setChecked(this.position == selections.position);
                }
                this.host.titleView.setText(this.host.context.getString(R.string.max_) + " " + this.host.sizes.get(this.position) + " Hz");
                return;
            } else if (host.sizes.get(position).floatValue() >= Float.parseFloat(DisplayHelper.getMinRefreshRate())) {
                DisplayHelper.setPeakRefreshRate(host.sizes.get(position).floatValue());
                FloatOptionsAdapter host3 = this.host;
                for (FloatOptionsAdapter.SelectionItem selections2 : host3.selections) {
                    selections2.holder.radioButton.setChecked(this.position == selections2.position);
                }
                this.host.titleView.setText(this.host.context.getString(R.string.max_) + " " + this.host.sizes.get(this.position) + " Hz");
                return;
            } else {
                return;
            }
        }
        // In minimum mode, an unset peak lets any minimum through.
        if (DisplayHelper.getPeakRefreshRate().equals("-")) {
            DisplayHelper.setMinRefreshRate(host.sizes.get(position).floatValue());
            FloatOptionsAdapter host4 = this.host;
            for (FloatOptionsAdapter.SelectionItem selections3 : host4.selections) {
                selections3.holder.radioButton.setChecked(this.position == selections3.position);
            }
            this.host.titleView.setText(this.host.context.getString(R.string.min_) + " " + this.host.sizes.get(this.position) + " Hz");
            return;
        }
        // The minimum may not exceed the peak. For example, with a peak of 90, choosing 120 is
        // ignored and choosing 60 is applied.
        if (host.sizes.get(position).floatValue() <= Float.parseFloat(DisplayHelper.getPeakRefreshRate())) {
            DisplayHelper.setMinRefreshRate(host.sizes.get(position).floatValue());
            FloatOptionsAdapter host5 = this.host;
            for (FloatOptionsAdapter.SelectionItem selections4 : host5.selections) {
                selections4.holder.radioButton.setChecked(this.position == selections4.position);
            }
            this.host.titleView.setText(this.host.context.getString(R.string.min_) + " " + this.host.sizes.get(this.position) + " Hz");
        }
    }
}
