/*
 * Gson mapping of a user's mobile number, two name fields read from namear and namen, an email and
 * a status, all as strings. toString writes them under their JSON key names.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserDataModel {
    @SerializedName("mob")
    public String mobile;
    @SerializedName("namear")
    public String nameAr;
    @SerializedName("namen")
    public String nameEn;
    @SerializedName("email")
    public String email;
    @SerializedName("status")
    public String status;

    @Override
    public String toString() {
        return "ModelUserData{" +
                "mob='" + mobile + '\'' +
                ", namear='" + nameAr + '\'' +
                ", namen='" + nameEn + '\'' +
                ", email='" + email + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
