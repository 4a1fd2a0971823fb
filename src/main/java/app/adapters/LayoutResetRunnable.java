/*
 * Resizes the info card held by a ThemeActionListener's adapter, usually posted to a Handler by
 * actions 6 and 7. Action 0 expands the card to fit its text with a bottom margin. Any other
 * action collapses it to zero height, hides it and attaches the adapter's hide animation. It reads
 * adapter.cardView when it runs, so the adapter's info row must already be bound.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;


final public class LayoutResetRunnable implements Runnable {

    public final int action;
    public final ThemeActionListener owner;

    public LayoutResetRunnable(ThemeActionListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        ThemeActionListener owner = this.owner;
        switch (action)
        {
            case 0:
            {
                // The cast requires the card to sit in a parent that produces
                // RecyclerView.LayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) owner.adapter.cardView.getLayoutParams();
                // WRAP_CONTENT sizes the card to its text again.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Margins in LayoutParams are raw pixels, so this is 21 px, not 21 dp.
                layoutParams.bottomMargin = 21;
                owner.adapter. cardView.setLayoutParams(layoutParams);


                break;

            }

            default:
            {
                // Collapsing to height 0 with margin 0 removes the card's space from the list, in
                // addition to hiding it with GONE below.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) owner.adapter.cardView.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.bottomMargin = 0;

                ThemeAdapter adapter = owner.adapter;

                adapter.cardView.setLayoutParams(layoutParams);
                adapter. cardView.setVisibility(View.GONE);
                // setAnimation only schedules the animation for the view's next draw; it does not
                // start it at once as startAnimation would.
                adapter. cardView.setAnimation(adapter. hideAnimation);
            }
        }
    }
}
