/*
 * Caches the views of one card-style row for an adapter: a card, an icon, a title and subtitle,
 * and left and right frame containers, each found by id once when the holder is built.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calvomex.samhelper.R;


public final class FontViewHolder extends BaseViewHolder {
    public final CardView cardView;
    public final ImageView iconView;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final TextView subtitleView;
    public final TextView titleView;

    public FontViewHolder(View view) {
        super(view);
        // Each field is looked up by id in the inflated row; an id missing from that layout leaves
        // the field null.
        this.cardView = view.findViewById(R.id.cardview_overlay);
        this.iconView = view.findViewById(R.id.overlay_icon);
        this.titleView = view.findViewById(R.id.overlay_title);
        this.subtitleView = view.findViewById(R.id.overlay_subtitle);
        this.leftContainer = view.findViewById(R.id.overlay_left_container);
        this.rightContainer = view.findViewById(R.id.overlay_right_container);
        view.findViewById(R.id.overlay_holder);
    }
}
