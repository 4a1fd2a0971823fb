package app.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.actions.AppUtils;
import app.model.OverlayItem;

/**
 * Lists icon pack overlays from items, one row per entry, all built from the same layout;
 * getItemViewType always returns 0.
 */
public final class IconPackAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList<OverlayItem> items;
    public Context context;

    public IconPackAdapter(Context context, ArrayList<OverlayItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(2131427411, parent, false);
        return new IconPackViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listeners capture the position as it is at bind time, so they keep pointing at that
        // index even if items changes afterwards.
        final IconPackViewHolder rowHolder = (IconPackViewHolder)holder;
        // A missing APK or thumbnail asset only logs the exception. The row still gets its title
        // and subtitle, and the image view is cleared.
        try {
            Bitmap bitmap = AppUtils.loadApkBitmap(AppUtils.getApkPath(context, items.get(position).packageName), "assets/preview/thumbnail_iconpack.jpg");
            rowHolder.thumbnail.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            rowHolder.thumbnail.setImageDrawable(null);
        }

        rowHolder.title.setText(items.get(position).name);
        rowHolder.subtitle.setText(items.get(position).packageName);

        rowHolder.card
                .setOnClickListener(
                        new ThemeMenuListener(this, rowHolder, position));

        rowHolder.firstAction
                .setOnClickListener(
                        new ThemeDirectoryListener(this, position));

        rowHolder.secondAction
                .setOnClickListener(
                        new ThemeExportListener(this, position));

        // Tagging the card with the package name lets code that holds only the view find its
        // overlay.
        rowHolder.card.setTag(items.get(position).packageName);
    }

    public static final class IconPackViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView thumbnail;
        public FrameLayout firstAction;
        public FrameLayout secondAction;
        public TextView title;
        public TextView subtitle;

        /**
         * Each id must exist in the inflated layout. A missing one leaves its field null, and
         * binding then throws.
         */
        public IconPackViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(2131231033);
            thumbnail = itemView.findViewById(2131231372);
            title = itemView.findViewById(2131231370);
            subtitle = itemView.findViewById(2131231371);
            firstAction = itemView.findViewById(2131231015);
            secondAction = itemView.findViewById(2131231016);
            // looked up but not kept
            itemView.findViewById(2131230927);
        }
    }

}
