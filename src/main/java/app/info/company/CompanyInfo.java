/*
 * Gson model of one company-information record: name, app version, store link, service phone,
 * notice text, id and trailing text, all kept as raw strings.
 */
package app.info.company;

import com.google.gson.annotations.SerializedName;

public class CompanyInfo {
    @SerializedName("CompanyName")
    public String companyName;
    /**
     * The JSON key must be exactly "AndrowidVersion", because Gson matches keys by this
     * annotation; the field name can change but the string cannot.
     */
    @SerializedName("AndrowidVersion")
    public String androidVersion;
    @SerializedName("GooglePlayUrl")
    public String googlePlayUrl;
    @SerializedName("CustomerServiceNumber")
    public String customerServiceNumber;
    @SerializedName("Attention")
    public String attention;
    @SerializedName("Id")
    public String id;
    @SerializedName("TextBelow")
    public String textBelow;

    @Override
    public String toString() {
        return "ClassPojo [CompanyName = " + companyName + ", AndrowidVersion = " + androidVersion + ", GooglePlayUrl = " + googlePlayUrl + ", CustomerServiceNumber = " + customerServiceNumber + ", Attention = " + attention + ", Id = " + id + ", TextBelow = " + textBelow + "]";
    }
}
