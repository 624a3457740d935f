/*
 * Gson mapping holding just a status string, which toString prints for logging.
 */
package app.model.credit2;

import com.google.gson.annotations.SerializedName;

public class ConvertCreditModel {

    @SerializedName("status")
    public String status;


    @Override
    public String toString() {
        return "ModelConvertCredit{" +
                "status='" + status + '\'' +
                '}';
    }
}
