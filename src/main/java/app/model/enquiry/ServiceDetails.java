/*
 * Groups seven string fields that Gson reads from the object under ModelEnquiry's "Obj" key, with
 * keys such as SecretKey and AgentId, and that ModelEnquiry nests in its Parcel through
 * writeParcelable and readParcelable. Every field, including IsRequestFromSubSystem, stays a
 * string, so no type conversion happens in either direction.
 */
package app.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceDetails implements Parcelable {

    @SerializedName("SecretKey")
    public String secretKey;
    @SerializedName("customerPhone")
    public String customerPhone;
    @SerializedName("Username")
    public String username;
    @SerializedName("Phone")
    public String phone;
    @SerializedName("IsRequestFromSubSystem")
    public String isRequestFromSubSystem;
    @SerializedName("AgentId")
    public String agentId;
    @SerializedName("ServiceId")
    public String serviceId;

    /**
     * Reads the seven strings in the order writeToParcel writes them; ModelEnquiry's Parcel reads
     * resume right after, so a mismatch here also corrupts the fields that follow obj.
     */
    public ServiceDetails(Parcel in) {
        secretKey = in.readString();
        customerPhone = in.readString();
        username = in.readString();
        phone = in.readString();
        isRequestFromSubSystem = in.readString();
        agentId = in.readString();
        serviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(secretKey);
        dest.writeString(customerPhone);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(isRequestFromSubSystem);
        dest.writeString(agentId);
        dest.writeString(serviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceDetails> CREATOR = new Creator<ServiceDetails>() {
        @Override
        public ServiceDetails createFromParcel(Parcel in) {
            return new ServiceDetails(in);
        }

        @Override
        public ServiceDetails[] newArray(int size) {
            return new ServiceDetails[size];
        }
    };

    /**
     * Prints all seven fields under their JSON key names.
     */
    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + secretKey + ", customerPhone = " + customerPhone + ", Username = " + username + ", Phone = " + phone + ", IsRequestFromSubSystem = " + isRequestFromSubSystem + ", AgentId = " + agentId + ", ServiceId = " + serviceId + "]";
    }
}
