package app.model;

/**
 * One notification: its row id, title (address) and text (description). Stored by
 * NotificationDbHelper and parsed with Gson from the push message.
 */
public class AddressInfo {
    /**
     * No SerializedName annotations, so Gson matches the JSON keys id, address and description
     * exactly.
     */
    public String id;
    public String address;
    public String description;
}
