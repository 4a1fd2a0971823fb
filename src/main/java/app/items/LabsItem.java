package app.items;

/**
 * A lab app: its title, summary, animation and package, and whether it is installed.
 */
public class LabsItem {

    public final int titleRes;
    public final int summaryRes;
    public final int animationRes;
    public final String packageName;
    public boolean installed;

    public LabsItem(int titleRes, int summaryRes, int animationRes, String packageName) {
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.animationRes = animationRes;
        this.packageName = packageName;
    }
}
