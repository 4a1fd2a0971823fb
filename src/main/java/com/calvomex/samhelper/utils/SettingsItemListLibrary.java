// Library code that R8 merged into SettingsItemList: the HTML parser's element list (mode 1),
// used only by the older copy of the About screen's version check. Kept out of the build (pom.xml).

package com.calvomex.samhelper.utils;

import java.util.ArrayList;
import java.util.List;

final class SettingsItemListLibrary extends ArrayList {

    public final int mode;

    public SettingsItemList(int initialCapacity) { super(initialCapacity); mode = 1; }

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
