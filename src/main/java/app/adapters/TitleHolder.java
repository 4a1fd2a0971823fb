package app.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * Title and subtitle row for LabsAdapter mode 0, view type 0.
 */
public final class TitleHolder extends BaseHolder {
    public final TextView title;
    public final TextView subtitle;

    public TitleHolder(View view) {
        super(view);
        title = view.findViewById(2131231041);
        subtitle = view.findViewById(2131231040);
    }
}
