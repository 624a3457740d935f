/*
 * Gson model for a daily credit report holding six double amounts: Consumer, TheRedux, transfers
 * from and to, added balance and profit return. A key absent from the JSON leaves its field at
 * 0.0, so zero cannot be told apart from missing. toString quotes each value, for example consumer
 * = '12.5'.
 */
package app.model.credit.report;

import com.google.gson.annotations.SerializedName;

public class CreditReport {
    @SerializedName(value = "Consumer")
    public double consumer;
    @SerializedName(value = "TheRedux")
    public double theRedux;
    @SerializedName(value = "TransferFrom")
    public double transferFrom;
    @SerializedName(value = "TransferTo")
    public double transferTo;
    @SerializedName(value = "AddedBalance")
    public double addedBalance;
    @SerializedName(value = "ProfitReturn")
    public double profitReturn;

    @Override
    public String toString() {
        return "Report{" +
                "consumer = '" + consumer + '\'' +
                ",theRedux = '" + theRedux + '\'' +
                ",transferFrom = '" + transferFrom + '\'' +
                ",transferTo = '" + transferTo + '\'' +
                ",addedBalance = '" + addedBalance + '\'' +
                ",profitReturn = '" + profitReturn + '\'' +
                "}";
    }
}
