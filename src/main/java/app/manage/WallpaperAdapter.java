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
 * Lists wallpaper overlays from items, one row per entry, all built from the same layout;
 * getItemViewType always returns 0.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList<OverlayItem> items;
    public Context context;

    public WallpaperAdapter(Context context, ArrayList<OverlayItem> items) {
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
        View view = inflater.inflate(2131427411, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listeners capture the position as it is when the row is bound, not where the item
        // later sits in items.
        final WallpaperViewHolder rowHolder = (WallpaperViewHolder)holder;
        // If the APK path or the wallpaper thumbnail cannot be loaded, the exception is only
        // logged. The image view is cleared, while the text fields are still set.
        try {
            Bitmap bitmap = AppUtils.loadApkBitmap(AppUtils.getApkPath(context, items.get(position).packageName), "assets/preview/thumbnail_wallpaper.jpg");
            rowHolder.thumbnail.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            rowHolder.thumbnail.setImageDrawable(null);
        }

        rowHolder.title.setText(items.get(position).name);
        rowHolder.subtitle.setText(items.get(position).packageName);

        rowHolder.card
                .setOnClickListener(
                        new WallpaperMenuListener(this, rowHolder, position));

        rowHolder.firstAction
                .setOnClickListener(
                        new WallpaperDirectoryListener(this, position));

        rowHolder.secondAction
                .setOnClickListener(
                        new WallpaperExportListener(this, position));

        // The card carries the package name as its tag, so the view alone identifies its overlay.
        rowHolder.card.setTag(items.get(position).packageName);
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;
        public FrameLayout firstAction;
        public FrameLayout secondAction;

        /**
         * Every id must be present in the inflated layout. Otherwise its field stays null and
         * binding throws.
         */
        public WallpaperViewHolder(View itemView) {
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
