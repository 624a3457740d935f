/*
 * Describes one row of a search report: notes, amount, time, record id, net value and type.
 */
package app.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchReportItem {

    @SerializedName("Notes")
    public String notes;

    @SerializedName("Amount")
    public double amount;

    @SerializedName("Time")
    public String time;

    @SerializedName("RecordId")
    public int recordId;

    /**
     * Decoded as a double; a missing "Net" key leaves 0.0.
     */
    @SerializedName("Net")
    public double net;

    @SerializedName("Type")
    public String type;

    /**
     * Labels the output "ReportItem{" and quotes each value, so a record id of 7 prints as '7'.
     */
    @Override
    public String toString() {
        return
                "ReportItem{" +
                        "type = '" + type + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",time = '" + time + '\'' +
                        ",recordId = '" + recordId + '\'' +
                        ",net = '" + net + '\'' +
                        ",notes = '" + notes + '\'' +
                        "}";
    }
}
