/*
 * Holds a search reply: a response string, the user's name fields and a list of SearchReportItem
 * rows.
 */
package app.model.search;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchResponse {

    @SerializedName("Response")
    public String response;

    @SerializedName("FullName")
    public String fullName;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("Report")
    public List<SearchReportItem> report;

    @SerializedName("Username")
    public String username;

    /**
     * Output order differs from field order, and the list prints through its own toString.
     */
    @Override
    public String toString() {
        return
                "ModelSearch{" +
                        "response = '" + response + '\'' +
                        ",username = '" + username + '\'' +
                        ",report = '" + report + '\'' +
                        ",fullName = '" + fullName + '\'' +
                        "}";
    }
}
