/*
 * Gson model of one offer: its title, detail text and image address, each left null when the JSON
 * omits it.
 */
package app.offers.remote;

import com.google.gson.annotations.SerializedName;

public class Offer {
    @SerializedName("Details")
    public String details;
    @SerializedName("Title")
    public String title;
    @SerializedName("ImgUrl")
    public String imgUrl;

    @Override
    public String toString() {
        return "ClassPojo [Details = " + details + ", Title = " + title + ", ImgUrl = " + imgUrl + "]";
    }
}
