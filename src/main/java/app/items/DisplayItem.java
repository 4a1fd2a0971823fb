package app.items;

import android.view.View;

/**
 * A card with a title, a summary and a Lottie animation, and the listeners of its click and long
 * click. The highlighted form colours the summary; the tinted form gives the animation a colour.
 */
public class DisplayItem {

    public final int titleRes;
    public final int summaryRes;
    public final int animationRes;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public final boolean highlighted;
    public final float scale;
    public final int tintColor;

    public DisplayItem(int titleRes, int summaryRes, int animationRes, View.OnClickListener clickListener,
            View.OnLongClickListener longClickListener, boolean highlighted, float scale) {
        this(titleRes, summaryRes, animationRes, clickListener, longClickListener, highlighted, scale, 0);
    }

    public DisplayItem(int titleRes, int summaryRes, int animationRes, View.OnClickListener clickListener,
            View.OnLongClickListener longClickListener, float scale, int tintColor) {
        this(titleRes, summaryRes, animationRes, clickListener, longClickListener, false, scale, tintColor);
    }

    private DisplayItem(int titleRes, int summaryRes, int animationRes, View.OnClickListener clickListener,
            View.OnLongClickListener longClickListener, boolean highlighted, float scale, int tintColor) {
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.animationRes = animationRes;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.highlighted = highlighted;
        this.scale = scale;
        this.tintColor = tintColor;
    }
}
