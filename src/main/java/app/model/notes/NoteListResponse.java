/*
 * Gson model for a reply that carries a list of NamedNote entries under "Data", plus a status and
 * a message.
 */
package app.model.notes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoteListResponse {
    @SerializedName("Data")
    public ArrayList<NamedNote> data;
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;

}
