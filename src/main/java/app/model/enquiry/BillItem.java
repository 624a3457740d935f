/*
 * Bill record that Gson decodes from short JSON keys such as NME and NUM, and that can also travel
 * in a Parcel, for example inside ModelEnquiry's "BIL" list. The Parcel constructor and
 * writeToParcel handle the six strings in one fixed order, so reading mirrors writing.
 */
package app.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillItem implements Parcelable{
    @SerializedName("NME")
    public String name;
    @SerializedName("NUM")
    public String number ;
    @SerializedName("DUE")
    public String dueDate;
    @SerializedName("BNM")
    public String billerName;
    @SerializedName("aVSA")
    public String  vsa;
    @SerializedName("BillRefNumber")
    public String billRefNumber;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later value into the wrong field.
     */
    public BillItem(Parcel in) {
        name = in.readString();
        number = in.readString();
        dueDate = in.readString();
        billerName = in.readString();
        vsa = in.readString();
        billRefNumber = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild items, including through
     * ModelEnquiry's createTypedArrayList call.
     */
    public static final Creator<BillItem> CREATOR = new Creator<BillItem>() {
        @Override
        public BillItem createFromParcel(Parcel in) {
            return new BillItem(in);
        }

        @Override
        public BillItem[] newArray(int size) {
            return new BillItem[size];
        }
    };

    @Override
    public String toString() {
        return "BIL{" +
                "NME='" + name + '\'' +
                ", NUM='" + number + '\'' +
                ", DUE='" + dueDate + '\'' +
                ", BNM='" + billerName + '\'' +
                ", aVSA='" + vsa + '\'' +
                ", BillRefNumber='" + billRefNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(dueDate);
        dest.writeString(billerName);
        dest.writeString(vsa);
        dest.writeString(billRefNumber);
    }
}
