/*
 * Holds the theme package row: the typed package name and four buttons. Field order differs from
 * id order: secondButton is action_button4, thirdButton is action_button5 and fourthButton is
 * action_button2. ThemeAdapter wires the buttons in field order.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvomex.samhelper.R;

public final class ThemeViewHolder extends BaseViewHolder {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final TextView titleText;

    public ThemeViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.action_title);
        this.firstButton = view.findViewById(R.id.action_button1);
        this.secondButton = view.findViewById(R.id.action_button4);
        this.thirdButton = view.findViewById(R.id.action_button5);
        this.fourthButton = view.findViewById(R.id.action_button2);
    }
}
