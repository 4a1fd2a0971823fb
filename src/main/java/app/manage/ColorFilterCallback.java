package app.manage;

import android.graphics.ColorFilter;

/**
 * Holds the adapter and the row position it was created for.
 */
public final class ColorFilterCallback implements animation.ValueCallback<ColorFilter> {

   public final AnimatedItemAdapter adapter;
   public final int position;


   public ColorFilterCallback(AnimatedItemAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
