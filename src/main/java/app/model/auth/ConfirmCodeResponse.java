package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the SMS-code confirmation answer: status ("Success"/"Error"), the session values
 * and the server message.
 */
public class ConfirmCodeResponse {

    /**
     * A key missing from the body leaves its String field null.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("centerId")
    public String centerId;

    @SerializedName("secretKey")
    public String secretKey;

    @SerializedName("name")
    public String name;

    /**
     * secretKey is left out of this string, so logging the object does not print it.
     */
    @Override
    public String toString() {
        return "ConfirmCodeResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", centerId='" + centerId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
