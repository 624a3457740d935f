/*
 * Gson model of a card list answer: a status, a type string, and the cards as key/value pairs
 * under "CardList".
 */
package app.payment.cards.lists;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardListResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("Type")
    public String type;
    @SerializedName("CardList")
    public ArrayList<KeyValue> cardList;

    @Override
    public String toString() {
        return "ClassPojo [Response = " + response + ", Type = " + type + ", CardList = " + cardList + "]";
    }
}
