/*
 * Holds the request context returned as the Obj of an EnquiryExpenses reply: agent id, secret key,
 * username, two phone numbers, a service id and a subsystem flag. Gson maps it from JSON, and it
 * travels between components as a Parcelable. Every field is a String, so the Parcel form is seven
 * strings in declaration order, and the constructor and writeToParcel must keep that order in
 * step.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceRequest implements Parcelable {
    @SerializedName("SecretKey")
    public String secretKey;
    @SerializedName("customerPhone")
    public String customerPhone;
    @SerializedName("Username")
    public String username;
    @SerializedName("Phone")
    public String phone;
    /**
     * The flag is kept as the raw JSON string; no boolean conversion happens here.
     */
    @SerializedName("IsRequestFromSubSystem")
    public String isRequestFromSubSystem;
    @SerializedName("AgentId")
    public String agentId;
    @SerializedName("ServiceId")
    public String serviceId;

    /**
     * Reads the seven strings in the same order writeToParcel writes them. A string written as
     * null reads back as null.
     */
    public ServiceRequest(Parcel in) {
        secretKey = in.readString();
        customerPhone = in.readString();
        username = in.readString();
        phone = in.readString();
        isRequestFromSubSystem = in.readString();
        agentId = in.readString();
        serviceId = in.readString();
    }

    public static final Creator<ServiceRequest> CREATOR = new Creator<ServiceRequest>() {
        @Override
        public ServiceRequest createFromParcel(Parcel in) {
            return new ServiceRequest(in);
        }

        @Override
        public ServiceRequest[] newArray(int size) {
            return new ServiceRequest[size];
        }
    };

    @Override
    public String toString() {
        return "ClassPojo [SecretKey = " + secretKey + ", customerPhone = " + customerPhone + ", Username = " + username + ", Phone = " + phone + ", IsRequestFromSubSystem = " + isRequestFromSubSystem + ", AgentId = " + agentId + ", ServiceId = " + serviceId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(secretKey);
        parcel.writeString(customerPhone);
        parcel.writeString(username);
        parcel.writeString(phone);
        parcel.writeString(isRequestFromSubSystem);
        parcel.writeString(agentId);
        parcel.writeString(serviceId);
    }
}
