/*
 * Lottie value callback for ColorFilter properties that stores the AnimatedItemAdapter and
 * position it is constructed with.
 */
package app.manage;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class ColorFilterCallback implements SimpleLottieValueCallback<ColorFilter> {

   public final AnimatedItemAdapter adapter;
   public final int position;


   public ColorFilterCallback(AnimatedItemAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
