package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the latest-version answer: response ("Done"/"Error"), the version number the
 * server requires and the server message.
 */
public class VersionResponse {

    /**
     * These keys start with capitals, unlike the auth answers, and must match exactly.
     */
    @SerializedName("Response")
    public String response;

    @SerializedName("Version")
    public String version;

    @SerializedName("Message")
    public String message;

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Version = " + version + ", Message = " + message + "]";
    }
}
