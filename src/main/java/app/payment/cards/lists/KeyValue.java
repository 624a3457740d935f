/*
 * Gson model of one key/value pair from a card list, with both parts kept as strings.
 */
package app.payment.cards.lists;

import com.google.gson.annotations.SerializedName;

public class KeyValue {
    @SerializedName("Value")
    public String value;
    @SerializedName("Key")
    public String key;

    @Override
    public String toString() {
        return "ClassPojo [Value = " + value + ", Key = " + key + "]";
    }
}
