package app.model;

/**
 * A key and its value, filled by hand (receipt rows "key : value", spinner options).
 */
public class KeyValuePair {
    /**
     * There is no constructor; callers create it empty and set key and value themselves.
     */
    public String key;
    public String value;
}
