/*
 * A name and value pair taken from the JSON keys "Name" and "value", which differ in
 * capitalization, and parcelled as two strings.
 */
package app.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NameValue implements Parcelable {

    @SerializedName("value")
    public String value;
    @SerializedName("Name")
    public String name;

    /**
     * Reads value before name, the same order writeToParcel uses; swapping either side would
     * exchange the two fields.
     */
    public NameValue(Parcel in) {
        value = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NameValue> CREATOR = new Creator<NameValue>() {
        @Override
        public NameValue createFromParcel(Parcel in) {
            return new NameValue(in);
        }

        @Override
        public NameValue[] newArray(int size) {
            return new NameValue[size];
        }
    };

}
