/*
 * Holds the views of one app card row, found once per holder by id: the card, its icon, title and
 * subtitle, and the left and right containers.
 */
package app.adapters;

import com.calvomex.samhelper.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


public final class AppCardHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public final FrameLayout leftPanel;
    public final FrameLayout rightPanel;

    /**
     * Each lookup runs once, when the holder is created, so binding code reads these fields
     * instead of searching the view tree again; an id absent from the inflated layout leaves its
     * field null.
     */
    public AppCardHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.app_card);
        icon = view.findViewById(R.id.app_card_icon);
        title = view.findViewById(R.id.app_card_title);
        subtitle = view.findViewById(R.id.app_card_subtitle);
        leftPanel = view.findViewById(R.id.app_card_left_container);
        rightPanel = view.findViewById(R.id.app_card_right_container);
        view.findViewById(R.id.app_card_holder);
    }
}
