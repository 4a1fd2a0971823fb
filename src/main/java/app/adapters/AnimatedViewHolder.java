/*
 * Holds the views of one animated list row so an adapter can bind them without repeated lookups: a
 * Lottie animation view, a container layout, and title and subtitle text views, each found by id
 * once in the constructor.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvomex.samhelper.R;


public final class AnimatedViewHolder extends BaseViewHolder {
    public final LottieAnimationView animationView;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final TextView titleView;
    // The subtitle's colours from the layout, for rows that are not highlighted.
    public final ColorStateList subtitleColors;

    public AnimatedViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.animated_layout_container);
        this.animationView = view.findViewById(R.id.animation_view);
        this.titleView = view.findViewById(R.id.animated_text1);
        this.subtitleView = view.findViewById(R.id.animated_text2);
        // Read only after subtitleView is assigned, and before any binding can change the text
        // colour, so the value is what the inflated layout set.
        this.subtitleColors = subtitleView.getTextColors();
    }
}
