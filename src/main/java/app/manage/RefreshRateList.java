package app.manage;

import java.util.ArrayList;

public final class RefreshRateList extends java.util.ArrayList<Float> {

   /**
    * Default values in this order. FloatOptionsAdapter clears them when a saved list exists.
    */
   public RefreshRateList() {
      this.add(48.0F);
      this.add(60.0F);
      this.add(96.0F);
      this.add(120.0F);
   }
}
