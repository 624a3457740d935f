/*
 * Gson wrapper pairing a Response string with a nested AgentDataModel read from the AgentData key,
 * which stays null when that key is absent.
 */
package app.model.agent;

import com.google.gson.annotations.SerializedName;

public class AgentNameModel {

    @SerializedName("Response")
    public String response;

    @SerializedName("AgentData")
    public AgentDataModel agentData;


    @Override
    public String toString() {
        return "ModelAgentName{" +
                "Response='" + response + '\'' +
                ", agentData=" + agentData +
                '}';
    }
}
