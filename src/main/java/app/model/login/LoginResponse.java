/*
 * Holds a login reply: a response string, a message and the list of Privilege entries granted to
 * the user.
 */
package app.model.login;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class LoginResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    /**
     * Read from the key "Privilages" as spelled; it stays null when the key is missing.
     */
    @SerializedName("Privilages")
    public ArrayList<Privilege> privileges;

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Message = " + message + ", Privilages = " + privileges + "]";
    }
}
