/*
 * Common base type so ThemeAdapter can cast any holder it creates before dispatching on view type.
 */
package app.adapters;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;


public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseViewHolder() {
        super(null);
    }

    protected BaseViewHolder(View view) {
        super(view);
    }

}
