/*
 * Holds the two text views of a phone info row; LabsAdapter mode 0 fills them with an InfoItem's
 * title and subtitle.
 */
package app.adapters;

import com.calvomex.samhelper.R;
import android.view.View;
import android.widget.TextView;

public final class TitleHolder extends BaseHolder {
    public final TextView title;
    public final TextView subtitle;

    public TitleHolder(View view) {
        super(view);
        title = view.findViewById(R.id.phone_info_title);
        subtitle = view.findViewById(R.id.phone_info_value);
    }
}
