/*
 * Gson model that wraps the "ServiceList" array of AmountEntry items; the list stays null when the
 * key is absent.
 */
package app.pricing.services;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceListResponse {
    @SerializedName("ServiceList")
    public ArrayList<AmountEntry> serviceList;

    @Override
    public String toString() {
        return "ClassPojo [ServiceList = " + serviceList + "]";
    }
}
