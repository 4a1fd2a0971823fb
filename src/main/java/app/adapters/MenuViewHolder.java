/*
 * Holds the four clickable rows of the theme menu. ThemeAdapter gives rowOne through rowFour
 * ThemeActionListener actions 1 to 4, which swap in the themes, icons, wallpapers and fonts
 * fragments.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.calvomex.samhelper.R;

public final class MenuViewHolder extends BaseViewHolder {

    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;

    public MenuViewHolder(View view) {
        super(view);
        this.rowOne = view.findViewById(R.id.menu_row1);
        this.rowTwo = view.findViewById(R.id.menu_row2);
        this.rowThree = view.findViewById(R.id.menu_row3);
        view.findViewById(R.id.menu_top);
        this.rowFour = view.findViewById(R.id.menu_row4);
    }
}
