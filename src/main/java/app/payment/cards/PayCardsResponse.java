/*
 * Gson model of a card payment answer. The top-level fields describe one charge (code, serial,
 * invoice and operation numbers). "CardCollection" holds the per-card CardResponse entries, and
 * two string counters report how many operations succeeded and how many failed.
 */
package app.payment.cards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayCardsResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("ChargeCode")
    public String chargeCode;
    @SerializedName("CardSerial")
    public String cardSerial;
    @SerializedName("InvoiceId")
    public String invoiceId;
    @SerializedName("Message")
    public String message;
    @SerializedName("OperationNumber")
    public String operationNumber;
    @SerializedName("CardCollection")
    public ArrayList<CardResponse> cardCollection;
    /**
     * These Java names shorten the JSON keys; Gson binds by the annotation, so only the annotation
     * strings must match the server.
     */
    @SerializedName("NumberOfUnSuccessfulOperations")
    public String unsuccessfulCount;
    @SerializedName("NumberOfSuccessfulOperations")
    public String successfulCount;

    @Override
    public String toString() {
        // Prints in name='value' form and wraps each string in quotes, so a null field shows as
        // 'null'; the list prints through each CardResponse's toString.
        return "PayCards{" +
                "Response='" + response + '\'' +
                ", ChargeCode='" + chargeCode + '\'' +
                ", CardSerial='" + cardSerial + '\'' +
                ", InvoiceId='" + invoiceId + '\'' +
                ", Message='" + message + '\'' +
                ", OperationNumber='" + operationNumber + '\'' +
                ", CardCollection=" + cardCollection +
                ", NumberOfUnSuccessfulOperations='" + unsuccessfulCount + '\'' +
                ", NumberOfSuccessfulOperations='" + successfulCount + '\'' +
                '}';
    }
}
