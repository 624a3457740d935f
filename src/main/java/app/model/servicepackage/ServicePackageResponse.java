/*
 * Gson model for a reply that lists ServicePackage entries along with a status and a message.
 */
package app.model.servicepackage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServicePackageResponse {
    @SerializedName("Data")
    public ArrayList<ServicePackage> data;
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;

    /**
     * Prints only Data and Response. Each package appears with Object's default toString, since
     * ServicePackage defines none.
     */
    @Override
    public String toString() {
        return "ClassPojo [Data = "+data+", Response = "+response+"]";
    }
}
