/*
 * Gson model for a cost reply: a status string plus cost and returns amounts as doubles.
 */
package app.model.credit;

import com.google.gson.annotations.SerializedName;

public class CostSummary {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "Cost")
    public double cost;
    @SerializedName(value = "returns")
    public double returns;
}
