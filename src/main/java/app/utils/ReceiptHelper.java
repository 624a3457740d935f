package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the company texts printed at the foot of a receipt: the customer-service phone and the
 * text below it. Home stores both in the "companyData" preferences when the company data arrives.
 */
public class ReceiptHelper {
    public SharedPreferences companyData;
    /**
     * Only the date, time and line-format helpers below use this.
     */
    public DateTimeHelper dateTimeHelper = new DateTimeHelper();

    public ReceiptHelper(Context context) {
        // The file name and the keys "Phone" and "TextBelow" must match what Home writes, or the
        // footer prints empty.
        companyData = context.getSharedPreferences("companyData", Context.MODE_PRIVATE);
    }

    /**
     * The customer-service phone, printed under "خدمة العملاء".
     */
    public String getSupportNumber() {
        // Empty until Home has stored the company data.
        return companyData.getString("Phone", "");
    }

    /**
     * The company's text printed below the footer.
     */
    public String getFooterText() {
        return companyData.getString("TextBelow", "");
    }

    /**
     * This and each getter below, through getServicePhone, return the value of getSupportNumber.
     */
    public String getSupportPhone() {
        return getSupportNumber();
    }

    public String getCustomerServicePhone() {
        return getSupportNumber();
    }

    public String getServiceNumber() {
        return getSupportNumber();
    }

    public String getServiceText() {
        return getSupportNumber();
    }

    public String getServiceInfo() {
        return getSupportNumber();
    }

    public String getDrawCode() {
        return getSupportNumber();
    }

    public String getFooter() {
        return getSupportNumber();
    }

    public String getPaymentDetails() {
        return getSupportNumber();
    }

    public String getBranchName() {
        return getSupportNumber();
    }

    public String getHotline() {
        return getSupportNumber();
    }

    public String getPhone() {
        return getSupportNumber();
    }

    public String getNumber() {
        return getSupportNumber();
    }

    public String getContact() {
        return getSupportNumber();
    }

    public String getSupportContact() {
        return getSupportNumber();
    }

    public String getPhoneNumber() {
        return getSupportNumber();
    }

    public String getServicePhone() {
        return getSupportNumber();
    }

    public String getDate() {
        return dateTimeHelper.getDate();
    }

    public String getTime() {
        return dateTimeHelper.getTime();
    }

    /**
     * Null becomes an empty line; text without Arabic is wrapped left to right.
     */
    public String formatLine(String text) {
        return dateTimeHelper.formatLine(text);
    }
}
