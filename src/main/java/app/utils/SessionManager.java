package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the agent's session in the "userinfo" preferences, where the reports and notification
 * screens also read it directly: the agent (center) id under "userid" ("x" while nobody is logged
 * in), the secret key under "usertoken", the center name under "userName" and the printer type
 * under "printerType" ("wireless" for the built-in printer, "bluetooth" for a paired one). It also
 * holds what the login and code screens pass between them, the last credit and the push token.
 */
public class SessionManager {

    public static final String KEY_USER_ID = "userid";
    public static final String KEY_TOKEN = "usertoken";
    public static final String KEY_NAME = "userName";
    public static final String KEY_PRINTER_TYPE = "printerType";
    public static final String KEY_VERIFIED = "verified";
    public static final String KEY_CENTER_ID = "centerId";
    public static final String KEY_IP_RECORD = "ipRecord";

    public Context context;
    // LoginCheckCallback, SendCodeVerifyCallback and others open the same file through these.
    public String prefName = "userinfo";
    /**
     * Field initializers run in order, so this copies "userinfo". Changing prefName later does not
     * change prefsName.
     */
    public String prefsName = prefName;
    // The code typed on SendCode; Login sends it back as OldSmsCode.
    public String phoneKey = "phone";
    // The push token; Login sends it as FireBaseToken.
    public String ipKey = "fireBaseToken";
    // The last credit Home received; payment screens read it as the balance.
    public String creditKey = "credit";
    /**
     * A copy made at construction; the two fields do not stay linked.
     */
    public String balanceKey = creditKey;
    public String keyTokenSent = "tokenSent";
    public String keyTokenRefreshed = "tokenRefreshed";

    public String centerName;
    public String merchantName;

    public SessionManager(Context context) {
        this.context = context;
        // The context must be set first, since this reads the preferences. The name is read once
        // here and is refreshed only by saveSession and clearSession.
        centerName = getCenterName();
        merchantName = centerName;
    }

    public SharedPreferences prefs() {
        // Looked up on each call. Android returns the same instance for the same name, so every
        // reader of "userinfo" sees one store.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background. A later get in the same process sees the new
        // value at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Saves a logged-in session; verified is "NoNeed" for a direct login and "Yes" after the SMS
     * code was confirmed.
     */
    public void saveSession(String secretKey, String centerId, String name, String verified) {
        // One edit, so the four values are applied together.
        prefs().edit()
                .putString(KEY_TOKEN, secretKey)
                .putString(KEY_USER_ID, centerId)
                .putString(KEY_NAME, name)
                .putString(KEY_VERIFIED, verified)
                .apply();
        centerName = name;
        merchantName = name;
    }

    /**
     * The agent id of the session, "x" while nobody is logged in.
     */
    public String getUserId() {
        // The "x" default is how other screens tell that nobody is logged in.
        return get(KEY_USER_ID, "x");
    }

    /**
     * The secret key the server gave at login.
     */
    public String getToken() {
        return get(KEY_TOKEN, "");
    }

    /**
     * The center (agent) name printed on receipts.
     */
    public String getCenterName() {
        return get(KEY_NAME, "");
    }

    /**
     * "wireless" for the terminal's built-in printer, "bluetooth" for a paired printer.
     */
    public String getPrinterType() {
        // Never having chosen a printer means the built-in one.
        return get(KEY_PRINTER_TYPE, "wireless");
    }

    public void setPrinterType(String printerType) {
        put(KEY_PRINTER_TYPE, printerType);
    }

    /**
     * The verification flag: "No" while an SMS code is awaited, "Yes" or "NoNeed" once logged in.
     */
    public String getLoginStatus() {
        return get(KEY_VERIFIED, "");
    }

    public void setVerified(String verified) {
        put(KEY_VERIFIED, verified);
    }

    /**
     * The center id a login waiting for its SMS code was given; SendCode confirms and resends
     * the code for it.
     */
    public void setCenterId(String centerId) {
        put(KEY_CENTER_ID, centerId);
    }

    public String getCenterId() {
        return get(KEY_CENTER_ID, "");
    }

    /**
     * The ip record a login waiting for its SMS code was given; SendCode sends it with the code.
     */
    public void setIpRecord(String ipRecord) {
        put(KEY_IP_RECORD, ipRecord);
    }

    public String getIpRecord() {
        return get(KEY_IP_RECORD, "");
    }

    public void setFcmToken(String token) {
        // Stored under ipKey, whose value is "fireBaseToken", the key Login reads.
        put(ipKey, token);
    }

    /**
     * Ends the session: the agent, key, name, verification and credit are removed, so Login
     * asks for a new login. The printer type, the last SMS code and the push token stay.
     */
    public void clearSession() {
        // The center id and ip record of a pending SMS login go too, so SendCode cannot resume it.
        // The tokenSent and tokenRefreshed flags stay.
        prefs().edit()
                .remove(KEY_USER_ID)
                .remove(KEY_TOKEN)
                .remove(KEY_NAME)
                .remove(KEY_VERIFIED)
                .remove(KEY_CENTER_ID)
                .remove(KEY_IP_RECORD)
                .remove(creditKey)
                .apply();
        // The cached names would otherwise keep showing the old center.
        centerName = "";
        merchantName = "";
    }

    public void clear() {
        clearSession();
    }

    public void logout() {
        clearSession();
    }

    public void clearUserData() {
        clearSession();
    }
}
