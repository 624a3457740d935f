package app.offers.placeholders;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one service list entry: its amount text, value and key.
 */
public class AmountPlaceholder {

    @SerializedName("Amount")
    public String amount;
    @SerializedName("Value")
    public String value;
    @SerializedName("Key")
    public String key;

    public String getamountText() {
        return amount;
    }

    @Override
    public String toString() {
        return "ClassPojo [Amount = " + amount + ", Value = " + value + ", Key = " + key + "]";
    }
}
