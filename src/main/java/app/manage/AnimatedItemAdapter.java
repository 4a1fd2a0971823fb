/*
 * Shows each ItemModel as a card with a title, subtitle and looping Lottie animation, and wires
 * the model's click, long-click, highlight, scale and tint onto the row. A static flag in
 * RefreshRateFragment chooses the card layout when a holder is created. When that flag is false,
 * the first four rows hand their subtitle TextViews to static fields of RefreshRateFragment and
 * fill them from DisplayHelper. Tinting is passed to ColorFilterCallback, which receives this
 * adapter and the row position.
 */
package app.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.about.RefreshRateFragment;
import app.dialog.actions.DisplayHelper;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import model.ItemModel;

import java.util.ArrayList;

public final class AnimatedItemAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is held by reference: rows index it directly by position, and getItemCount reports
     * its current size.
     */
    public ArrayList<ItemModel> items;
    public LayoutInflater inflater;

    public AnimatedItemAdapter(Context context, ArrayList<ItemModel> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The flag is read only when a holder is created, so holders made earlier keep their
        // layout if it changes. Both layouts must contain the four ids that ItemHolder looks up.
        if (RefreshRateFragment.RefreshRateRecognized) {
            view = this.inflater.inflate(R.layout.rding_li, parent, false);
        } else {
            view = this.inflater.inflate(R.layout.settings_card_layout, parent, false);
        }
        return new ItemHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        // There is a single view type, so any recyclable holder can be reused for any row.
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.titleElement.setText(this.items.get(position).title);
        itemHolder.subTitleElement.setText(this.items.get(position).subtitle);
        itemHolder.lottieAnimation.setAnimation(this.items.get(position).animation);
        itemHolder.lottieAnimation.playAnimation();
        // A repeat count of -1 is ValueAnimator.INFINITE and a repeat mode of 2 is REVERSE, so the
        // animation plays back and forth without end.
        itemHolder.lottieAnimation.setRepeatCount(-1);
        itemHolder.lottieAnimation.setCacheComposition(true);
        itemHolder.lottieAnimation.setRepeatMode(2);
        itemHolder.lottieAnimation.setRenderMode(RenderMode.HARDWARE);
        itemHolder.lottieAnimation.setAlpha(1.0f);
        itemHolder.positionLayout.setOnClickListener(this.items.get(position).clickListener);
        // The listener is set on every bind, including null, so a recycled holder never keeps a
        // long-click listener from an earlier row.
        if (this.items.get(position).longClickListener != null) {
            itemHolder.positionLayout.setOnLongClickListener(this.items.get(position).longClickListener);
        } else {
            itemHolder.positionLayout.setOnLongClickListener(null);
        }
        // The else branch restores the colors captured from the layout, which undoes the info
        // color a recycled holder may still show.
        if (this.items.get(position).highlighted) {
            itemHolder.subTitleElement.setTextColor(this.context.getColor(R.color.info));
        } else {
            itemHolder.subTitleElement.setTextColor(itemHolder.subTitleColors);
        }
        // In this layout, rows 0 to 3 are fixed slots whose subtitles RefreshRateFragment updates
        // through static fields. The order of items must match these slots, and their holders are
        // never recycled for another row.
        if (!RefreshRateFragment.RefreshRateRecognized) {
            if (position <= 3) {
                itemHolder.setIsRecyclable(false);
            }
            if (position == 0) {
                RefreshRateFragment.modeCounter = itemHolder.subTitleElement;
                RefreshRateFragment.setModeCounterText();
                // Row 0's animation gets zero width with weight 1, so it fills the free width of
                // its LinearLayout parent, and a height of 270 pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 270);
                params.weight = 1.0f;
                itemHolder.lottieAnimation.setLayoutParams(params);
            } else if (position == 1) {
                RefreshRateFragment.refreshRateCounter = itemHolder.subTitleElement;
                RefreshRateFragment.refreshRateCounter.setText(RefreshRateFragment.getRefreshRate());
            } else if (position == 2) {
                RefreshRateFragment.consumersRatedMetricDesc = itemHolder.subTitleElement;
                RefreshRateFragment.consumersRatedMetricDesc.setText(DisplayHelper.getDisplaySummary(this.context));
            } else if (position == 3) {
                RefreshRateFragment.screenAnimationRatingCounter = itemHolder.subTitleElement;
                // The scale is shown with Float.toString, so a scale of 1 reads "1.0".
                RefreshRateFragment.screenAnimationRatingCounter.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
            }
        }
        itemHolder.lottieAnimation.setScaleX(this.items.get(position).scale);
        itemHolder.lottieAnimation.setScaleY(this.items.get(position).scale);
        // A tintColor of 0 adds no callback. The "**" key path matches every layer, so the filter
        // from ColorFilterCallback applies to the whole animation.
        if (this.items.get(position).tintColor != 0) {
            LottieAnimationView lottieAnimationView = itemHolder.lottieAnimation;
            KeyPath keyPath = new KeyPath("**");
            ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
            ColorFilterCallback colorFilterCallback = new ColorFilterCallback(this, position);
            lottieAnimationView.addValueCallback(keyPath, colorFilter, colorFilterCallback);
        }
    }

    /**
     * Holds the four views found by id in either card layout, and the subtitle's layout colors.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout positionLayout;
        public LottieAnimationView lottieAnimation;
        public TextView titleElement;
        public TextView subTitleElement;
        public ColorStateList subTitleColors;

        public ItemHolder(View itemView) {
            super(itemView);
            this.positionLayout = (LinearLayout) itemView.findViewById(R.id.navigation_one);
            this.lottieAnimation = (LottieAnimationView) itemView.findViewById(R.id.navigation_two);
            this.titleElement = (TextView) itemView.findViewById(R.id.navigation_three);
            this.subTitleElement = (TextView) itemView.findViewById(R.id.navigation_four);
            // The colors are taken once, while the holder still has the layout's own values,
            // before any bind changes them.
            this.subTitleColors = this.subTitleElement.getTextColors();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
