/*
 * Wraps a reprint reply: a response string, one ReprintReport under "Report" and one ReprintData
 * under "Data", all filled by Gson.
 */
package app.model.invoice.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintModel {

    @SerializedName("Response")
    public String response;

    @SerializedName("Report")
    public ReprintReport report;

    @SerializedName("Data")
    public ReprintData data;

    /**
     * Concatenates the nested objects' own toString output, so a missing report or data prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return
                "ModelReprint{" +
                        "response = '" + response + '\'' +
                        ",report = '" + report + '\'' +
                        ",data = '" + data + '\'' +
                        "}";
    }
}
