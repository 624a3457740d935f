/*
 * Gson model for a credit status reply. The credit value is read from the JSON key "cridet1", and
 * toString prints it under that same key name.
 */
package app.model.credit;

import com.google.gson.annotations.SerializedName;

public class CreditStatus {
    @SerializedName(value = "cridet1")
    public String credit;
    @SerializedName(value = "status")
    public String status;

    @Override
    public String toString() {
        return "ModelCredit{" +
                "cridet1='" + credit + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
