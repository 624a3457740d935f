/*
 * Gson model of one general service: a display name and its id, both read from JSON as strings.
 */
package app.services.general;

import com.google.gson.annotations.SerializedName;

public class ServiceItem {
    @SerializedName("ServiceName")
    public String serviceName;
    @SerializedName("ServiceId")
    public String serviceId;

    @Override
    public String toString() {
        return "ClassPojo [ServiceName = " + serviceName + ", ServiceId = " + serviceId + "]";
    }
}
