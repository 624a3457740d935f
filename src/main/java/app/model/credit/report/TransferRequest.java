/*
 * Gson model for the request context of a daily credit report: a secret key, from and to strings,
 * and an integer agent id.
 */
package app.model.credit.report;

import com.google.gson.annotations.SerializedName;

public class TransferRequest {
    @SerializedName(value = "SecretKey")
    public String secretKey;
    @SerializedName(value = "From")
    public String from;
    @SerializedName(value = "To")
    public String to;
    /**
     * Because the field is an int, the value must arrive as a number or a numeric string. A
     * missing key leaves it at 0.
     */
    @SerializedName(value = "AgentId")
    public int agentId;

    @Override
    public String toString() {
        return "Obj{" +
                "secretKey = '" + secretKey + '\'' +
                ",from = '" + from + '\'' +
                ",to = '" + to + '\'' +
                ",agentId = '" + agentId + '\'' +
                "}";
    }
}
