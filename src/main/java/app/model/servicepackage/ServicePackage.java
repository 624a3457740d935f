/*
 * Gson model for one service package: its id, name, price and notes, each kept as a string.
 */
package app.model.servicepackage;

import com.google.gson.annotations.SerializedName;

public class ServicePackage {
    @SerializedName("Notes")
    public String notes;
    @SerializedName("ServicePackageName")
    public String servicePackageName;
    @SerializedName("Price")
    public String price;
    @SerializedName("Id")
    public String id;
}
