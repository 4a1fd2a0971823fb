package app.manage;

import java.util.ArrayList;

public final class SizeValueList extends java.util.ArrayList<Float> {

   /**
    * Default values in this order. FrequencyAdapter clears them when a saved list exists.
    */
   public SizeValueList() {
      this.add(48.0F);
      this.add(60.0F);
      this.add(96.0F);
      this.add(120.0F);
   }
}
