package com.calvomex.samhelper.utils;

import com.calvomex.samhelper.R;

import items.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 1 marks lists built from a capacity or a copied list; they clone and print element by
 * element as r4.k_2. Other modes start with six dial-code cards and use ArrayList's own clone and
 * toString.
 */
public final class SettingsItemList extends ArrayList {

    public final int mode;

    public SettingsItemList(int initialCapacity) { super(initialCapacity); mode = 1; }

    public SettingsItemList(int mode, int defaultValue) {
        super();
        this.mode = mode;
        // Passing mode 1 here gives an empty list that still uses the element-wise clone and
        // toString.
        if (mode != 1) {
            // Card order gives DialCodeClickListener indices 0 to 5. The third card uses the
            // CardItem constructor that takes an accent color in place of the boolean.
            this.add(new CardItem(
                    R.string.dialerCode1,
                    R.string.dialTitle1,
                    R.drawable.dial_code_icon,
                    new DialCodeClickListener(0),
                    null,
                    false,
                    1.5f
            ));
            this.add(new CardItem(
                    R.string.dialerCode2,
                    R.string.dialTitle2,
                    R.drawable.ic_debug,
                    new DialCodeClickListener(1),
                    null,
                    false,
                    1.1f
            ));
            this.add(new CardItem(
                    R.string.dialerCode3,
                    R.string.dialTitle3,
                    R.drawable.dial_code_icon_accent,
                    new DialCodeClickListener(2),
                    null,
                    1.1f,
                    R.color.colorAccentSec
            ));
            this.add(new CardItem(
                    R.string.dialerCode4,
                    R.string.dialTitle4,
                    R.drawable.ic_developer,
                    new DialCodeClickListener(3),
                    null,
                    false,
                    1.6f
            ));
            this.add(new CardItem(
                    R.string.dialerCode5,
                    R.string.dialTitle5,
                    R.drawable.ic_data,
                    new DialCodeClickListener(4),
                    null,
                    false,
                    1.1f
            ));
            this.add(new CardItem(
                    R.string.dialerCode6,
                    R.string.dialTitle6,
                    R.drawable.ic_gps,
                    new DialCodeClickListener(5),
                    null,
                    false,
                    1.5f
            ));
        }
    }

    public SettingsItemList(List list) { super(list); mode = 1; }

    @Override
    public Object clone() {
        switch(this.mode) {
            case 1:
                // The copy gets mode 1, so clones of clones stay element-wise. Any element that is
                // not an r4.k_2 throws ClassCastException.
                ArrayList p = new SettingsItemList(this.size());
                for (Object i : this) {
                    p.add(((r4.k_2) i).H_2());
                }
                return (p);
            default:
                return super.clone();
        }
    }

    @Override
    public String toString(){
        switch(this.mode) {
            case 1:
                StringBuilder stringBuilder = q4.b_2.b();
                for (Object k : this) {
                    // The newline goes only between elements, so an empty or single-element list
                    // has no separator.
                    if (stringBuilder.length() != 0)
                        stringBuilder.append("\n");
                    stringBuilder.append(((r4.k_2) k).u());
                }
                return q4.b_2.h(stringBuilder);
            default:
                return super.toString();
        }
    }

}
