package app.adapters;

import android.view.View;

import v0.k1_2;

/**
 * Common base that LabsAdapter mode 0 creates and casts back to.
 */
public class BaseHolder extends k1_2 {

    protected BaseHolder(View view) {
        super(view);
    }
}
