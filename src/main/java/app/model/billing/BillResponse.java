/*
 * Holds the Gson-mapped reply to a bill request: its status, a message and the issued bill number.
 */
package app.model.billing;

import com.google.gson.annotations.SerializedName;

public class BillResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    @SerializedName("BillNumber")
    public String billNumber;
}
