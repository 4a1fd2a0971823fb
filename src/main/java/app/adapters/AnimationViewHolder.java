/*
 * Caches the views of a card row: the card, a Lottie animation, three text views, three frame
 * containers and a divider. Each view is looked up once by ID in the constructor, so binding code
 * can reach them without searching again. The fields are final, so a holder stays tied to the view
 * it was built with. An ID missing from the inflated layout leaves its field null.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvomex.samhelper.R;
import androidx.recyclerview.widget.RecyclerView;


public final class AnimationViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final FrameLayout leftContainer;
    public final FrameLayout middleContainer;
    public final FrameLayout rightContainer;
    public final View divider;

    public AnimationViewHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.card_view);
        animationView = view.findViewById(R.id.animation_view);
        titleView = view.findViewById(R.id.text_view_title);
        subtitleView = view.findViewById(R.id.text_view_subtitle);
        detailView = view.findViewById(R.id.text_view_details);
        leftContainer = view.findViewById(R.id.first_container);
        middleContainer = view.findViewById(R.id.second_container);
        rightContainer = view.findViewById(R.id.third_container);
        divider = view.findViewById(R.id.divider);
    }
}
