/*
 * Handler whose mode, fixed at construction, picks what a message does. The no-argument Handler
 * constructor binds it to the looper of the thread that creates it, and that is where
 * handleMessage runs.
 */
package app.ui;

import static app.dialog.actions.DisplayHelper.getWindowAnimationScale;
import static com.calvomex.samhelper.utils.ShapeDialogs.decreaseValue;
import static com.calvomex.samhelper.utils.ShapeDialogs.increaseValue;

import android.os.Handler;
import android.os.Message;

import com.calvomex.samhelper.BaseApplication;

/**
 * Mode 0 serves AppManagerFragment's list refresh. Any other mode steps a value by getWindowAnimationScale().
 */
public final class ListUpdateHandler extends Handler
{
    public final int mode;
    public ListUpdateHandler(int mode) {
        super();
        this.mode = mode;
    }
    
    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
            //fragment app manager
                if (message.what == 1) {
                    // A reference comparison with the constant that
                    // AppManagerFragment.onCreateView assigns; while another fragment's string is
                    // current, the message changes nothing.
                    if (BaseApplication.currentFragment == "FragmentAppManager") {
                        AppManagerFragment.adapter.notifyDataSetChanged();
                        AppManagerFragment.swipeRefresh.setRefreshing(false);
                        break;
                    }   break;
                }   break;
            default:
            // what 0 decreases, what 1 increases by the current step
                final float step = getWindowAnimationScale();
                final int what = message.what;
                // what values other than 0 and 1 change nothing but are still passed to
                // super.handleMessage.
                if (what != 0) {
                    if (what == 1) {
                        increaseValue(step);
                    }
                }
                else decreaseValue(step);
                super.handleMessage(message);
                break;
        }
    }
}
