/*
 * Describes one row of the returned-reports list held by ReturnedReportsResponse. Gson fills each
 * field from the key in its annotation, so absent keys leave Strings null, ints 0 and the boolean
 * false. Several values that are numeric in other models are kept as text here.
 */
package app.model.returned;

import com.google.gson.annotations.SerializedName;

public class ReportsItem {

    @SerializedName("FullName")
    public String fullName;

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("Note")
    public String note;

    @SerializedName("CardOperation")
    public String cardOperation;

    /**
     * Named "RawId" in this reply, unlike the "RecordId" key of the invoice models.
     */
    @SerializedName("RawId")
    public int rawId;

    @SerializedName("CustomerName")
    public String customerName;

    @SerializedName("Amount")
    public double amount;

    @SerializedName("CenterId")
    public int centerId;

    @SerializedName("PrintType")
    public String printType;

    @SerializedName("ServiceId")
    public int serviceId;

    @SerializedName("ActionDate")
    public String actionDate;

    @SerializedName("CardCode")
    public String cardCode;

    /**
     * Kept as a String, so any count arithmetic needs parsing first.
     */
    @SerializedName("PrinterCardCount")
    public String printerCardCount;

    @SerializedName("PaidDate")
    public String paidDate;

    /**
     * A String under the capitalised "Commission" key, whereas the invoice models use a double
     * under lowercase "commission".
     */
    @SerializedName("Commission")
    public String commission;

    /**
     * Defaults to false when the key is missing, which cannot be told apart from an explicit
     * false.
     */
    @SerializedName("IsInvoiceIsCanceled")
    public boolean isInvoiceIsCanceled;

    @SerializedName("Status")
    public String status;

    @SerializedName("CenterName")
    public String centerName;

    @SerializedName("ServiceName")
    public String serviceName;

    @SerializedName("UserActionId")
    public int userActionId;

    @SerializedName("ProcessNumber")
    public String processNumber;

    /**
     * Spelled "CustomerPhone" here, not "CustometPhone" as in the invoice models.
     */
    @SerializedName("CustomerPhone")
    public String customerPhone;

    /**
     * Prints fields in an order unrelated to their declarations, each quoted, with amount shown
     * via Double.toString (for example 10 as '10.0').
     */
    @Override
    public String toString() {
        return
                "ReportsItem{" +
                        "isInvoiceIsCanceled = '" + isInvoiceIsCanceled + '\'' +
                        ",status = '" + status + '\'' +
                        ",printerCardCount = '" + printerCardCount + '\'' +
                        ",cardSerial = '" + cardSerial + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",commission = '" + commission + '\'' +
                        ",cardCode = '" + cardCode + '\'' +
                        ",actionDate = '" + actionDate + '\'' +
                        ",serviceId = '" + serviceId + '\'' +
                        ",customerPhone = '" + customerPhone + '\'' +
                        ",centerName = '" + centerName + '\'' +
                        ",printType = '" + printType + '\'' +
                        ",rawId = '" + rawId + '\'' +
                        ",paidDate = '" + paidDate + '\'' +
                        ",userActionId = '" + userActionId + '\'' +
                        ",serviceName = '" + serviceName + '\'' +
                        ",processNumber = '" + processNumber + '\'' +
                        ",fullName = '" + fullName + '\'' +
                        ",note = '" + note + '\'' +
                        ",cardOperation = '" + cardOperation + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",centerId = '" + centerId + '\'' +
                        "}";
    }
}
