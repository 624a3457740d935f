package app.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one offer in a subscription answer: name, price, start date and its balance.
 */
public class OfferPackage implements Serializable {

    @SerializedName("OfferName")
    public String offerName;
    @SerializedName("Price")
    public String price;
    @SerializedName("StartDate")
    public String startDate;
    /**
     * BalanceResponse is Serializable too, which this class needs when it travels inside a
     * Serializable extra.
     */
    @SerializedName("BalanceResponse")
    public BalanceResponse balanceResponse;
}
