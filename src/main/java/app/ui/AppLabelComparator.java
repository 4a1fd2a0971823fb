/*
 * Sorts AppItem objects by label with a Collator for the China locale, comparing collation keys so
 * that order follows locale rules rather than raw character codes.
 */
package app.ui;

import models.AppItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class AppLabelComparator implements Comparator
{
    /**
     * Each compare call builds two collation keys from this Collator, and labels are never cached,
     * so every comparison made during a sort pays that cost again.
     */
    public final Collator sCollator = Collator.getInstance(Locale.CHINA);

    @Override
    public final int compare(Object first, Object second) {
        AppItem item1 = (AppItem) first;
        AppItem item2 = (AppItem) second;
        return this.sCollator.getCollationKey(item1.label).compareTo(this.sCollator.getCollationKey(item2.label));
    }
}
