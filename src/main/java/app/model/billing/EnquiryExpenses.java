/*
 * Carries an expense enquiry reply that Gson parses from JSON keys such as "ServiceCost", and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must write and read the same fields in the same order. The nested KeyValueItem list and
 * ServiceRequest are flattened through their own CREATORs. toString gives a one-line dump of every
 * field, nested objects included.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnquiryExpenses implements Parcelable {
    @SerializedName("Response")
    public String Response;
    @SerializedName("ServiceCost")
    public String ServiceCost;
    @SerializedName("Message")
    public String Message;
    @SerializedName("AmountInServiceProvider")
    public String AmountInServiceProvider;
    @SerializedName("Commission")
    public String Commission;
    @SerializedName("EndUserPay")
    public String EndUserPay;
    @SerializedName("BalancePayable")
    public boolean BalancePayable;
    @SerializedName("InvoiceDetails")
    public ArrayList<KeyValueItem> invoiceDetails;
    @SerializedName("Obj")
    public ServiceRequest obj;


    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * only one side shifts every later read.
     */
    public EnquiryExpenses(Parcel in) {
        Response = in.readString();
        ServiceCost = in.readString();
        Message = in.readString();
        AmountInServiceProvider = in.readString();
        Commission = in.readString();
        EndUserPay = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        BalancePayable = in.readByte() != 0;
        // Rebuilds the list through KeyValueItem.CREATOR. A null list written by writeTypedList
        // comes back as null rather than empty.
        invoiceDetails = in.createTypedArrayList(KeyValueItem.CREATOR);
        // The class loader lets the Parcel locate ServiceRequest's CREATOR. A null obj written by
        // writeParcelable reads back as null.
        obj = in.readParcelable(ServiceRequest.class.getClassLoader());
    }

    public static final Creator<EnquiryExpenses> CREATOR = new Creator<EnquiryExpenses>() {
        @Override
        public EnquiryExpenses createFromParcel(Parcel in) {
            return new EnquiryExpenses(in);
        }

        @Override
        public EnquiryExpenses[] newArray(int size) {
            return new EnquiryExpenses[size];
        }
    };

    @Override
    public String toString() {
        return "ModelEnquiryExpenses{" +
                "Response='" + Response + '\'' +
                ", ServiceCost='" + ServiceCost + '\'' +
                ", Message='" + Message + '\'' +
                ", AmountInServiceProvider='" + AmountInServiceProvider + '\'' +
                ", Commission='" + Commission + '\'' +
                ", EndUserPay='" + EndUserPay + '\'' +
                ", BalancePayable='" + BalancePayable + '\'' +
                ", InvoiceDetails=" + invoiceDetails +
                ", Obj=" + obj +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Response);
        parcel.writeString(ServiceCost);
        parcel.writeString(Message);
        parcel.writeString(AmountInServiceProvider);
        parcel.writeString(Commission);
        parcel.writeString(EndUserPay);
        parcel.writeByte((byte) (BalancePayable ? 1 : 0));
        parcel.writeTypedList(invoiceDetails);
        // Passes the caller's flags down, so the nested ServiceRequest is written under the same
        // rules as this object.
        parcel.writeParcelable(obj, i);
    }
}
