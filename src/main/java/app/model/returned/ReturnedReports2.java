package app.model.returned;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReturnedReports2 {

    /**
     * Null when the body lacks a "Reports" key.
     */
    @SerializedName("Reports")
    public List<ReportsItem> reports;

    @Override
    public String toString() {
        return
                "ModelReturnedReports{" +
                        "reports = '" + reports + '\'' +
                        "}";
    }
}
