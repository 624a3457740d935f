/*
 * Gson model of one priced service entry; the annotations bind JSON "Value" to name and "Key" to
 * code.
 */
package app.pricing.services;

import com.google.gson.annotations.SerializedName;

public class AmountEntry {
    @SerializedName("Amount")
    public String amount;
    @SerializedName("Value")
    public String name;
    @SerializedName("Key")
    public String code;

    @Override
    public String toString() {
        // Prints the JSON key names rather than the field names.
        return "ClassPojo [Amount = " + amount + ", Value = " + name + ", Key = " + code + "]";
    }
}
