/*
 * Describes one invoice row inside InvoiceData's "Report" array, bound field by field to JSON keys
 * through Gson's @SerializedName. Absent keys leave Strings null and numbers at 0, so a row with
 * no "Amount" reads as 0.0 rather than failing.
 */
package app.model.invoice;

import com.google.gson.annotations.SerializedName;

public class InvoiceRecord {

    @SerializedName("CardSerial")
    public String cardSerial;

    @SerializedName("Gov")
    public String gov;

    @SerializedName("Time")
    public String time;

    @SerializedName("CancelInvoice")
    public String cancelInvoice;

    @SerializedName("CardOperationNumber")
    public String cardOperationNumber;

    /**
     * Gson's key matching is case-sensitive, so each annotation string must match the server key
     * exactly.
     */
    @SerializedName("RecordId")
    public int recordId;

    @SerializedName("Notes")
    public String notes;

    @SerializedName("ChargeCode")
    public String chargeCode;

    @SerializedName("InvoiceId")
    public String invoiceId;

    /**
     * Bound to the key "CustometPhone" as spelled there; changing the annotation to another
     * spelling would leave customerPhone null.
     */
    @SerializedName("CustometPhone")
    public String customerPhone;

    @SerializedName("Amount")
    public double amount;

    @SerializedName("CustomerName")
    public String customerName;

    @SerializedName("ResellerCreditId")
    public int resellerCreditId;

    @SerializedName("InvoiceType")
    public String invoiceType;

    @SerializedName("Type")
    public String type;

    /**
     * This key is lowercase, unlike the others, and Gson will not match "Commission" to it.
     */
    @SerializedName("commission")
    public double commission;

    @SerializedName("NetBefore")
    public double netBefore;

    @SerializedName("ServiceId")
    public int serviceId;

    @SerializedName("ServiceName")
    public String serviceName;

    @SerializedName("NetAfter")
    public double netAfter;

}
