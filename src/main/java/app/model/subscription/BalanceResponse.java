package app.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of an offer's balance: total, used and the result text.
 */
public class BalanceResponse implements Serializable {

    /**
     * Total and Used are kept as text; callers parse them before any arithmetic.
     */
    @SerializedName("Total")
    public String total;
    @SerializedName("Used")
    public String used;
    @SerializedName("Result")
    public String result;
}
