package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Endpoints of the stand-in backend for the report jobs (the drawer's Reports group): operations
 * report and reprint, one day's report, deposited receipts, support tickets, collected commission,
 * daily credit and returned operations. Every answer is read from the server's recorded operations,
 * the returns (refunded operations, which give the agent its credit back) this group keeps, and
 * the support tickets, deposited receipts, credit transfers and credit added that
 * {@link SellerEndpoints} keeps.
 * Report periods arrive as the app sends them, "M-D-YYYY", and include both days.
 */
public final class ReportsEndpoints {

    private static final Map<StandInServer, ReportsEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** A returned (refunded) operation. */
    static class Return {
        String id, time;
        StandInServer.Operation operation;
        BigDecimal creditAfter;
    }

    private final StandInServer s;
    private final List<Return> returns = new ArrayList<>();

    private ReportsEndpoints(StandInServer s) {
        this.s = s;
    }

    /** Adds this group's routes to the server. */
    static void register(StandInServer s) {
        ReportsEndpoints e = new ReportsEndpoints(s);
        BY_SERVER.put(s, e);
        e.routes();
    }

    /** This group's state on a running server (for tests). */
    public static ReportsEndpoints of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    private void routes() {
        s.route("POST", "/api/Agents/GetAgentNewReports", this::agentReports);
        s.route("POST", "/api/MobReports/Reprinting", this::reprint);
        s.route("GET", "/api/Agents/NumberReports/{userID}/{token}/{num}", this::dayReport);
        s.route("POST", "/api/servicesapi/benDeposit", this::deposits);
        s.route("POST", "/api/servicesapi/TicketsbyPerresult", this::tickets);
        s.route("POST", "/api/Agents/GetDailyTransaction", this::dailyCredit);
        s.route("POST", "/api/Agents/ReportAllProcessesRetrieved", this::returned);
    }

    // ------------------------------------------------------------------------------------------
    // what the server keeps beside the operations

    /** Returns (refunds) a recorded operation: the agent gets back what was deducted. Returns its id. */
    public String refund(String invoiceId) {
        synchronized (s) {
            for (Return r : returns) {
                if (r.operation.invoiceId.equals(invoiceId)) {
                    throw new IllegalStateException("operation " + invoiceId + " was returned already");
                }
            }
            StandInServer.Operation op = operation(invoiceId);
            if (op == null) {
                throw new IllegalArgumentException("no operation " + invoiceId);
            }
            StandInServer.Agent a = s.agents.get(op.centerId);
            a.credit = a.credit.add(op.deducted);
            Return r = new Return();
            r.id = String.valueOf(s.nextInvoiceId++);
            r.time = StandInServer.now();
            r.operation = op;
            r.creditAfter = a.credit;
            returns.add(r);
            return r.id;
        }
    }

    // ------------------------------------------------------------------------------------------
    // endpoints

    /** GetAgentNewReports: AgentId, SecretKey, From, To. The agent's operations and returns in the period. */
    private Object agentReports(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            JsonArray list = new JsonArray();
            if (a == null) {
                JsonObject o = StandInServer.error(StandInServer.INVALID_KEY);
                o.add("Report", list);
                return o;
            }
            JsonObject o = new JsonObject();
            LocalDate from = date(r.field("From"));
            LocalDate to = date(r.field("To"));
            for (StandInServer.Operation op : s.operations) {
                if (op.centerId.equals(a.centerId) && within(op.time, from, to)) {
                    list.add(record(op));
                }
            }
            for (Return ret : returns) {
                if (ret.operation.centerId.equals(a.centerId) && within(ret.time, from, to)) {
                    list.add(record(ret));
                }
            }
            o.addProperty("Username", a.userName);
            o.addProperty("FullName", a.name);
            o.add("Report", list);
            return o;
        }
    }

    /** Reprinting: AgentId, SecretKey, ResellerCreditId. One operation (or return) of the agent. */
    private Object reprint(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            JsonObject o = new JsonObject();
            if (a == null) {
                o.addProperty("Response", StandInServer.INVALID_KEY);
                return o;
            }
            String id = r.field("ResellerCreditId");
            JsonObject report = null;
            StandInServer.Operation op = operation(id);
            if (op != null && op.centerId.equals(a.centerId)) {
                report = record(op);
            }
            for (Return ret : returns) {
                if (ret.id.equals(id) && ret.operation.centerId.equals(a.centerId)) {
                    report = record(ret);
                }
            }
            if (report == null) {
                o.addProperty("Response", "Operation Not Found");
                return o;
            }
            report.addProperty("UserActionId", Integer.parseInt(id));
            report.addProperty("NationalNumber", report.get("CustometPhone").getAsString());
            report.addProperty("CenterId", a.centerId);
            report.addProperty("CenterName", a.centerName);
            JsonObject data = new JsonObject();
            data.addProperty("AgentId", Integer.parseInt(a.centerId));
            data.addProperty("SecretKey", a.secretKey);
            data.addProperty("ResellerCreditId", Integer.parseInt(id));
            o.addProperty("Response", "Success");
            o.add("Report", report);
            o.add("Data", data);
            return o;
        }
    }

    /**
     * NumberReports/{userID}/{token}/{num}: the agent's credit movements (operations and returns)
     * on day {@code num} of the current month.
     */
    private Object dayReport(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.path.get("userID"), r.path.get("token"));
            JsonObject o = new JsonObject();
            if (a == null) {
                o.addProperty("Response", StandInServer.INVALID_KEY);
                return o;
            }
            LocalDate day;
            try {
                day = LocalDate.now().withDayOfMonth(Integer.parseInt(r.path.get("num").trim()));
            } catch (RuntimeException e) {
                o.addProperty("Response", "Invalid Day");
                return o;
            }
            JsonArray list = new JsonArray();
            for (StandInServer.Operation op : s.operations) {
                if (op.centerId.equals(a.centerId) && within(op.time, day, day)) {
                    list.add(movement(op.invoiceId, type(op), op.serviceName + " " + op.phone,
                            op.deducted.negate(), op.creditAfter, op.time));
                }
            }
            for (Return ret : returns) {
                StandInServer.Operation op = ret.operation;
                if (op.centerId.equals(a.centerId) && within(ret.time, day, day)) {
                    list.add(movement(ret.id, type(op) + "-Return", op.serviceName + " " + op.phone,
                            op.deducted, ret.creditAfter, ret.time));
                }
            }
            o.addProperty("Response", "Success");
            o.addProperty("Username", a.userName);
            o.addProperty("FullName", a.name);
            o.add("Report", list);
            return o;
        }
    }

    /** benDeposit: a JSON list [{Id, tooken}]. The receipts the agent deposited (none for a wrong key). */
    private Object deposits(StandInServer.Request r) {
        synchronized (s) {
            JsonArray list = new JsonArray();
            JsonElement body = JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject auth = e.getAsJsonObject();
                StandInServer.Agent a = s.agentByKey(StandInServer.str(auth, "Id"), StandInServer.str(auth, "tooken"));
                if (a == null) {
                    continue;
                }
                for (SellerEndpoints.Deposit d : SellerEndpoints.of(s).deposits()) {
                    if (d.centerId.equals(a.centerId)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("Name", d.name);
                        item.addProperty("AgentId", d.centerId);
                        item.addProperty("OrderNo", d.orderNo);
                        item.addProperty("Value", StandInServer.format(d.amount));
                        item.addProperty("Photo", Base64.getEncoder().encodeToString(d.image));
                        list.add(item);
                    }
                }
            }
            return list;
        }
    }

    /** TicketsbyPerresult: from, to, usid, tooken. The agent's tickets opened in the period. */
    private Object tickets(StandInServer.Request r) {
        synchronized (s) {
            JsonArray list = new JsonArray();
            StandInServer.Agent a = s.agentByKey(r.field("usid"), r.field("tooken"));
            if (a == null) {
                return list;
            }
            LocalDate from = date(r.field("from"));
            LocalDate to = date(r.field("to"));
            for (SellerEndpoints.Ticket t : SellerEndpoints.of(s).tickets(a.centerId)) {
                if (within(t.date, from, to)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Title", t.title);
                    item.addProperty("Des", t.description);
                    item.addProperty("Date", t.date);
                    list.add(item);
                }
            }
            return list;
        }
    }

    /**
     * GetDailyTransaction: AgentId, SecretKey, From, To. Over the period: Consumer = credit the
     * operations deducted, TheRedux = credit returns gave back, ProfitReturn = the operations'
     * commission, AddedBalance = credit added to the agent, TransferFrom = credit the agent
     * transferred to other agents, TransferTo = credit other agents transferred to it.
     */
    private Object dailyCredit(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            LocalDate from = date(r.field("From"));
            LocalDate to = date(r.field("To"));
            BigDecimal consumer = BigDecimal.ZERO, redux = BigDecimal.ZERO, profit = BigDecimal.ZERO;
            for (StandInServer.Operation op : s.operations) {
                if (op.centerId.equals(a.centerId) && within(op.time, from, to)) {
                    consumer = consumer.add(op.deducted);
                    profit = profit.add(op.commission);
                }
            }
            for (Return ret : returns) {
                if (ret.operation.centerId.equals(a.centerId) && within(ret.time, from, to)) {
                    redux = redux.add(ret.operation.deducted);
                }
            }
            BigDecimal transferFrom = BigDecimal.ZERO, transferTo = BigDecimal.ZERO, added = BigDecimal.ZERO;
            SellerEndpoints seller = SellerEndpoints.of(s);
            for (SellerEndpoints.CreditMove t : seller.transfers) {
                if (within(t.time, from, to) && t.from.equals(a.centerId)) {
                    transferFrom = transferFrom.add(t.amount);
                }
                if (within(t.time, from, to) && t.to.equals(a.centerId)) {
                    transferTo = transferTo.add(t.amount);
                }
            }
            for (SellerEndpoints.CreditMove c : seller.creditsAdded) {
                if (within(c.time, from, to) && c.to.equals(a.centerId)) {
                    added = added.add(c.amount);
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("Consumer", consumer);
            report.addProperty("TheRedux", redux);
            report.addProperty("TransferFrom", transferFrom);
            report.addProperty("TransferTo", transferTo);
            report.addProperty("AddedBalance", added);
            report.addProperty("ProfitReturn", profit);
            JsonObject o = StandInServer.answer("Done", "");
            o.add("Report", report);
            return o;
        }
    }

    /** ReportAllProcessesRetrieved: AgentId, SecretKey, From, To. The agent's returns in the period. */
    private Object returned(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            JsonArray list = new JsonArray();
            JsonObject o = new JsonObject();
            o.add("Reports", list);
            if (a == null) {
                return o;
            }
            LocalDate from = date(r.field("From"));
            LocalDate to = date(r.field("To"));
            for (Return ret : returns) {
                StandInServer.Operation op = ret.operation;
                if (op.centerId.equals(a.centerId) && within(ret.time, from, to)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("RawId", Integer.parseInt(ret.id));
                    item.addProperty("UserActionId", Integer.parseInt(op.invoiceId));
                    item.addProperty("ProcessNumber", op.invoiceId);
                    item.addProperty("CenterId", Integer.parseInt(a.centerId));
                    item.addProperty("CenterName", a.centerName);
                    item.addProperty("FullName", a.name);
                    item.addProperty("ServiceId", Integer.parseInt(op.serviceId));
                    item.addProperty("ServiceName", op.serviceName);
                    item.addProperty("Amount", op.amount);
                    item.addProperty("Commission", StandInServer.format(op.commission));
                    item.addProperty("CustomerName", op.customerName);
                    item.addProperty("CustomerPhone", op.phone);
                    item.addProperty("Note", op.serviceName + " " + op.phone);
                    item.addProperty("PaidDate", op.time);
                    item.addProperty("ActionDate", ret.time);
                    item.addProperty("IsInvoiceIsCanceled", true);
                    item.addProperty("Status", "Returned");
                    list.add(item);
                }
            }
            return o;
        }
    }

    // ------------------------------------------------------------------------------------------
    // records

    private StandInServer.Operation operation(String invoiceId) {
        for (StandInServer.Operation op : s.operations) {
            if (op.invoiceId.equals(invoiceId)) {
                return op;
            }
        }
        return null;
    }

    /**
     * The record type the app's reports group by: card sales "Card", bill payments
     * "BillsCompany", other payments "MomkenPaymentRecord"; a return adds "-Return".
     */
    private String type(StandInServer.Operation op) {
        StandInServer.Service service = s.services.get(op.serviceId);
        if (service != null && "bill".equals(service.type)) {
            return "BillsCompany";
        }
        if (op.serviceName.toLowerCase(Locale.ENGLISH).endsWith("cards")) {
            return "Card";
        }
        return "MomkenPaymentRecord";
    }

    /** An operation as a report record (the keys the app's InvoiceRecord reads). */
    private JsonObject record(StandInServer.Operation op) {
        return record(op, op.invoiceId, type(op), op.amount, op.commission,
                op.creditAfter.add(op.deducted), op.creditAfter, op.time);
    }

    /** A return as a report record: the operation's amount and commission taken back. */
    private JsonObject record(Return ret) {
        StandInServer.Operation op = ret.operation;
        return record(op, ret.id, type(op) + "-Return", op.amount.negate(), op.commission.negate(),
                ret.creditAfter.subtract(op.deducted), ret.creditAfter, ret.time);
    }

    private JsonObject record(StandInServer.Operation op, String id, String type, BigDecimal amount,
                              BigDecimal commission, BigDecimal netBefore, BigDecimal netAfter, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("ResellerCreditId", Integer.parseInt(id));
        o.addProperty("RecordId", Integer.parseInt(id));
        o.addProperty("InvoiceId", op.invoiceId);
        o.addProperty("ServiceId", Integer.parseInt(op.serviceId));
        o.addProperty("ServiceName", op.serviceName);
        o.addProperty("Amount", amount);
        o.addProperty("commission", commission);
        o.addProperty("NetBefore", netBefore);
        o.addProperty("NetAfter", netAfter);
        o.addProperty("CustometPhone", op.phone);
        o.addProperty("CustomerName", op.customerName);
        o.addProperty("Notes", op.serviceName);
        o.addProperty("Type", type);
        o.addProperty("InvoiceType", type);
        o.addProperty("Time", time);
        o.addProperty("CancelInvoice", String.valueOf(type.endsWith("-Return")));
        return o;
    }

    private static JsonObject movement(String id, String type, String notes, BigDecimal amount,
                                       BigDecimal net, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("RecordId", Integer.parseInt(id));
        o.addProperty("Type", type);
        o.addProperty("Notes", notes);
        o.addProperty("Amount", amount);
        o.addProperty("Net", net);
        o.addProperty("Time", time);
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // dates

    /** A day as the app sends it ("M-D-YYYY", no zero padding), or null. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("M-d-yyyy"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a recorded time ("yyyy-MM-dd HH:mm:ss") falls on a day from {@code from} to {@code to}. */
    private static boolean within(String time, LocalDate from, LocalDate to) {
        if (from == null || to == null) {
            return false;
        }
        LocalDate day = LocalDate.parse(time.substring(0, 10));
        return !day.isBefore(from) && !day.isAfter(to);
    }
}
