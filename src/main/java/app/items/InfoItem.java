package app.items;

/**
 * A phone-info row: what is shown and its value.
 */
public class InfoItem {

    public final String title;
    public final String subtitle;

    public InfoItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
