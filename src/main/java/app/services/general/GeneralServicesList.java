/*
 * Gson model of a general services answer: a status, a message, and, under the JSON key "List",
 * the ServiceItem entries, each a service name with its id.
 */
package app.services.general;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeneralServicesList {

    @SerializedName("Response")
    public String response;

    @SerializedName("Message")
    public String message;

    @SerializedName("List")
    public ArrayList<ServiceItem> list;

    @Override
    public String toString() {
        return "GeneralServicesList{" +
                "Response='" + response + '\'' +
                ", Message='" + message + '\'' +
                ", List=" + list +
                '}';
    }
}
