/*
 * Describes one service a logged-in user may use and whether it is turned on.
 */
package app.model.login;

import com.google.gson.annotations.SerializedName;

public class Privilege {

    /**
     * A missing key leaves this false.
     */
    @SerializedName("TurnOn")
    public boolean turnOn;

    @SerializedName("ServiceName")
    public String serviceName;

    /**
     * A String here, while the other models keep "ServiceId" as an int.
     */
    @SerializedName("ServiceId")
    public String serviceId;

    @Override
    public String toString() {
        return "ClassPojo [TurnOn = " + turnOn + ", ServiceName = " + serviceName + ", ServiceId = " + serviceId + "]";
    }
}
