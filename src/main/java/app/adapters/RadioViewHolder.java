/*
 * Looks up the option label, the radio button and the clickable container of an item_option row
 * once, so RadioListAdapter can bind them without searching again.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvomex.samhelper.R;
import androidx.recyclerview.widget.RecyclerView;


public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RadioButton radioButton;
    public final LinearLayout container;

    public RadioViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.text_view_option);
        radioButton = view.findViewById(R.id.item_radio_button);
        container = view.findViewById(R.id.list_item_view);
    }
}
