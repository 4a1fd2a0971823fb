/*
 * Holds the phone info card for LabsAdapter mode 0, whose MaterialCardView gets its click listener
 * at bind time.
 */
package app.adapters;

import com.calvomex.samhelper.R;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardHolder extends BaseHolder {
    public final MaterialCardView materialCard;

    public MaterialCardHolder(View view) {
        super(view);
        view.findViewById(R.id.phone_info_card_text);
        materialCard = view.findViewById(R.id.phone_info_card);
    }
}
