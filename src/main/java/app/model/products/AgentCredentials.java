/*
 * Gson model for the agent id and secret key returned as the Obj of a product list reply.
 */
package app.model.products;

import com.google.gson.annotations.SerializedName;

public class AgentCredentials{
    @SerializedName("SecretKey")
    public String secretKey;
    @SerializedName("AgentId")
    public String agentId;
    @Override
    public String toString() {
        return "ClassPojo [SecretKey = "+secretKey+", AgentId = "+agentId+"]";
    }
}
