/*
 * Holds a JSON reply that Gson fills by matching each @SerializedName key to its field, with cost
 * and message strings plus a list of CompanyInfo entries under "Data"; toString prints every field
 * for logging.
 */
package app.model.company;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("ServiceCost")
    public String serviceCost;
    @SerializedName("Message")
    public String message;
    @SerializedName("Price")
    public String price;
    @SerializedName("WillBeDeducted")
    public String willBeDeducted;
    @SerializedName("Commission")
    public String commission;
    @SerializedName("Data")
    public ArrayList<CompanyInfo> data;
    @SerializedName("LasttCredit")
    public String lasttCredit;
    @SerializedName("EndUserPay")
    public String endUserPay;
    @SerializedName("BalancePayable")
    public boolean balancePayable;

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", ServiceCost = " + serviceCost + ", Message = " + message + ", Price = " + price + ", WillBeDeducted = " + willBeDeducted + ", Commission = " + commission + ", Data = " + data + ", LasttCredit = " + lasttCredit + ", EndUserPay = " + endUserPay + ", BalancePayable = " + balancePayable + "]";
    }
}
