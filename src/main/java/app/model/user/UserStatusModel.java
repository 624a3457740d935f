/*
 * Gson mapping holding a single status string from the key status.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserStatusModel {

    @SerializedName("status")
    public String status;

}
