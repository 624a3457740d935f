/*
 * Gson model of a packages answer: a status, a message, and PackageItem entries under "Packages".
 */
package app.services.packages;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackagesResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    @SerializedName("Packages")
    public ArrayList<PackageItem> packages;

    /**
     * Each PackageItem prints through its own toString inside the list's brackets.
     */
    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Message = " + message + ", Package = " + packages + "]";
    }
}
