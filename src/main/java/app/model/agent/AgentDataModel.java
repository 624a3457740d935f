/*
 * Holds an agent's full name and ID, parsed by Gson from the JSON keys FullName and Id; toString
 * prints both for logging.
 */
package app.model.agent;

import com.google.gson.annotations.SerializedName;

public class AgentDataModel {

    @SerializedName("FullName")
    public String fullName;

    @SerializedName("Id")
    public String id;

    @Override
    public String toString() {
        return "AgentData{" +
                "FullName='" + fullName + '\'' +
                ", Id='" + id + '\'' +
                '}';
    }
}
