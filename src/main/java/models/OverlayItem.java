package models;

/**
 * An installed theme, icon pack or wallpaper package: its label and package name.
 */
public class OverlayItem {

    public final String name;
    public final String packageName;

    public OverlayItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
