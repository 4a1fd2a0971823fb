package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * The views are looked up once here, so binding does not search the view tree again.
 */
public final class AppCardHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public final FrameLayout leftPanel;
    public final FrameLayout rightPanel;

    public AppCardHolder(View view) {
        super(view);
        cardView = view.findViewById(2131231044);
        icon = view.findViewById(2131231445);
        title = view.findViewById(2131231443);
        subtitle = view.findViewById(2131231444);
        leftPanel = view.findViewById(2131231029);
        rightPanel = view.findViewById(2131231030);
        view.findViewById(2131230929);
    }
}
