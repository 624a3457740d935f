/*
 * Gson model for a reply listing credit per center: status, message, a CreditCenter list and the
 * AgentSecretInfo returned as Obj. toString relies on each list item's and obj's own toString.
 */
package app.model.credit.agents;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgentsCreditResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("MyAgentsCredit")
    public ArrayList<CreditCenter> myAgentsCredit;
    @SerializedName("Message")
    public String message;
    @SerializedName("Obj")
    public AgentSecretInfo obj;

    @Override
    public String toString() {
        return "ClassPojo [Response = "+response+", MyAgentsCredit = "+myAgentsCredit+", Message = "+message+", obj = "+obj+"]";
    }
}
