/*
 * Gson model for one center's name, number and credit, all kept as strings. The credit value is
 * read from the JSON key "creadit".
 */
package app.model.credit.agents;

import com.google.gson.annotations.SerializedName;

public class CreditCenter {
    @SerializedName("CenterName")
    public String centerName;
    @SerializedName("CenterNumber")
    public String centerNumber;
    @SerializedName("creadit")
    public String credit;

    @Override
    public String toString() {
        return "ClassPojo [CenterName = "+centerName+", CenterNumber = "+centerNumber+", creadit = "+credit+"]";
    }
}
