/*
 * Gson model for one note entry: its id, name and note text, all strings.
 */
package app.model.notes;

import com.google.gson.annotations.SerializedName;

public class NamedNote {
    @SerializedName("Notes")
    public String notes;
    @SerializedName("Name")
    public String name;
    @SerializedName("Id")
    public String id;
}
