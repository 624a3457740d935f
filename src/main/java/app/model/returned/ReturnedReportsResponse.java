/*
 * Wraps the "Reports" array of a returned-reports reply as a list of ReportsItem.
 */
package app.model.returned;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReturnedReportsResponse {

    @SerializedName("Reports")
    public List<ReportsItem> reports;

    /**
     * Prints the list's own toString inside quotes, giving 'null' when no "Reports" key came back.
     */
    @Override
    public String toString() {
        return
                "ModelReturnedReports{" +
                        "reports = '" + reports + '\'' +
                        "}";
    }
}
