/*
 * Gson mapping of one receipt with Name, AgentId, OrderNo, Value and Photo, all kept as strings
 * exactly as received. Any numeric use of Value therefore needs parsing by the caller, and
 * toString lists every field for logging.
 */
package app.model.receipt;

import com.google.gson.annotations.SerializedName;

public class ReceiptModel {

    @SerializedName("Name")
    public String name;

    @SerializedName("AgentId")
    public String agentId;

    @SerializedName("OrderNo")
    public String orderNo;

    @SerializedName("Value")
    public String value;

    @SerializedName("Photo")
    public String photo;

    @Override
    public String toString() {
        return "ModelReceipts{" +
                "Name='" + name + '\'' +
                ", AgentId='" + agentId + '\'' +
                ", OrderNo='" + orderNo + '\'' +
                ", Value='" + value + '\'' +
                ", Photo='" + photo + '\'' +
                '}';
    }
}
