package app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the resend-code answer: status ("Success"/"Error"), the new ip record, the
 * center id and the server message.
 */
public class ResendCodeResponse {

    /**
     * A key missing from the body leaves its String field null.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("ipRecord")
    public String ipRecord;

    @SerializedName("centerId")
    public String centerId;

    /**
     * Every field is printed; this model carries no secret key.
     */
    @Override
    public String toString() {
        return "ResendCodeResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", ipRecord='" + ipRecord + '\'' +
                ", centerId='" + centerId + '\'' +
                '}';
    }
}
