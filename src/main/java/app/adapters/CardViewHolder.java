/*
 * Holds the single Material card view of a default list row, found by id once when the holder is
 * built.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.calvomex.samhelper.R;


public final class CardViewHolder extends BaseViewHolder {
    public final MaterialCardView cardView;

    public CardViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.cardview_default);
    }
}
