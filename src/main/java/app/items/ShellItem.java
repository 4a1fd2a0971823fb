package app.items;

/**
 * A saved shell command: its title and the command. The list is saved as JSON.
 */
public class ShellItem {

    public String title;
    public String command;

    public ShellItem(String title, String command) {
        this.title = title;
        this.command = command;
    }
}
