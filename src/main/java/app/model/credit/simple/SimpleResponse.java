/*
 * Gson model for a plain status-and-message reply that carries no other data.
 */
package app.model.credit.simple;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @SerializedName(value = "Response")
    public String response;
    @SerializedName(value = "Message")
    public String message;
}
