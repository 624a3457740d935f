/*
 * Reads the single lowercase "status" key; null when absent.
 */
package app.model.status;

import com.google.gson.annotations.SerializedName;

public class StatusModel {
    @SerializedName("status")
    public String status;
}
