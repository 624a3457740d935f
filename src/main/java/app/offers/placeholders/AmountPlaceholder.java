package app.offers.placeholders;

/**
 * Has no fields; the printed nulls are fixed text.
 */
public class AmountPlaceholder {

    // Holds no data; always describes an empty amount entry.
    @Override
    public String toString() {
        return "ClassPojo [Amount = null, Value = null, Key = null]";
    }
}
