/*
 * Holds one shell row's title, subtitle and three buttons. ShellListAdapter fills the texts from a
 * ShellItem's title and command and wires the buttons to ItemActionListener actions 0, 1 and 2. It
 * extends RecyclerView.ViewHolder directly, not BaseViewHolder.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvomex.samhelper.R;
import androidx.recyclerview.widget.RecyclerView;


public final class ShellViewHolder extends RecyclerView.ViewHolder {
    public final TextView subtitleText;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView titleText;

    public ShellViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.shell_title);
        this.subtitleText = view.findViewById(R.id.shell_subtitle);
        view.findViewById(R.id.shell_card);
        this.firstButton = view.findViewById(R.id.shell_button1);
        this.secondButton = view.findViewById(R.id.shell_button2);
        this.thirdButton = view.findViewById(R.id.shell_button3);
    }
}
