package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Card row for LabsAdapter mode 0, view type 1. Only the card is kept, and its click is set on
 * bind.
 */
public final class MaterialCardHolder extends BaseHolder {
    public final MaterialCardView materialCard;

    public MaterialCardHolder(View view) {
        super(view);
        TextView switchText = view.findViewById(2131230746);
        materialCard = view.findViewById(2131231042);
    }
}
