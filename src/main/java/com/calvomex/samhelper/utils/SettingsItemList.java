/*
 * An untyped ArrayList that fills itself at construction with DisplayItem cards. Each card holds
 * title and label string ids, an icon, a click listener and a float value. mode decides whether
 * the list is filled at all.
 */
package com.calvomex.samhelper.utils;

import com.calvomex.samhelper.R;

import app.items.DisplayItem;

import java.util.ArrayList;

/**
 * The six dial-code cards (any mode but 1).
 */
public final class SettingsItemList extends ArrayList {

    /**
     * Only the constructor reads mode in this class; the contents are fixed once it returns.
     */
    public final int mode;

    public SettingsItemList(int mode, int defaultValue) {
        super();
        this.mode = mode;
        // Mode 1 gives an empty list.
        if (mode != 1) {
            // Card order gives DialCodeClickListener indices 0 to 5. The third card uses the
            // DisplayItem constructor that takes an accent color in place of the boolean.
            this.add(new DisplayItem(
                    R.string.dialerCode1,
                    R.string.dialTitle1,
                    R.drawable.dial_code_icon,
                    new DialCodeClickListener(0),
                    null,
                    false,
                    1.5f
            ));
            this.add(new DisplayItem(
                    R.string.dialerCode2,
                    R.string.dialTitle2,
                    R.drawable.ic_debug,
                    new DialCodeClickListener(1),
                    null,
                    false,
                    1.1f
            ));
            this.add(new DisplayItem(
                    R.string.dialerCode3,
                    R.string.dialTitle3,
                    R.drawable.dial_code_icon_accent,
                    new DialCodeClickListener(2),
                    null,
                    1.1f,
                    R.color.colorAccentSec
            ));
            this.add(new DisplayItem(
                    R.string.dialerCode4,
                    R.string.dialTitle4,
                    R.drawable.ic_developer,
                    new DialCodeClickListener(3),
                    null,
                    false,
                    1.6f
            ));
            this.add(new DisplayItem(
                    R.string.dialerCode5,
                    R.string.dialTitle5,
                    R.drawable.ic_data,
                    new DialCodeClickListener(4),
                    null,
                    false,
                    1.1f
            ));
            // Index 5 reaches DialCodeClickListener's default branch, as any index above 4 would.
            this.add(new DisplayItem(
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
}
