package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login answer: status ("Success"/"Error"), whether the agent may log in
 * without an SMS code, the session values and the server message.
 */
public class LoginResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * A body without isDirectLogin leaves this false, the default for a primitive boolean under
     * Gson.
     */
    @SerializedName("isDirectLogin")
    public boolean isDirectLogin;

    @SerializedName("centerId")
    public String centerId;

    @SerializedName("secretKey")
    public String secretKey;

    @SerializedName("name")
    public String name;

    @SerializedName("ipRecord")
    public String ipRecord;

    /**
     * secretKey is the one field left out here, so logging the object does not print it.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", isDirectLogin=" + isDirectLogin +
                ", centerId='" + centerId + '\'' +
                ", name='" + name + '\'' +
                ", ipRecord='" + ipRecord + '\'' +
                '}';
    }
}
