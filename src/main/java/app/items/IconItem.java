package app.items;

/**
 * A status-bar icon: its icon_blacklist key and the label shown for it.
 */
public class IconItem {

    public final String key;
    public final String label;

    public IconItem(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
