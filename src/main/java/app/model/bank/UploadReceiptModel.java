/*
 * Gson mapping that carries only a status string; toString prints it for logging.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class UploadReceiptModel {

    @SerializedName("status")
    public String status;


    @Override
    public String toString() {
        return "ModelUploadReciept{" +
                "status='" + status + '\'' +
                '}';
    }
}
