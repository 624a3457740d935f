/*
 * Gson model of an invoice answer that is also Parcelable, so it can pass between Android
 * components. Gson fills all four fields from JSON. The parcel path, through CREATOR and the
 * Parcel constructor, carries only the two strings, so a rebuilt instance has null invoiceDetails
 * and customerDetails.
 */
package app.parcel.invoices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InvoiceParcel implements Parcelable {
    @SerializedName("InvoiceDetails")
    public ServiceCharge invoiceDetails;
    @SerializedName("CustomerDetails")
    public ArrayList<ProformaPackage> customerDetails;
    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;

    /**
     * Android calls this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<InvoiceParcel> CREATOR = new Parcelable.Creator<InvoiceParcel>() {
        public InvoiceParcel createFromParcel(Parcel in) {
            return new InvoiceParcel(in);
        }

        public InvoiceParcel[] newArray(int size) {
            return new InvoiceParcel[size];
        }
    };

    // Only response and message travel through the parcel.
    public InvoiceParcel(Parcel in) {
        // The reads must follow the order writeToParcel writes: response first, then message.
        response = in.readString();
        message = in.readString();
    }

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", InvoiceDetails = " + invoiceDetails + ", Message = " + message + ", CustomerDetails = " + customerDetails + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
