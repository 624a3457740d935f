package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Endpoints of the stand-in backend for the seller-services jobs: looking up a sub-agent and
 * moving credit to it, the sub-agents' credit list, the banks and bank deposit receipts, and
 * support tickets. An agent's sub-agents are the agents whose "addedBy" in the data file names it,
 * and the agents it added from the app (kept by {@link AccountEndpoints}); the banks come from the
 * data file's "banks" list. Credit, deposits and tickets are the server's own state; each credit
 * transfer and each credit added to an agent is recorded with its time, for the daily-credit report
 * ({@link ReportsEndpoints}).
 */
public final class SellerEndpoints {

    private static final Map<StandInServer, SellerEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** A bank deposit receipt an agent sent. */
    public static class Deposit {
        public String centerId, bankId, bankName, orderNo, name, time;
        public BigDecimal amount;
        public byte[] image;
    }

    /** Credit moved from one agent to another ({@code from} set), or added to an agent ({@code from} null). */
    static class CreditMove {
        final String from, to, time;
        final BigDecimal amount;

        CreditMove(String from, String to, BigDecimal amount) {
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.time = StandInServer.now();
        }
    }

    /** A support ticket an agent opened. */
    public static class Ticket {
        public String centerId, title, description, date;
    }

    private final StandInServer s;
    /** Sub-agent id to the agent that added it, as the data file gives it. */
    private final Map<String, String> addedBy = new LinkedHashMap<>();
    /** Bank id to bank name. */
    private final Map<String, String> banks = new LinkedHashMap<>();
    private final List<Deposit> deposits = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    /** The credit transfers between agents and the credit added to agents, oldest first. */
    final List<CreditMove> transfers = new ArrayList<>(), creditsAdded = new ArrayList<>();

    private SellerEndpoints(StandInServer s) {
        this.s = s;
        JsonObject root = s.data;
        for (JsonElement e : root.getAsJsonArray("agents")) {
            JsonObject o = e.getAsJsonObject();
            if (!StandInServer.str(o, "addedBy").isEmpty()) {
                addedBy.put(StandInServer.str(o, "centerId"), StandInServer.str(o, "addedBy"));
            }
        }
        if (root.has("banks")) {
            for (JsonElement e : root.getAsJsonArray("banks")) {
                JsonObject o = e.getAsJsonObject();
                banks.put(StandInServer.str(o, "id"), StandInServer.str(o, "name"));
            }
        }
    }

    /** Adds this group's routes to the server. */
    static void register(StandInServer s) {
        SellerEndpoints e = new SellerEndpoints(s);
        BY_SERVER.put(s, e);
        e.routes();
    }

    /** This group's state on a running server (for tests). */
    public static SellerEndpoints of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** The deposit receipts recorded so far, oldest first. */
    public List<Deposit> deposits() {
        synchronized (s) {
            return new ArrayList<>(deposits);
        }
    }

    /**
     * Adds credit to an agent, as the company does when it charges the agent's account (for example
     * once a deposit receipt is confirmed), and records it.
     */
    public void addCredit(String centerId, String amount) {
        synchronized (s) {
            StandInServer.Agent a = s.agents.get(centerId);
            if (a == null) {
                throw new IllegalArgumentException("no agent " + centerId);
            }
            BigDecimal added = StandInServer.money(amount);
            a.credit = a.credit.add(added);
            creditsAdded.add(new CreditMove(null, a.centerId, added));
        }
    }

    /** The tickets the agent opened, oldest first. */
    public List<Ticket> tickets(String centerId) {
        synchronized (s) {
            List<Ticket> list = new ArrayList<>();
            for (Ticket t : tickets) {
                if (t.centerId.equals(centerId)) {
                    list.add(t);
                }
            }
            return list;
        }
    }

    private void routes() {
        s.route("POST", "/api/Agents/Get", this::getAgent);
        s.route("POST", "/api/servicesapi/getCridet/{token}", this::checkCredit);
        s.route("POST", "/api/servicesapi/transformationCredit", this::transferCredit);
        s.route("POST", "/api/Agents/GetMyAgentsCredit", this::agentsCredit);
        s.route("POST", "/api/servicesapi/bindddlbanks", this::banks);
        s.route("POST", "/api/servicesapi/SaveDeposite", this::saveDeposit);
        s.route("POST", "/api/servicesapi/addTicket", this::addTicket);
    }

    /** True when {@code sub} is a sub-agent of {@code parent}. */
    private boolean isSubAgent(String sub, String parent) {
        String added = addedBy.get(sub);
        if (added == null && AccountEndpoints.of(s) != null) {
            added = AccountEndpoints.of(s).profileOf(sub).addedBy;
        }
        return parent.equals(added);
    }

    // ------------------------------------------------------------------------------------------
    // credit transfer

    /** Agents/Get: CenterId (the sub-agent looked up), SecretKey, userid (the asking agent). */
    private Object getAgent(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("userid"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY.trim());
            }
            StandInServer.Agent sub = s.agents.get(r.field("CenterId"));
            if (sub == null || !isSubAgent(sub.centerId, a.centerId)) {
                return StandInServer.error("Agent Not Found");
            }
            JsonObject data = new JsonObject();
            data.addProperty("Id", sub.centerId);
            data.addProperty("FullName", sub.name);
            JsonObject o = StandInServer.answer("Success", "");
            o.add("AgentData", data);
            return o;
        }
    }

    /** getCridet/{token}: UserId, Amount. "Done" when the agent's credit covers the amount. */
    private Object checkCredit(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("UserId"), r.path.get("token"));
            if (a == null) {
                return "tookeen not found";
            }
            BigDecimal amount = StandInServer.parseAmount(r.field("Amount"));
            if (amount == null || amount.signum() <= 0) {
                return "Invalid Amount";
            }
            return a.credit.compareTo(amount) >= 0 ? "Done" : "Not Enough Credit";
        }
    }

    /** transformationCredit: Id, tooken, amount, notes, resselerid (the sub-agent). */
    private Object transferCredit(StandInServer.Request r) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            StandInServer.Agent a = s.agentByKey(r.field("Id"), r.field("tooken"));
            StandInServer.Agent sub = s.agents.get(r.field("resselerid"));
            BigDecimal amount = StandInServer.parseAmount(r.field("amount"));
            if (a == null) {
                o.addProperty("status", "tookeen not found");
            } else if (sub == null || !isSubAgent(sub.centerId, a.centerId)) {
                o.addProperty("status", "Agent Not Found");
            } else if (amount == null || amount.signum() <= 0) {
                o.addProperty("status", "Invalid Amount");
            } else if (a.credit.compareTo(amount) < 0) {
                o.addProperty("status", "Not Enough Credit");
            } else {
                a.credit = a.credit.subtract(amount);
                sub.credit = sub.credit.add(amount);
                transfers.add(new CreditMove(a.centerId, sub.centerId, amount));
                o.addProperty("status", "Done Transformation");
            }
            return o;
        }
    }

    /** Agents/GetMyAgentsCredit: AgentId, SecretKey. Each sub-agent's centre name, number and credit. */
    private Object agentsCredit(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY.trim());
            }
            JsonArray list = new JsonArray();
            for (StandInServer.Agent sub : s.agents.values()) {
                if (isSubAgent(sub.centerId, a.centerId)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("CenterName", sub.centerName);
                    item.addProperty("CenterNumber", sub.centerId);
                    item.addProperty("creadit", StandInServer.format(sub.credit));
                    list.add(item);
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("SecretKey", a.secretKey);
            obj.addProperty("AgentId", a.centerId);
            JsonObject o = StandInServer.answer("Done", "");
            o.add("MyAgentsCredit", list);
            o.add("Obj", obj);
            return o;
        }
    }

    // ------------------------------------------------------------------------------------------
    // bank deposits

    /** bindddlbanks: a JSON array body [{Id, tooken}]; the banks as [{ID, BankName}]. */
    private Object banks(StandInServer.Request r) {
        synchronized (s) {
            JsonArray body = JsonParser.parseString(r.body).getAsJsonArray();
            JsonObject key = body.size() > 0 ? body.get(0).getAsJsonObject() : new JsonObject();
            JsonArray list = new JsonArray();
            if (s.agentByKey(StandInServer.str(key, "Id"), StandInServer.str(key, "tooken")) == null) {
                list.add("tookeen not found");
                return list;
            }
            for (Map.Entry<String, String> b : banks.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", Integer.parseInt(b.getKey()));
                item.addProperty("BankName", b.getValue());
                list.add(item);
            }
            return list;
        }
    }

    /** SaveDeposite: Id, tooken, Amount, Name, image (Base64), OrderNo, bankid. */
    private Object saveDeposit(StandInServer.Request r) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            StandInServer.Agent a = s.agentByKey(r.field("Id"), r.field("tooken"));
            BigDecimal amount = StandInServer.parseAmount(r.field("Amount"));
            byte[] image = null;
            try {
                image = Base64.getMimeDecoder().decode(r.field("image"));
            } catch (IllegalArgumentException e) {
                // not Base64: refused below
            }
            if (a == null) {
                o.addProperty("status", "tookeen not found");
            } else if (!banks.containsKey(r.field("bankid"))) {
                o.addProperty("status", "Bank Not Found");
            } else if (amount == null || amount.signum() <= 0) {
                o.addProperty("status", "Invalid Amount");
            } else if (image == null || image.length == 0) {
                o.addProperty("status", "Invalid Image");
            } else {
                Deposit d = new Deposit();
                d.centerId = a.centerId;
                d.bankId = r.field("bankid");
                d.bankName = banks.get(d.bankId);
                d.orderNo = r.field("OrderNo");
                d.name = r.field("Name");
                d.amount = amount;
                d.image = image;
                d.time = StandInServer.now();
                deposits.add(d);
                o.addProperty("status", "Saved");
            }
            return o;
        }
    }

    // ------------------------------------------------------------------------------------------
    // tickets

    /** addTicket: usid, tooken, Title, Des. */
    private Object addTicket(StandInServer.Request r) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            StandInServer.Agent a = s.agentByKey(r.field("usid"), r.field("tooken"));
            if (a == null) {
                o.addProperty("status", "tookeen not found");
                return o;
            }
            Ticket t = new Ticket();
            t.centerId = a.centerId;
            t.title = r.field("Title");
            t.description = r.field("Des");
            t.date = StandInServer.now();
            tickets.add(t);
            o.addProperty("status", "Saved");
            return o;
        }
    }
}
