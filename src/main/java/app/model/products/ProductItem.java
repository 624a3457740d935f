/*
 * Gson model for one catalog product: name, code, description, price and image URL, all strings.
 * The price is therefore kept as text, and any arithmetic on it needs parsing first.
 */
package app.model.products;

import com.google.gson.annotations.SerializedName;

public class ProductItem{
    @SerializedName("Description")
    public String description;
    @SerializedName("Price")
    public String price;
    @SerializedName("ImgUrl")
    public String imgUrl;
    @SerializedName("Code")
    public String code;
    @SerializedName("Name")
    public String name;
    @Override
    public String toString() {
        return "ClassPojo [Description = "+description+", Price = "+price+", ImgUrl = "+imgUrl+", Code = "+code+", Name = "+name+"]";
    }
}
