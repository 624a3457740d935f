package app.model;

/**
 * One entry of the Home drawer menu: a group header (expandable) or a child item, with its
 * label and icon. A group whose active flag is set gets its children mapped.
 */
public class ServiceOption {
    public String title;
    public boolean expandable;
    public boolean active;
    public int iconRes;

    /**
     * The isGroup argument is stored as expandable; the other arguments go to fields of the same
     * name.
     */
    public ServiceOption(String title, boolean isGroup, boolean active, int iconRes) {
        this.title = title;
        this.expandable = isGroup;
        this.active = active;
        this.iconRes = iconRes;
    }
}
