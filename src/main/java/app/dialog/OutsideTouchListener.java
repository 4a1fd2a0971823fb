package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touches inside the dialog's content area are left to the views; touches outside
 * of it are forwarded to the dialog as outside touches.
 */
public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * Only the left and top insets are kept; they shift the content rectangle into the touched
     * view's coordinates.
     */
    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.left = insets.left;
        this.top = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // v must contain a view with android.R.id.content, otherwise container is null and the
        // bounds below throw.
        View container = v.findViewById(android.R.id.content);
        RectF bounds = new RectF(
                container.getLeft() + left,
                container.getTop() + top,
                container.getWidth() + container.getLeft() + left,
                container.getHeight() + container.getTop() + top
        );
        // Returning false leaves touches inside the content to the child views.
        if (bounds.contains(event.getX(), event.getY())) return false;

        // The copy is edited, so the caller's event keeps its own action and position.
        MotionEvent boundsEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boundsEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the event becomes a down event placed just beyond the touch slop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // This overrides the ACTION_OUTSIDE set above, so an up event also arrives as a down
            // on these versions. With a slop of 16 the point is (-17, -17).
            boundsEvent.setAction(MotionEvent.ACTION_DOWN);
            boundsEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        return dialog.onTouchEvent(boundsEvent);
    }

}
