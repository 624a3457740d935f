/*
 * Holds one Gson-mapped key/value line of invoice detail, used in EnquiryExpenses' list, and
 * flattens it into a Parcel as two strings, value first and then key.
 */
package app.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KeyValueItem implements Parcelable {
    @SerializedName("Value")
    public String value;
    @SerializedName("Key")
    public String key;

    /**
     * Reads value before key to match writeToParcel. Swapping the order on either side silently
     * swaps the two fields.
     */
    public KeyValueItem(Parcel in) {
        value = in.readString();
        key = in.readString();
    }

    public static final Creator<KeyValueItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new KeyValueItem(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new KeyValueItem[size];
        }
    };

    @Override
    public String toString() {
        return "ClassPojo [Value = "+value+", Key = "+key+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(value);
        parcel.writeString(key);
    }
}
