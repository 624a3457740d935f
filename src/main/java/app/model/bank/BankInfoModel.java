/*
 * Gson mapping of one entry with a BankName string and a numeric ID.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class BankInfoModel {
    @SerializedName("BankName")
    public String bankName;

    @SerializedName("ID")
    public int id;

}
