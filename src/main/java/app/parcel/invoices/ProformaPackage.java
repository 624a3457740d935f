/*
 * Gson model of one proforma package row that is also Parcelable, so lists of rows can pass
 * between Android components. Five strings (id, number, date, net amount, name) are written and
 * read back in one fixed order.
 */
package app.parcel.invoices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProformaPackage implements Parcelable {
    /**
     * Gson matches the keys "packadgeid" and "packadgename" literally, so these spellings must
     * stay as the JSON sends them.
     */
    @SerializedName("packadgeid")
    public String packageId;
    @SerializedName("proformanumber")
    public String proformaNumber;
    @SerializedName("proformadate")
    public String proformaDate;
    /**
     * The net amount stays text; callers must parse it before doing arithmetic.
     */
    @SerializedName("packagenetamount")
    public String packageNetAmount;
    @SerializedName("packadgename")
    public String packageName;

    public static final Parcelable.Creator<ProformaPackage> CREATOR = new Parcelable.Creator<ProformaPackage>() {
        public ProformaPackage createFromParcel(Parcel in) {
            return new ProformaPackage(in);
        }

        public ProformaPackage[] newArray(int size) {
            return new ProformaPackage[size];
        }
    };

    /**
     * Reads the five strings in the exact order writeToParcel writes them. A Parcel stores no
     * field names, so swapping two reads swaps their values; the date could land in
     * proformaNumber.
     */
    public ProformaPackage(Parcel in) {
        packageId = in.readString();
        proformaNumber = in.readString();
        proformaDate = in.readString();
        packageNetAmount = in.readString();
        packageName = in.readString();
    }

    @Override
    public String toString() {
        return "ClassPojo [packadgeid = " + packageId + ", proformanumber = " + proformaNumber + ", proformadate = " + proformaDate + ", packagenetamount = " + packageNetAmount + ", packadgename = " + packageName + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(proformaNumber);
        dest.writeString(proformaDate);
        dest.writeString(packageNetAmount);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
