package app.model;

/**
 * A key and its value with the server-side id of the entry (ADSL speed, limit and duration
 * options, promotions).
 */
public class KeyValueRecord extends KeyValuePair {
    /**
     * id is text and travels alongside the inherited key and value.
     */
    public String id;
}
