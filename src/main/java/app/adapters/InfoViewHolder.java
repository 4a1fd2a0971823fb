/*
 * Holds the collapsible info card and its description text. ThemeAdapter stores both so
 * ThemeActionListener and LayoutResetRunnable can fill, resize, show and hide the card later.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.calvomex.samhelper.R;

public final class InfoViewHolder extends BaseViewHolder {
    public final MaterialCardView cardView;
    public final TextView descText;

    public InfoViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.info_card);
        this.descText = view.findViewById(R.id.info_desc);
    }


}
