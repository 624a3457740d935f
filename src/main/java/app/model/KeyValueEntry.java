package app.model;

/**
 * A key and its value of a donation option list; the same pair as KeyValuePair.
 */
public class KeyValueEntry extends KeyValuePair {
}
