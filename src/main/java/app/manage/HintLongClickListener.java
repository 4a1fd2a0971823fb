/*
 * On a long press, shows a toast with a fixed string resource. Returning false leaves the press
 * unconsumed, so the platform still delivers the button's normal click when the finger lifts.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.ToastUtils;

public final class HintLongClickListener implements View.OnLongClickListener {

   public final AnimatedListAdapter adapter;


   public HintLongClickListener(AnimatedListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean onLongClick(View view) {
      ToastUtils.show(this.adapter.context, 2131755351);
      return false;
   }
}
