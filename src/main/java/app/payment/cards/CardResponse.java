/*
 * Gson model of one card entry in a card payment answer: status, message, charge code, serial,
 * operation number, invoice id and a count, all as strings.
 */
package app.payment.cards;

import com.google.gson.annotations.SerializedName;

public class CardResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("ChargeCode")
    public String chargeCode;
    /**
     * The count is a string, so a missing key gives null rather than zero.
     */
    @SerializedName("NumberOfCount")
    public String numberOfCount;
    @SerializedName("Message")
    public String message;
    @SerializedName("CardSerial")
    public String cardSerial;
    @SerializedName("OperationNumber")
    public String operationNumber;
    @SerializedName("InvoiceId")
    public String invoiceId;

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", ChargeCode = " + chargeCode + ", NumberOfCount = " + numberOfCount + ", Message = " + message + ", CardSerial = " + cardSerial + ", OperationNumber = " + operationNumber + ", InvoiceId = " + invoiceId + "]";
    }
}
