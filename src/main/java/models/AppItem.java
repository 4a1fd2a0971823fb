package models;

/**
 * An installed app in the app manager: its label and package name.
 */
public class AppItem {

    public final String label;
    public final String packageName;

    public AppItem(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
