/*
 * Holds the card, title, subtitle and SwitchCompat toggle of a switch row, looked up once here so
 * binding code can set texts and the toggle state without repeated lookups. It extends
 * RecyclerView.ViewHolder directly, not BaseViewHolder.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.calvomex.samhelper.R;
import androidx.recyclerview.widget.RecyclerView;


public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final TextView subtitleText;
    public final SwitchCompat toggle;
    public final TextView titleText;

    public SwitchViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.switch_card);
        this.titleText = view.findViewById(R.id.switch_title);
        this.subtitleText = view.findViewById(R.id.switch_subtitle);
        this.toggle = view.findViewById(R.id.switch_toggle);
    }
}
