package app.offers.placeholders;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a service list answer (internet codes, online payment types): the entries under
 * "ServiceList".
 */
public class ServiceListPlaceholder {

    @SerializedName("ServiceList")
    public ArrayList<AmountPlaceholder> codeList;

    public ArrayList<AmountPlaceholder> getcodeList() {
        return codeList;
    }

    @Override
    public String toString() {
        return "ClassPojo [ServiceList = " + codeList + "]";
    }
}
