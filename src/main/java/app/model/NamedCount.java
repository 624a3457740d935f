package app.model;

/**
 * One tile of a category grid: its label (taken from a string resource) and its icon.
 */
public class NamedCount {
    public String title;
    /**
     * A drawable resource id passed through unchanged; the title is already resolved text.
     */
    public int drawableRes;

    public NamedCount(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
