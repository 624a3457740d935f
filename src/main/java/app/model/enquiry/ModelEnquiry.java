/*
 * Decodes an enquiry reply from JSON via Gson and lets it cross Android component boundaries as a
 * Parcelable. Besides flat strings and two booleans, it nests a ServiceDetails under "Obj", a
 * NameValue list under "DynamicList" and a BillItem list under "BIL", and each of those types
 * parcels itself through its own CREATOR. writeToParcel and the Parcel constructor walk all
 * twenty-three fields in one shared order, so the two must be edited together.
 */
package app.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelEnquiry implements Parcelable {

    @SerializedName("Message")
    public String message;
    @SerializedName("InvoiceIsPending")
    public boolean invoiceIsPending;
    @SerializedName("Commission")
    public String commission;
    @SerializedName("LasttCredit")
    public String lasttCredit;
    @SerializedName("NewServiceId")
    public String newServiceId;
    @SerializedName("Response")
    public String response;
    @SerializedName("ServiceCost")
    public String serviceCost;
    @SerializedName("WillBeDeducted")
    public String willBeDeducted;
    @SerializedName("AmountInServiceProvider")
    public String amountInServiceProvider;
    @SerializedName("CustomerName")
    public String customerName;
    @SerializedName("EndUserPay")
    public String endUserPay;
    @SerializedName("NoteTheDateOfPayment")
    public String noteTheDateOfPayment;
    @SerializedName("To")
    public String to;
    @SerializedName("From")
    public String from;
    @SerializedName("BalancePayable")
    public boolean balancePayable;
    @SerializedName("ServiceType")
    public String serviceType;
    @SerializedName("ProgramName")
    public String programName;
    @SerializedName("Description")
    public String description;
    @SerializedName("Obj")
    public ServiceDetails obj;
    @SerializedName("Notes")
    public String notes;
    /**
     * Gson builds each element from a JSON object with "value" and "Name" keys.
     */
    @SerializedName("DynamicList")
    public ArrayList<NameValue> dynamicList;
    @SerializedName("CPRID")
    public String cprId;
    @SerializedName("BIL")
    public ArrayList<BillItem> billItems;

    public ModelEnquiry(Parcel in) {
        message = in.readString();
        // Booleans cross the Parcel as one byte, so any nonzero byte reads back as true.
        invoiceIsPending = in.readByte() != 0;
        commission = in.readString();
        lasttCredit = in.readString();
        newServiceId = in.readString();
        response = in.readString();
        serviceCost = in.readString();
        willBeDeducted = in.readString();
        amountInServiceProvider = in.readString();
        customerName = in.readString();
        endUserPay = in.readString();
        noteTheDateOfPayment = in.readString();
        to = in.readString();
        from = in.readString();
        balancePayable = in.readByte() != 0;
        serviceType = in.readString();
        programName = in.readString();
        description = in.readString();
        // The class loader of ServiceDetails lets the Parcel locate that class when rebuilding the
        // nested object; a null obj written with writeParcelable reads back as null.
        obj = in.readParcelable(ServiceDetails.class.getClassLoader());
        notes = in.readString();
        // createTypedArrayList reads the length prefix written by writeTypedList and rebuilds each
        // element with NameValue.CREATOR; a list written as null comes back null, not empty.
        dynamicList = in.createTypedArrayList(NameValue.CREATOR);
        cprId = in.readString();
        billItems = in.createTypedArrayList(BillItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // Encodes true as 1 and false as 0, the form the constructor tests with != 0.
        dest.writeByte((byte) (invoiceIsPending ? 1 : 0));
        dest.writeString(commission);
        dest.writeString(lasttCredit);
        dest.writeString(newServiceId);
        dest.writeString(response);
        dest.writeString(serviceCost);
        dest.writeString(willBeDeducted);
        dest.writeString(amountInServiceProvider);
        dest.writeString(customerName);
        dest.writeString(endUserPay);
        dest.writeString(noteTheDateOfPayment);
        dest.writeString(to);
        dest.writeString(from);
        dest.writeByte((byte) (balancePayable ? 1 : 0));
        dest.writeString(serviceType);
        dest.writeString(programName);
        dest.writeString(description);
        // flags are passed on to ServiceDetails; writeParcelable also records the class name,
        // which readParcelable needs to pick the CREATOR.
        dest.writeParcelable(obj, flags);
        dest.writeString(notes);
        // Writes the list size, or -1 for null, then each NameValue through its own writeToParcel.
        dest.writeTypedList(dynamicList);
        dest.writeString(cprId);
        dest.writeTypedList(billItems);
    }

    /**
     * Accessors exist for response and message only; every other field is read directly, since all
     * are public.
     */
    public String getresponse() {
        return response;
    }

    public String getmessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable entry point that Android looks up by this exact name; it delegates to the Parcel
     * constructor or allocates an empty array.
     */
    public static final Creator<ModelEnquiry> CREATOR = new Creator<ModelEnquiry>() {
        @Override
        public ModelEnquiry createFromParcel(Parcel in) {
            return new ModelEnquiry(in);
        }

        @Override
        public ModelEnquiry[] newArray(int size) {
            return new ModelEnquiry[size];
        }
    };

    @Override
    public String toString() {
        // Labels mostly echo the JSON keys, but the lists appear as dynamicList and bils; nested
        // objects print through their own toString.
        return "ModelEnquiry{" +
                "Message='" + message + '\'' +
                ", InvoiceIsPending=" + invoiceIsPending +
                ", Commission='" + commission + '\'' +
                ", LasttCredit='" + lasttCredit + '\'' +
                ", NewServiceId='" + newServiceId + '\'' +
                ", Response='" + response + '\'' +
                ", ServiceCost='" + serviceCost + '\'' +
                ", WillBeDeducted='" + willBeDeducted + '\'' +
                ", AmountInServiceProvider='" + amountInServiceProvider + '\'' +
                ", CustomerName='" + customerName + '\'' +
                ", EndUserPay='" + endUserPay + '\'' +
                ", NoteTheDateOfPayment='" + noteTheDateOfPayment + '\'' +
                ", To='" + to + '\'' +
                ", From='" + from + '\'' +
                ", BalancePayable=" + balancePayable +
                ", ServiceType='" + serviceType + '\'' +
                ", ProgramName='" + programName + '\'' +
                ", Description='" + description + '\'' +
                ", Obj=" + obj +
                ", Notes='" + notes + '\'' +
                ", dynamicList=" + dynamicList +
                ", CPRID='" + cprId + '\'' +
                ", bils=" + billItems +
                '}';
    }
}
