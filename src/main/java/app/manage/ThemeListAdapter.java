/*
 * Lists the entries of the static PhoneInfoFragment.items, so the count and the texts follow that
 * shared list. Position 15 alone gets the image card, whose click opens BarometerFragment through
 * FragmentOpenListener2; every other position shows the item's title and subtitle as text.
 */
package app.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.about.PhoneInfoFragment;

import com.google.android.material.card.MaterialCardView;

public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    public ThemeListAdapter(Context context) {

        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemViewType(int position) {

        // With 20 items, positions 0 to 14 and 16 to 19 are text cards and 15 is the image card;
        // with 15 or fewer items no image card appears, and the item at 15 is never shown as text.
        return (position != 15) ? 0 : 1;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new TextCardHolder(inflater.inflate(2131427397, parent, false));
        } else if (viewType == 1) {
            return new ImageCardHolder(inflater.inflate(2131427410, parent, false));
        } else {
            return new BaseHolder(inflater.inflate(2131427397, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ((TextCardHolder) holder).title.setText(PhoneInfoFragment.items.get(position).title);
            ((TextCardHolder) holder).subtitle.setText(PhoneInfoFragment.items.get(position).subtitle);

        } else {
            ((ImageCardHolder) holder).card.setOnClickListener(new FragmentOpenListener2(this));
        }
    }

    @Override
    public final int getItemCount() {

        return PhoneInfoFragment.items.size();
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }
    }

    public static final class ImageCardHolder extends BaseHolder {
        public MaterialCardView card;

        public ImageCardHolder(View view) {
            super(view);
            view.findViewById(2131230746);
            this.card = (MaterialCardView) view.findViewById(2131231031);
        }
    }

    /**
     * The text layout must contain both ids, since onBindViewHolder sets text on them without null
     * checks.
     */
    public static final class TextCardHolder extends BaseHolder {
        public TextView title;
        public TextView subtitle;

        public TextCardHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(2131231030);
            this.subtitle = (TextView) view.findViewById(2131231029);
        }
    }
}
