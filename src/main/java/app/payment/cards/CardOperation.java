/*
 * Gson model of one card operation result: serial, charge code, operation number and id, card
 * type, a count, amounts, status and message. Counts and amounts arrive as strings and must be
 * parsed before arithmetic.
 */
package app.payment.cards;

import com.google.gson.annotations.SerializedName;

public class CardOperation {
    @SerializedName("CardSerial")
    public String cardSerial;
    @SerializedName("ChargeCode")
    public String chargeCode;
    @SerializedName("OperationNumber")
    public String operationNumber;
    @SerializedName("Message")
    public String message;
    @SerializedName("Response")
    public String response;
    @SerializedName("NumberOfCount")
    public String numberOfCount;
    @SerializedName("ServiceCost")
    public String serviceCost;
    @SerializedName("TotalAmount")
    public String totalAmount;
    @SerializedName("TypeCard")
    public String typeCard;
    @SerializedName("OperationID")
    public String operationId;
}
