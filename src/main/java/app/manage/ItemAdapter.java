/*
 * Serves four fixed cards, each at its own position with its own layout and view type, and wires
 * each card's click to a separate listener. getItemViewType maps positions 0 to 3 to the same
 * number and anything else to 4; onCreateViewHolder turns that type into a layout;
 * onBindViewHolder reads the type back from the holder to choose the listener. Within this class
 * only the length of items is used.
 */
package app.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.CardHolder> {
    public String[] items = null;
    public Context context;
    public LayoutInflater inflater;

    public ItemAdapter(Context context) {

        this.context = context;

        inflater = LayoutInflater.from(context);

        // Size 4 sets the card count. The loop indexes with counter before ++counter raises it, so
        // slots 0 to 2 get item1 to item3 and slot 3 stays null.
        items = new String[4];

        int counter = 0;

        while (counter < 3) {

            items[counter] = "item" + ++counter;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CardHolder(inflater.inflate(2131427402, parent, false));
        } else if (viewType == 1) {
            return new CardHolder(inflater.inflate(2131427400, parent, false));
        } else if (viewType == 2) {
            return new CardHolder(inflater.inflate(2131427401, parent, false));
        } else if (viewType == 3) {
            return new CardHolder(inflater.inflate(2131427403, parent, false));
        } else {
            return new CardHolder(inflater.inflate(2131427406, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(ItemAdapter.CardHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Only the first card's icon gets an animation, run with a linear interpolator for a
        // constant rate; it starts again each time this card is bound.
        if (viewType == 0) {
            holder.card.setOnClickListener(new PageOneClickListener(this));
            ImageView manageIcon = (ImageView) holder.itemView.findViewById(2131230998);
            LinearInterpolator interpolator = new LinearInterpolator();
            Animation rotate = AnimationUtils.loadAnimation(this.context, 2130772007);
            rotate.setInterpolator(interpolator);
            manageIcon.startAnimation(rotate);

        } else if (viewType == 1) {
            holder.card.setOnClickListener(new PageTwoClickListener(this));
        } else if (viewType == 2) {
            holder.card.setOnClickListener(new PageThreeClickListener(this));
        } else if (viewType == 3) {
            // The fourth card opens PhoneInfoFragment; a holder of type 4 is left without any
            // click listener.
            holder.card.setOnClickListener(new FragmentOpenListener(this));
        }
    }

    @Override
    public final int getItemCount() {

        return items.length;
    }

    /**
     * Each layout chosen for types 0 to 3 must contain a MaterialCardView with this id, because
     * onBindViewHolder calls setOnClickListener on card without a null check.
     */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;

        public CardHolder(View view) {
            super(view);
            this.card = (MaterialCardView) view.findViewById(2131230996);
        }
    }
}
