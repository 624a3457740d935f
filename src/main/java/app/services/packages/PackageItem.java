/*
 * Gson model of one package option; its JSON keys differ in case, with "value" in lowercase and
 * "Name" capitalized.
 */
package app.services.packages;

import com.google.gson.annotations.SerializedName;

public class PackageItem {
    @SerializedName("value")
    public String value;
    @SerializedName("Name")
    public String name;

    @Override
    public String toString() {
        return "Package{" +
                "value='" + value + '\'' +
                ", Name='" + name + '\'' +
                '}';
    }
}
