/*
 * Holds the blank card at ThemeAdapter position 4. Binding sets its title to R.string.ablank and
 * stores the card as secondCardView, which action 7 animates when a package is not found.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.calvomex.samhelper.R;

final public class TextCardViewHolder extends BaseViewHolder {
    public final MaterialCardView cardView;
    public final TextView titleText;

    public TextCardViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.text_card);
        this.titleText = view.findViewById(R.id.text_card_title);
    }
}
