/*
 * Gson mapping of a title, a description and a date; the description comes from the JSON key Des,
 * and the date stays an unparsed string.
 */
package app.model.ticket;

import com.google.gson.annotations.SerializedName;

public class TicketModel {

    @SerializedName("Title")
    public String title;

    @SerializedName("Des")
    public String description;

    @SerializedName("Date")
    public String date;

    @Override
    public String toString() {
        return "ModelTickets{" +
                "Title='" + title + '\'' +
                ", Des='" + description + '\'' +
                ", Date='" + date + '\'' +
                '}';
    }
}
