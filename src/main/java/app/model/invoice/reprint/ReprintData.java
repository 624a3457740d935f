/*
 * Carries the "Data" block of a reprint reply, with an agent id, a key string and a reseller
 * credit id, nested inside ReprintModel.
 */
package app.model.invoice.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintData {

    @SerializedName("AgentId")
    public int agentId;

    @SerializedName("SecretKey")
    public String secretKey;

    @SerializedName("ResellerCreditId")
    public int resellerCreditId;

    /**
     * Prints secretKey first, then resellerCreditId and agentId, each in single quotes, so an
     * unset id shows as '0'.
     */
    @Override
    public String toString() {
        return
                "Data{" +
                        "secretKey = '" + secretKey + '\'' +
                        ",resellerCreditId = '" + resellerCreditId + '\'' +
                        ",agentId = '" + agentId + '\'' +
                        "}";
    }
}
