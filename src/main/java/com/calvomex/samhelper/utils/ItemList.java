/*
 * Keeps four views of one kind in a raw ordered list, so callers can reach them by index 0 to 3 in
 * argument order. One constructor takes layouts and the other takes radio buttons.
 */
package com.calvomex.samhelper.utils;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

public final class ItemList extends ArrayList {
    public ItemList(LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        add(linearLayout1);
        add(linearLayout2);
        add(linearLayout3);
        add(linearLayout4);
    }

    public ItemList(RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4) {
        add(radioButton1);
        add(radioButton2);
        add(radioButton3);
        add(radioButton4);
    }
}
