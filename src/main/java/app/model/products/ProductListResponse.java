/*
 * Gson model for a product list reply: status, message, the ProductItem list and the
 * AgentCredentials returned as Obj. toString prints the list through each item's own toString.
 */
package app.model.products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductListResponse {
    @SerializedName("Response")
    public String response;
    @SerializedName("Products")
    public ArrayList<ProductItem> products;
    @SerializedName("Message")
    public String message;
    @SerializedName("Obj")
    public AgentCredentials obj;

    @Override
    public String toString() {
        return "ClassPojo [Response = "+response+", Products = "+products+", Message = "+message+", Obj = "+obj+"]";
    }
}
