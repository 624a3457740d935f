/*
 * One entry of BillResponse's "Data" array, mapped by Gson from its Number, Id and CompanyType
 * keys, all kept as strings.
 */
package app.model.company;

import com.google.gson.annotations.SerializedName;

public class CompanyInfo {

    @SerializedName("Number")
    public String number;
    @SerializedName("Id")
    public String id;
    @SerializedName("CompanyType")
    public String companyType;

    @Override
    public String toString() {
        return "ClassPojo [Number = " + number + ", Id = " + id + ", CompanyType = " + companyType + "]";
    }
}
