/*
 * Lists refresh-rate options as radio rows and checks the one equal to the device's current peak
 * or minimum rate, depending on useSecondaryValue. The options come from SettingsList, and the rr
 * preference replaces them when it is set. Each bind records its holder and position and wires the
 * row to RateOptionClickListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

import device.DeviceUtils;
import app.ui.SettingsList;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.DisplayHelper;
import android.view.ViewGroup;

public final class RadioListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final boolean useSecondaryValue;
    public final TextView summaryView;
    public final LayoutInflater inflater;
    public final SettingsList values = new SettingsList(this);
    /**
     * Receives one PositionedHolder per bind until it has as many entries as there are values.
     */
    public final ArrayList<PositionedHolder> selectedItems = new ArrayList<>();

    public RadioListAdapter(SamHelper context, boolean useSecondaryValue, TextView summaryView) {
        this.context = context;
        this.useSecondaryValue = useSecondaryValue;
        this.summaryView = summaryView;
        this.inflater = LayoutInflater.from(context);
        selectedItems.clear();
        // Stored values are separated by "/"
        if (!DeviceUtils.isNullOrEmpty((String) PrefsHelper.get(context, "rr", ""))) {
            values.clear();
            String pref = (String) PrefsHelper.get(context, "rr", "");
            ArrayList<Float> list = new ArrayList<>();
            // For rr = "60/90/120" the values become 60.0, 90.0 and 120.0. A part that is not a
            // number makes parseFloat throw NumberFormatException.
            for (String part : pref.split("/")) {
                list.add(Float.parseFloat(part));
            }
            values.addAll(list);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        return values.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioViewHolder radioHolder = (RadioViewHolder) holder;
        // Once the list reaches values.size(), later binds, including rebinds of the same rows,
        // add nothing more.
        if (selectedItems.size() != values.size()) {
            selectedItems.add(new PositionedHolder(radioHolder, position));
        }
        // The match compares strings, so the current rate must be in Float.toString form: 120.0f
        // matches "120.0" but not "120".
        boolean selected = (useSecondaryValue
                ? DisplayHelper.getPeakRefreshRate().equals(String.valueOf(values.get(position)))
                : DisplayHelper.getMinRefreshRate().equals(String.valueOf(values.get(position))));
        if (selected) {
            radioHolder.radioButton.setChecked(true);
        }
        String value = String.valueOf(values.get(position));
        // Whole numbers lose their ".0", so 120.0 is shown as 120 while 59.94 stays as it is.
        if (value.endsWith(".0")) {
            value = value.replace(".0", "");
        }
        radioHolder.titleView.setText(value);
        radioHolder.container.setOnClickListener(new com.google.android.material.datepicker.RateOptionClickListener(this, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new RadioViewHolder(inflater.inflate(R.layout.item_option, recyclerView, false));
    }
}
