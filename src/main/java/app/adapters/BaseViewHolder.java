package app.adapters;

import android.view.View;

import app.recycler.ViewHolder;

/**
 * Common base for the ThemeAdapter holders, so onBindViewHolder can cast once and switch on
 * itemViewType.
 */
public abstract class BaseViewHolder extends ViewHolder {

    protected BaseViewHolder() {
        // Passes a null view; the holders shown all use the view constructor.
        super(null);
    }

    protected BaseViewHolder(View view) {
        super(view);
    }

}
