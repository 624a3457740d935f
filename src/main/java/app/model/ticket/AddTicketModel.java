/*
 * Gson mapping holding a single status string, which toString prints for logging.
 */
package app.model.ticket;

import com.google.gson.annotations.SerializedName;

public class AddTicketModel {

    @SerializedName("status")
    public String status;


    @Override
    public String toString() {
        return "ModelAddTicket{" +
                "status='" + status + '\'' +
                '}';
    }
}
