/*
 * Gson model of the "Obj" part of an offers answer, holding a secret key and an agent id as
 * strings.
 */
package app.offers.remote;

import com.google.gson.annotations.SerializedName;

public class AgentCredentials {
    @SerializedName("SecretKey")
    public String secretKey;
    @SerializedName("AgentId")
    public String agentId;

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + secretKey + ", AgentId = " + agentId + "]";
    }
}
