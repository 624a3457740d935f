/*
 * Gson model of a company-information answer: a status, a message, and the CompanyInfo entries
 * read from the "CommunicationData" array.
 */
package app.info.company;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunicationResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    @SerializedName("CommunicationData")
    public ArrayList<CompanyInfo> communicationData;

    /**
     * Prints the list through ArrayList.toString, which calls each CompanyInfo's own toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Message = " + message + ", CommunicationData = " + communicationData + "]";
    }
}
