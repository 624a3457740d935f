/*
 * Gson model of the offers answer: a status and message, an AgentCredentials object under "Obj",
 * and Offer entries under "Offers".
 */
package app.offers.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OffersResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    @SerializedName("Obj")
    public AgentCredentials obj;
    @SerializedName("Offers")
    public ArrayList<Offer> offers;

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Message = " + message + ", obj = " + obj + ", Offers = " + offers + "]";
    }
}
