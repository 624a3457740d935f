package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Endpoints of the stand-in backend for the account and settings jobs: creating a new centre or
 * agent account, the agent's profile and password change, and the agent's sent location. New
 * accounts become agents of the server (they log in like the others); the profile data the server
 * keeps beside an agent (e-mail, national id, address, language, the agent that added it) lives
 * here, with the agents' e-mail read from the "email" field of the data file's agents.
 */
public final class AccountEndpoints {

    private static final Map<StandInServer, AccountEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** What the server keeps about an agent beside its login data. */
    public static class Profile {
        public String email = "", nationalId = "", language = "", city = "", governorate = "", village = "";
        /** The agent that added this one from the app ("" for an account created from Login). */
        public String addedBy = "";
    }

    private final StandInServer s;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Profile> profiles = new HashMap<>();
    /** The last location each agent sent: {longitude, latitude}. */
    private final Map<String, String[]> locations = new HashMap<>();

    private AccountEndpoints(StandInServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("agents")) {
            JsonObject o = e.getAsJsonObject();
            profile(StandInServer.str(o, "centerId")).email = StandInServer.str(o, "email");
        }
    }

    /** Adds this group's routes to the server. */
    static void register(StandInServer s) {
        AccountEndpoints e = new AccountEndpoints(s);
        BY_SERVER.put(s, e);
        e.routes();
    }

    /** This group's state on a running server (for tests). */
    public static AccountEndpoints of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** The centre id of the agent whose login user name is {@code userName}, or null. */
    public String centerOf(String userName) {
        synchronized (s) {
            for (StandInServer.Agent a : s.agents.values()) {
                if (a.userName.equals(userName)) {
                    return a.centerId;
                }
            }
            return null;
        }
    }

    /** The profile the server keeps for an agent (empty for an unknown one). */
    public Profile profileOf(String centerId) {
        synchronized (s) {
            Profile p = profiles.get(centerId);
            return p == null ? new Profile() : p;
        }
    }

    /** The last location the agent sent, {longitude, latitude}, or null. */
    public String[] locationOf(String centerId) {
        synchronized (s) {
            return locations.get(centerId);
        }
    }

    private Profile profile(String centerId) {
        return profiles.computeIfAbsent(centerId, k -> new Profile());
    }

    private void routes() {
        s.route("POST", "/api/Agents/Create", this::createAgent);
        s.route("POST", "/api/servicesapi/resladata", this::profileData);
        s.route("POST", "/api/servicesapi/updatepass", this::updatePassword);
        s.route("POST", "/api/servicesapi/usermapapi", this::userMap);
    }

    /**
     * Agents/Create: UserName, Password, CeneterName, FullName, EmailAddress, Mobile,
     * NationalIdNumber, Language, CenterId, SecretKey, IsUserHaveAscretKey, City, Governorate,
     * Village. From the app (IsUserHaveAscretKey true) the adding agent must be known by its key;
     * a phone number, national id or user name already registered is refused.
     */
    private Object createAgent(StandInServer.Request r) {
        synchronized (s) {
            String addedBy = "";
            if (Boolean.parseBoolean(r.field("IsUserHaveAscretKey"))) {
                StandInServer.Agent parent = s.agentByKey(r.field("CenterId"), r.field("SecretKey"));
                if (parent == null) {
                    return StandInServer.error(StandInServer.INVALID_KEY);
                }
                addedBy = parent.centerId;
            }
            String phone = r.field("Mobile");
            String nationalId = r.field("NationalIdNumber");
            int last = 0;
            for (StandInServer.Agent a : s.agents.values()) {
                if (a.phone.equals(phone)) {
                    return StandInServer.error("Duplicate Phone Number");
                }
                if (nationalId.equals(profileOf(a.centerId).nationalId)) {
                    return StandInServer.error("Duplicate NationalId Number");
                }
                if (a.userName.equals(r.field("UserName"))) {
                    return StandInServer.error("Duplicate User Name");
                }
                try {
                    last = Math.max(last, Integer.parseInt(a.centerId));
                } catch (NumberFormatException e) {
                    // a centre id that is not a number takes no part in numbering
                }
            }
            StandInServer.Agent a = new StandInServer.Agent();
            a.centerId = String.valueOf(last + 1);
            a.userName = r.field("UserName");
            a.password = r.field("Password");
            a.secretKey = "SK" + a.centerId + Integer.toHexString(0x100000 + random.nextInt(0xF00000)).toUpperCase();
            a.name = r.field("FullName");
            a.centerName = r.field("CeneterName");
            a.phone = phone;
            a.credit = StandInServer.money(BigDecimal.ZERO);
            s.agents.put(a.centerId, a);
            Profile p = profile(a.centerId);
            p.email = r.field("EmailAddress");
            p.nationalId = nationalId;
            p.language = r.field("Language");
            p.city = r.field("City");
            p.governorate = r.field("Governorate");
            p.village = r.field("Village");
            p.addedBy = addedBy;
            return StandInServer.answer("Success", "Agent " + a.centerId + " created");
        }
    }

    /** resladata: Id, tooken. The agent's data carries no "status"; an unknown key gets only one. */
    private Object profileData(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("Id"), r.field("tooken"));
            JsonObject o = new JsonObject();
            if (a == null) {
                o.addProperty("status", "tookeen not found");
                return o;
            }
            o.addProperty("mob", a.phone);
            o.addProperty("namen", a.name);
            o.addProperty("email", profileOf(a.centerId).email);
            return o;
        }
    }

    /** updatepass: Id, tooken, newpassword, oldpassword. */
    private Object updatePassword(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("Id"), r.field("tooken"));
            JsonObject o = new JsonObject();
            if (a == null) {
                o.addProperty("status", "tookeen not found");
            } else if (!a.password.equals(r.field("oldpassword"))) {
                o.addProperty("status", "Wrong Old Password");
            } else {
                a.password = r.field("newpassword");
                o.addProperty("status", "updated");
            }
            return o;
        }
    }

    /** usermapapi: tooken, userid, lang (longitude), lut (latitude). */
    private Object userMap(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("userid"), r.field("tooken"));
            JsonObject o = new JsonObject();
            if (a == null) {
                o.addProperty("status", "tookeen not found");
                return o;
            }
            try {
                Double.parseDouble(r.field("lang"));
                Double.parseDouble(r.field("lut"));
            } catch (NumberFormatException e) {
                o.addProperty("status", "Invalid Location");
                return o;
            }
            locations.put(a.centerId, new String[]{r.field("lang"), r.field("lut")});
            o.addProperty("status", "Location Saved");
            return o;
        }
    }
}
