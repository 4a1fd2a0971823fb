/*
 * Feeds a RecyclerView with one kind of row, chosen once by listType for the whole list: installed
 * apps, ApplicationInfo apps, animated display cards, icon-pack, theme and wallpaper overlays, or
 * icon switches. onCreateViewHolder inflates the layout for that kind. onBindViewHolder casts both
 * the holder and the item to the classes that kind needs, so items must hold only that kind's
 * element type. Each bind gives the row new click listeners that carry this adapter and the row
 * position, and they read the item back from items when tapped. Display cards also hand their
 * summary views to static fields of DisplaySettingsFragment.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;
import java.util.Objects;

import device.DeviceUtils;
import app.items.DisplayItem;
import models.AppItem;
import models.OverlayItem;
import app.items.IconItem;
import app.ui.DisplaySettingsFragment;
import app.dialog.actions.AppUtils;
import app.dialog.actions.DisplayHelper;
import android.view.ViewGroup;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Element type by kind: 0 is AppItem, 1 is ApplicationInfo, 2 is DisplayItem, 4 is IconItem,
     * and 3, 5 and any other value are OverlayItem.
     */
    public final int listType;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * The list passed to the constructor, not a copy. The listeners index it by their stored
     * position, and an element of the wrong class makes the casts in onBindViewHolder throw
     * ClassCastException.
     */
    public final ArrayList items;

    public AppListAdapter(Context context, ArrayList data, int listType) {
        this.listType = listType;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = data;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Every row reports the same view type because the layout depends only on listType, so any
     * holder can be recycled into any row of this list.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (listType) {
            case 0: {
                AppViewHolder holder = (AppViewHolder) viewHolder;
                holder.iconCard.setScaleX(0.7f);
                holder.iconCard.setScaleY(0.7f);
                holder.iconCard.setBackgroundResource(R.drawable.oval_bg);
                // A package uninstalled before this bind shows the default icon.
                try {
                    holder.iconView.setImageDrawable(SamHelper.activity.getPackageManager().getApplicationIcon(((AppItem) items.get(position)).packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    holder.iconView.setImageDrawable(SamHelper.activity.getPackageManager().getDefaultActivityIcon());
                }
                holder.labelView.setText(((AppItem) items.get(position)).label);
                holder.packageView.setText(((AppItem) items.get(position)).packageName);
                // The card opens the app's popup menu; the first container uses action 0 (launch)
                // and the second uses action 1 (settings).
                holder.cardView.setOnClickListener(new AppPopupClickListener(this, holder, position));
                holder.firstContainer.setOnClickListener(new ActionClickListener(this, position, 0));
                holder.secondContainer.setOnClickListener(new ActionClickListener(this, position, 1));
                holder.cardView.setTag(((AppItem) items.get(position)).packageName);
                return;
            }
            case 1: {
                AppViewHolder holder = (AppViewHolder) viewHolder;
                // Here the icon and the label come straight from the PackageManager, using the
                // ApplicationInfo stored at this position.
                Drawable icon = context.getPackageManager().getApplicationIcon((ApplicationInfo) items.get(position));
                Bitmap bitmap;
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                } else {
                    // Render non-bitmap icons into a bitmap of their intrinsic size
                    bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A drawable's bounds start empty, so without setBounds covering the whole
                    // canvas nothing would be drawn. The icon needs a positive intrinsic width and
                    // height, since createBitmap accepts no other sizes.
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                }
                holder.iconView.setImageBitmap(bitmap);
                holder.labelView.setText((String) SamHelper.activity.getPackageManager().getApplicationLabel((ApplicationInfo) items.get(position)));
                holder.packageView.setText(((ApplicationInfo) items.get(position)).packageName);
                // Card taps go to IconMenuClickListener in mode 0 and the containers to
                // FontClickListener actions 0 and 1. The overlay kinds below pass modes 1, 3 and 4
                // instead.
                holder.cardView.setOnClickListener(new IconMenuClickListener(this, holder, position, 0));
                holder.firstContainer.setOnClickListener(new FontClickListener(this, position, 0));
                holder.secondContainer.setOnClickListener(new FontClickListener(this, position, 1));
                holder.cardView.setTag(((ApplicationInfo) items.get(position)).packageName);
                return;
            }
            case 2: {
                // Display cards take their text resources, animation and click handlers from the
                // DisplayItem at this position.
                AnimatedViewHolder holder = (AnimatedViewHolder) viewHolder;
                DisplayItem item = (DisplayItem) items.get(position);
                holder.titleView.setText(item.titleRes);
                TextView summaryView = holder.subtitleView;
                summaryView.setText(item.summaryRes);
                LottieAnimationView animationView = holder.animationView;
                animationView.setAnimation(item.animationRes);
                // The repeat settings also apply to the animation already started: INFINITE with
                // REVERSE plays it forward, then backward, without end.
                animationView.playAnimation();
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.setCacheComposition(true);
                animationView.setRepeatMode(LottieDrawable.REVERSE);
                animationView.setRenderMode(RenderMode.HARDWARE);
                animationView.setAlpha(1.0f);
                // The listener is set on every bind, so a null clickListener replaces whatever
                // listener a recycled row had.
                holder.container.setOnClickListener(item.clickListener);
                // The long-click listener is optional per item; a recycled row drops the one it had.
                if (item.longClickListener != null) {
                    holder.container.setOnLongClickListener(item.longClickListener);
                } else {
                    holder.container.setOnLongClickListener(null);
                }
                // Highlighted items use color_highlight. Other items get back the holder's saved
                // subtitle colours, so a recycled row loses any earlier highlight.
                if (item.highlighted) {
                    summaryView.setTextColor(context.getColor(R.color.color_highlight));
                } else {
                    summaryView.setTextColor(holder.subtitleColors);
                }
                // The first four cards publish their summary views so their values can be updated later
                if (!DisplaySettingsFragment.subSettingsOpen) {
                    // Only positions 0 to 3 store their summary views in static fields, so their
                    // holders are not reused for other rows. With the alternate layout nothing is
                    // stored, and those fields keep their earlier values.
                    if (position <= 3) holder.setIsRecyclable(false);
                    if (position == 0) {
                        DisplaySettingsFragment.screenModeText = summaryView;
                        // updateScreenModeText fills the view that was just stored, so the
                        // assignment has to come first.
                        DisplaySettingsFragment.updateScreenModeText();
                        // A width of 0 with weight 1 makes the animation take the space left over
                        // in a LinearLayout parent; the height is 270 pixels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 270);
                        params.weight = 1.0f;
                        animationView.setLayoutParams(params);
                    } else if (position == 1) {
                        DisplaySettingsFragment.refreshRateText = summaryView;
                        summaryView.setText(DisplaySettingsFragment.getRefreshRateSummary());
                    } else if (position == 2) {
                        DisplaySettingsFragment.statusText = summaryView;
                        summaryView.setText(DisplayHelper.getDisplaySummary(context));
                    } else if (position == 3) {
                        DisplaySettingsFragment.animationScaleText = summaryView;
                        // Float.toString always shows at least one decimal, so a scale of 1.0f
                        // reads "1.0" and 0.5f reads "0.5".
                        summaryView.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
                    }
                }
                // The scale is set again on each bind, so a recycled view never keeps another
                // item's size.
                animationView.setScaleX(item.scale);
                animationView.setScaleY(item.scale);
                // A tintColor of 0 means no tint, and such items add no colour callback.
                if (item.tintColor != 0) {
                    // The "**" key path matches every key path in the composition. The callback
                    // looks up the colour resource through context each time Lottie asks it for a
                    // value.
                    KeyPath keyPath = new KeyPath("**");
                    ColorFilter filter = LottieProperty.COLOR_FILTER;
                    // Every layer is drawn in the item's tint colour.
                    SimpleLottieValueCallback<ColorFilter> callback = frameInfo -> new PorterDuffColorFilter(context.getColor(item.tintColor), PorterDuff.Mode.SRC_ATOP);
                    animationView.addValueCallback(keyPath, filter, callback);
                }
                return;
            }
            case 3: {
                AppViewHolder holder = (AppViewHolder) viewHolder;
                try {
                    // The preview comes from an asset inside the overlay's APK. Any failure is
                    // logged and leaves the row without an image.
                    holder.previewView.setImageBitmap(AppUtils.loadApkBitmap(AppUtils.getApkPath(context, ((OverlayItem) items.get(position)).packageName),
                            "assets/preview/thumbnail_iconpack.jpg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the image keeps a recycled row from showing the preview of a
                    // different overlay.
                    holder.previewView.setImageDrawable(null);
                }
                // The name and package are set after the preview attempt, whether or not it
                // succeeded, so the row always gets its text.
                holder.labelView.setText(((OverlayItem) items.get(position)).name);
                holder.packageView.setText(((OverlayItem) items.get(position)).packageName);
                // Card mode 1 and IconPackClickListener actions 0 and 1 handle taps here.
                holder.cardView.setOnClickListener(new IconMenuClickListener(this, holder, position, 1));
                holder.firstContainer.setOnClickListener(new IconPackClickListener(this, position, 0));
                holder.secondContainer.setOnClickListener(new IconPackClickListener(this, position, 1));
                holder.cardView.setTag(((OverlayItem) items.get(position)).packageName);
                return;
            }
            case 4: {
                // Icon switch rows hold IconItem objects and use the switch_row layout.
                SwitchViewHolder holder = (SwitchViewHolder) viewHolder;
                TextView summaryView = holder.subtitleText;
                String title;
                // An empty label hides the summary and uses the raw key as the title. Otherwise
                // the label is the title and the key appears as the summary.
                if (((IconItem) items.get(position)).label.equals("")) {
                    summaryView.setVisibility(View.GONE);
                    title = ((IconItem) items.get(position)).key;
                } else {
                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setText(((IconItem) items.get(position)).key);
                    title = ((IconItem) items.get(position)).label;
                }
                holder.titleText.setText(title);
                // The secure setting icon_blacklist is read on every bind and split on commas, so
                // the switch reflects the setting's current value.
                ArrayList list = DeviceUtils.split(DeviceUtils.getSecureSetting("icon_blacklist"), ",");
                String key = ((IconItem) items.get(position)).key;
                boolean blacklisted = false;
                for (Object entry : list) {
                    // The comparison is exact and case-sensitive, and it stops at the first match.
                    if (Objects.equals((String) entry, key)) {
                        blacklisted = true;
                        break;
                    }
                }
                IconItem item = (IconItem) items.get(position);
                // On Samsung the seconds setting works the other way round
                boolean samsungSeconds = item.key.equals("slimindicator_show_seconds")
                        && DeviceUtils.getManufacturer().toUpperCase().equals("SAMSUNG");
                // Worked cases: an ordinary key that is absent from the list gives checked = true,
                // and one that is present gives false. When samsungSeconds is true the result
                // flips: present gives true and absent gives false.
                boolean checked = blacklisted ? samsungSeconds : !samsungSeconds;
                holder.toggle.setChecked(checked);
                holder.cardView.setOnClickListener(new IconMenuClickListener(this, position, holder));
                return;
            }
            case 5: {
                // Theme overlays follow the same flow as kind 3, but use thumbnail.jpg, card mode
                // 3 and ThemeClickListener.
                AppViewHolder holder = (AppViewHolder) viewHolder;
                try {
                    holder.previewView.setImageBitmap(AppUtils.loadApkBitmap(AppUtils.getApkPath(context, ((OverlayItem) items.get(position)).packageName),
                            "assets/preview/thumbnail.jpg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.previewView.setImageDrawable(null);
                }
                holder.labelView.setText(((OverlayItem) items.get(position)).name);
                holder.packageView.setText(((OverlayItem) items.get(position)).packageName);
                holder.cardView.setOnClickListener(new IconMenuClickListener(this, holder, position, 3));
                holder.firstContainer.setOnClickListener(new ThemeClickListener(this, position, 0));
                holder.secondContainer.setOnClickListener(new ThemeClickListener(this, position, 1));
                holder.cardView.setTag(((OverlayItem) items.get(position)).packageName);
                return;
            }
            default: {
                // Any other listType is handled as wallpaper overlays, using
                // thumbnail_wallpaper.jpg, card mode 4 and WallpaperClickListener.
                AppViewHolder holder = (AppViewHolder) viewHolder;
                try {
                    holder.previewView.setImageBitmap(AppUtils.loadApkBitmap(AppUtils.getApkPath(context, ((OverlayItem) items.get(position)).packageName),
                            "assets/preview/thumbnail_wallpaper.jpg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.previewView.setImageDrawable(null);
                }
                holder.labelView.setText(((OverlayItem) items.get(position)).name);
                holder.packageView.setText(((OverlayItem) items.get(position)).packageName);
                holder.cardView.setOnClickListener(new IconMenuClickListener(this, holder, position, 4));
                holder.firstContainer.setOnClickListener(new WallpaperClickListener(this, position, 0));
                holder.secondContainer.setOnClickListener(new WallpaperClickListener(this, position, 1));
                holder.cardView.setTag(((OverlayItem) items.get(position)).packageName);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Only listType decides the holder, since viewType is always 0. Kinds 0, 1, 3, 5 and any
        // other value share app_row with AppViewHolder, and kind 4 uses switch_row with
        // SwitchViewHolder.
        switch (listType) {
            case 0:
                return new AppViewHolder(inflater.inflate(R.layout.app_row, recyclerView, false));
            case 1:
                return new AppViewHolder(inflater.inflate(R.layout.app_row, recyclerView, false));
            case 2:
                // The layout is chosen when a holder is created, so changing subSettingsOpen
                // later does not affect holders already made.
                return DisplaySettingsFragment.subSettingsOpen
                        ? new AnimatedViewHolder(inflater.inflate(R.layout.display_card_alternate, recyclerView, false))
                        : new AnimatedViewHolder(inflater.inflate(R.layout.display_card, recyclerView, false));
            case 3:
                return new AppViewHolder(inflater.inflate(R.layout.app_row, recyclerView, false));
            case 4:
                return new SwitchViewHolder(inflater.inflate(R.layout.switch_row, recyclerView, false));
            case 5:
                return new AppViewHolder(inflater.inflate(R.layout.app_row, recyclerView, false));
            default:
                return new AppViewHolder(inflater.inflate(R.layout.app_row, recyclerView, false));
        }
    }
}
