/*
 * Holds a Gson-decoded invoice report: the user's name fields plus a list of InvoiceRecord rows
 * read from the "Report" key.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class InvoiceData {

    @SerializedName("Username")
    public String username;

    @SerializedName("FullName")
    public String fullName;

    /**
     * Stays null when the JSON has no "Report" key.
     */
    @SerializedName("Report")
    public ArrayList<InvoiceRecord> report;

}
