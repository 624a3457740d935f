/*
 * Each field takes the server key named in its annotation; keys absent from the JSON leave their
 * fields null, and balancePayable false.
 */
package app.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of the subscription (WE internet) invoice answer; it is passed on to WePayment as a
 * Serializable extra.
 */
public class SubscriptionResponse implements Serializable {

    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    @SerializedName("AmountInServiceProvider")
    public String amountInServiceProvider;
    @SerializedName("ServiceCost")
    public String serviceCost;
    @SerializedName("Commission")
    public String commission;
    @SerializedName("EndUserPay")
    public String endUserPay;
    /**
     * A JSON boolean, unlike the other flags and amounts, which arrive as strings.
     */
    @SerializedName("BalancePayable")
    public boolean balancePayable;
    @SerializedName("BillType")
    public String billType;
    @SerializedName("CustomerName")
    public String customerName;
    @SerializedName("NewServiceId")
    public String newServiceId;
    @SerializedName("Status")
    public String status;
    @SerializedName("PrePayment")
    public String prePayment;
    /**
     * Package names arrive as plain strings, unlike the structured offers below.
     */
    @SerializedName("Packages")
    public ArrayList<String> packages;
    /**
     * OfferPackage and its BalanceResponse are Serializable too, so the whole answer can travel as
     * one extra.
     */
    @SerializedName("Offers")
    public ArrayList<OfferPackage> offers;
}
