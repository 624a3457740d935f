/*
 * Gson mapping of an Id and a token read from the key tooken.
 */
package app.model.receipt;

import com.google.gson.annotations.SerializedName;

public class AuthTokenModel {
    @SerializedName("Id")
    public String id;

    @SerializedName("tooken")
    public String token;


}
