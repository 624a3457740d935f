/*
 * Holds the single invoice returned for a reprint, mirroring InvoiceRecord's fields plus user
 * action, national number and center details. Gson fills each field from the key in its
 * annotation. Numeric keys absent from the reply stay 0, and text keys stay null.
 */
package app.model.invoice.reprint;

import com.google.gson.annotations.SerializedName;

public class ReprintReport {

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

    @SerializedName("RecordId")
    public int recordId;

    @SerializedName("Notes")
    public String notes;

    /**
     * Present here but not in InvoiceRecord, so copying between the two types needs this handled
     * separately.
     */
    @SerializedName("UserActionId")
    public int userActionId;

    @SerializedName("InvoiceId")
    public String invoiceId;

    /**
     * The JSON key "CustometPhone" must stay spelled this way to match the reply.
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

    @SerializedName("NationalNumber")
    public String nationalNumber;

    @SerializedName("Type")
    public String type;

    /**
     * Lowercase key, matched case-sensitively by Gson, so "Commission" would not bind here.
     */
    @SerializedName("commission")
    public double commission;

    @SerializedName("NetBefore")
    public double netBefore;

    @SerializedName("ServiceId")
    public int serviceId;

    @SerializedName("ChargeCode")
    public String chargeCode;

    /**
     * Held as a String here, while ReportsItem keeps its "CenterId" as an int.
     */
    @SerializedName("CenterId")
    public String centerId;

    @SerializedName("ServiceName")
    public String serviceName;

    @SerializedName("NetAfter")
    public double netAfter;

    @SerializedName("CenterName")
    public String centerName;

    /**
     * Lists fields in a different order from their declarations and labels customerPhone as
     * "custometPhone". Doubles go through Double.toString, so an amount of 10 prints as '10.0' and
     * 12.5 as '12.5'.
     */
    @Override
    public String toString() {
        return
                "Report{" +
                        "cancelInvoice = '" + cancelInvoice + '\'' +
                        ",custometPhone = '" + customerPhone + '\'' +
                        ",cardSerial = '" + cardSerial + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",time = '" + time + '\'' +
                        ",invoiceId = '" + invoiceId + '\'' +
                        ",nationalNumber = '" + nationalNumber + '\'' +
                        ",serviceId = '" + serviceId + '\'' +
                        ",gov = '" + gov + '\'' +
                        ",invoiceType = '" + invoiceType + '\'' +
                        ",chargeCode = '" + chargeCode + '\'' +
                        ",centerName = '" + centerName + '\'' +
                        ",type = '" + type + '\'' +
                        ",userActionId = '" + userActionId + '\'' +
                        ",serviceName = '" + serviceName + '\'' +
                        ",cardOperationNumber = '" + cardOperationNumber + '\'' +
                        ",netAfter = '" + netAfter + '\'' +
                        ",resellerCreditId = '" + resellerCreditId + '\'' +
                        ",commission = '" + commission + '\'' +
                        ",recordId = '" + recordId + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",centerId = '" + centerId + '\'' +
                        ",netBefore = '" + netBefore + '\'' +
                        ",notes = '" + notes + '\'' +
                        "}";
    }
}
