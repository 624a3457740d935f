/*
 * Gson model for a daily credit reply: status, message, a CreditReport and the TransferRequest
 * read from the lowercase key "obj". toString embeds each nested object's own toString inside
 * quotes.
 */
package app.model.credit.report;

import com.google.gson.annotations.SerializedName;

public class DailyCreditResponse {
    @SerializedName(value = "Response")
    public String response;
    @SerializedName(value = "Message")
    public String message;
    @SerializedName(value = "Report")
    public CreditReport report;
    @SerializedName(value = "obj")
    public TransferRequest obj;

    @Override
    public String toString() {
        return "ModelDailyCredit{" +
                "response = '" + response + '\'' +
                ",message = '" + message + '\'' +
                ",report = '" + report + '\'' +
                ",obj = '" + obj + '\'' +
                "}";
    }
}
