/*
 * Gson model for the agent id and secret key pair returned as the Obj of an agents credit reply.
 */
package app.model.credit.agents;

import com.google.gson.annotations.SerializedName;

public class AgentSecretInfo {
    @SerializedName("SecretKey")
    public String secretKey;
    @SerializedName("AgentId")
    public String agentId;

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = "+secretKey+", AgentId = "+agentId+"]";
    }
}
