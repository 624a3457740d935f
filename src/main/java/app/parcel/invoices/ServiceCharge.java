/*
 * Gson model of an invoice's cost breakdown: service cost, provider amount, commission, what the
 * end user pays, and whether a balance is payable. It is Parcelable and writes four strings
 * followed by one byte in a fixed order.
 */
package app.parcel.invoices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceCharge implements Parcelable {
    @SerializedName("ServiceCost")
    public String serviceCost;
    @SerializedName("AmountInServiceProvider")
    public String amountInServiceProvider;
    @SerializedName("Commission")
    public String commission;
    @SerializedName("EndUserPay")
    public String endUserPay;
    /**
     * If the JSON lacks this key the field keeps the Java default, false.
     */
    @SerializedName("BalancePayable")
    public boolean balancePayable;

    public static final Parcelable.Creator<ServiceCharge> CREATOR = new Parcelable.Creator<ServiceCharge>() {
        public ServiceCharge createFromParcel(Parcel in) {
            return new ServiceCharge(in);
        }

        public ServiceCharge[] newArray(int size) {
            return new ServiceCharge[size];
        }
    };

    public ServiceCharge(Parcel in) {
        serviceCost = in.readString();
        amountInServiceProvider = in.readString();
        commission = in.readString();
        endUserPay = in.readString();
        // The flag travels as a byte, and any non-zero byte reads back as true, so the 1 written
        // in writeToParcel returns as true and 0 as false.
        balancePayable = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "ClassPojo [ServiceCost = " + serviceCost + ", AmountInServiceProvider = " + amountInServiceProvider + ", Commission = " + commission + ", EndUserPay = " + endUserPay + ", BalancePayable = " + balancePayable + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceCost);
        dest.writeString(amountInServiceProvider);
        dest.writeString(commission);
        dest.writeString(endUserPay);
        // The byte is written last because the constructor reads it after the four strings;
        // changing the order on one side only misaligns the later reads.
        dest.writeByte((byte) (balancePayable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
