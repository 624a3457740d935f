/*
 * Carries a payment reply decoded by Gson, mapping keys such as Response, InvoiceId, ChargeCode
 * and CardSerial onto plain string fields that callers read through getters or directly.
 */
package app.model.payment;

import com.google.gson.annotations.SerializedName;

public class PayBill {

    @SerializedName("Response")
    public String response;
    @SerializedName("Message")
    public String message;
    /**
     * Every value, InvoiceId included, stays a string exactly as it arrives in the JSON; a missing
     * key leaves the field null.
     */
    @SerializedName("InvoiceId")
    public String invoiceId;
    @SerializedName("Paytype")
    public String payType;
    @SerializedName("ChargeCode")
    public String chargeCode;
    @SerializedName("CardSerial")
    public String cardSerial;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    @Override
    public String toString() {
        // Labels reuse the JSON key names, so the output lines up with the raw reply.
        return "PayBill{" +
                "Response='" + response + '\'' +
                ", Message='" + message + '\'' +
                ", InvoiceId='" + invoiceId + '\'' +
                ", Paytype='" + payType + '\'' +
                ", ChargeCode='" + chargeCode + '\'' +
                ", CardSerial='" + cardSerial + '\'' +
                '}';
    }
}
