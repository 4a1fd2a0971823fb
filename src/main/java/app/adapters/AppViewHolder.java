/*
 * Finds the views of an app_row once, so that AppListAdapter can fill any of its row kinds without
 * searching again.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calvomex.samhelper.R;
import androidx.recyclerview.widget.RecyclerView;


public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView iconView;
    // Theme, icon-pack and wallpaper rows show the package's preview in the icon's place.
    public final ImageView previewView;
    public final CardView iconCard;
    public final TextView labelView;
    public final TextView packageView;
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;

    public AppViewHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.card_view);
        iconView = view.findViewById(R.id.icon);
        // previewView and iconView point to the same ImageView, so setting a preview replaces the
        // icon.
        previewView = iconView;
        iconCard = view.findViewById(R.id.card_view_one);
        labelView = view.findViewById(R.id.text_view_label);
        packageView = view.findViewById(R.id.text_view_package);
        firstContainer = view.findViewById(R.id.first_container);
        // The second action area is the view with ID third_container, and AppListAdapter attaches
        // its second action listener to it.
        secondContainer = view.findViewById(R.id.third_container);
        view.findViewById(R.id.divider);
    }
}
