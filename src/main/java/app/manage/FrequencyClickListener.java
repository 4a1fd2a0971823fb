/*
 * Applies a tapped refresh rate from host.rates through DisplayHelper, then checks the radio
 * button of the tapped position, unchecks every other selection, and shows the new value in
 * host.titleView. A peak rate is accepted only when getPeakRefreshRate returns "-" or when it is
 * at least the current minimum. A minimum is accepted only when the peak is "-" or when it is at
 * most the peak. A tap that fails these checks changes nothing.
 */
package app.manage;

import android.annotation.SuppressLint;
import android.view.View;

import app.dialog.actions.DisplayHelper;

/**
 * Handles a click on one refresh-rate option. host.peakMode decides whether the click sets the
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
        if (host.peakMode) {
            // When the peak reads "-", the new peak is stored without comparing it to the minimum.
            if (DisplayHelper.getPeakRefreshRate().equals("-")) {
                DisplayHelper.setPeakRefreshRate(host.rates.get(position).floatValue());
                // Each selection's radio button is checked only when its position equals the
                // tapped one, so exactly the tapped row stays selected among the tracked
                // selections.
                for (FloatOptionsAdapter.SelectionItem selection : host.selections) {
                    selection.holder.radioButton.setChecked(this.position == selection.position);
                }
                this.host.titleView.setText(this.host.context.getString(R.string.max_) + " " + this.host.rates.get(this.position) + " Hz");
                return;
            } else if (host.rates.get(position).floatValue() >= Float.parseFloat(DisplayHelper.getMinRefreshRate())) {
                DisplayHelper.setPeakRefreshRate(host.rates.get(position).floatValue());
                for (FloatOptionsAdapter.SelectionItem selection : host.selections) {
                    selection.holder.radioButton.setChecked(this.position == selection.position);
                }
                this.host.titleView.setText(this.host.context.getString(R.string.max_) + " " + this.host.rates.get(this.position) + " Hz");
                return;
            } else {
                return;
            }
        }
        // When the peak reads "-", the minimum is stored with no upper bound.
        if (DisplayHelper.getPeakRefreshRate().equals("-")) {
            DisplayHelper.setMinRefreshRate(host.rates.get(position).floatValue());
            for (FloatOptionsAdapter.SelectionItem selection : host.selections) {
                selection.holder.radioButton.setChecked(this.position == selection.position);
            }
            this.host.titleView.setText(this.host.context.getString(R.string.min_) + " " + this.host.rates.get(this.position) + " Hz");
            return;
        }
        // Example: with a peak of "120", tapping 144 fails 144 <= 120 and nothing is changed.
        if (host.rates.get(position).floatValue() <= Float.parseFloat(DisplayHelper.getPeakRefreshRate())) {
            DisplayHelper.setMinRefreshRate(host.rates.get(position).floatValue());
            for (FloatOptionsAdapter.SelectionItem selection : host.selections) {
                selection.holder.radioButton.setChecked(this.position == selection.position);
            }
            this.host.titleView.setText(this.host.context.getString(R.string.min_) + " " + this.host.rates.get(this.position) + " Hz");
        }
    }
}
