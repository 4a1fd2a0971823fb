/*
 * Holds one list row's card, icon, title, subtitle and the left and right frame containers, all
 * found once by their menu_* ids. It extends RecyclerView.ViewHolder directly rather than
 * BaseViewHolder, so ThemeAdapter's bind cast would reject it.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calvomex.samhelper.R;
import androidx.recyclerview.widget.RecyclerView;


final public class ThemeItemViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;

    public ThemeItemViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.menu_card);
        this.iconView = view.findViewById(R.id.menu_icon);
        this.titleText = view.findViewById(R.id.menu_title);
        this.subtitleText = view.findViewById(R.id.menu_subtitle);
        this.leftContainer = view.findViewById(R.id.menu_left_container);
        this.rightContainer =  view.findViewById(R.id.menu_right_container);
        view.findViewById(R.id.menu_right_icon);
    }
}
