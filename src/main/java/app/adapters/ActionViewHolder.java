/*
 * Holds the title and two buttons of the second action card. ThemeAdapter wires the first button
 * to ThemeActionListener action 9 and the second to action 0, and keeps the title view as its
 * shell package name field.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvomex.samhelper.R;

public final class ActionViewHolder extends BaseViewHolder {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleText;

    public ActionViewHolder(View view) {
        super(view);
        view.findViewById(R.id.action_card);
        this.titleText = view.findViewById(R.id.action_title);
        this.firstButton = view.findViewById(R.id.action_button1);
        this.secondButton = view.findViewById(R.id.action_button2);
    }


}
