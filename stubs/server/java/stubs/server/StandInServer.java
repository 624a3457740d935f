package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server (the Retrofit host behind {@code app.net.ServiceApi} and
 * the Volley/download hosts), for tests and the start command. It listens on 127.0.0.1 and
 * answers the endpoints the app calls with the field names the app's models read, computed from
 * its own state: agents, services with their price rules and customers' open bills read at start
 * from {@code stubs/server/data/backend.json}, plus the SMS codes, payments and operations it
 * records while running. Point the app at it with the system property {@code cashpay.server} set
 * to {@link #url()}.
 */
public class StandInServer {

    /** Data file read at start (relative to the project directory unless given otherwise). */
    public static final String DEFAULT_DATA = "stubs/server/data/backend.json";

    /** Message the payment endpoints answer for an unknown agent or a wrong secret key. */
    static final String INVALID_KEY = "Invalied SecretKey ";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    /** The data file as read at start; the endpoint groups read their own parts of it from here. */
    final JsonObject data;
    /** The directory of the data file; the files the data names (offer pictures) are kept under it. */
    final Path dataDir;
    final List<Route> routes = new ArrayList<>();

    // ---- state ----
    final Map<String, Agent> agents = new LinkedHashMap<>();
    final Map<String, Service> services = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    /** Logins waiting for their SMS code, by ip record, oldest first. */
    private final Map<String, PendingLogin> pendingLogins = new LinkedHashMap<>();
    final List<Operation> operations = new ArrayList<>();
    private final JsonObject company;
    private int latestVersion;
    long nextInvoiceId = 100001;

    /** One agent (sales centre) of the server. */
    static class Agent {
        String centerId, userName, password, secretKey, name, centerName, phone;
        BigDecimal credit;
        boolean suspended;
        final Map<String, Boolean> privileges = new LinkedHashMap<>();
        /** Last SMS code generated for this agent, and the device/code pair it confirmed last. */
        String lastCode, confirmedCode, trustedDevice;
    }

    /** One service with its price rule. */
    static class Service {
        String serviceId, name, type;
        BigDecimal min, max, costFixed, costPercent, commissionFixed, commissionPercent;
    }

    /** One customer's open bill. */
    static class Bill {
        String serviceId, account, customerName;
        BigDecimal amount;
        boolean paid;
    }

    /** A login waiting for its SMS code. */
    static class PendingLogin {
        String ipRecord, centerId, code, device;
    }

    /** Price of one operation, computed from a service's rule and an amount. */
    static class Quote {
        BigDecimal amount, serviceCost, commission, endUserPay, deducted;
    }

    /** An operation the server recorded (a payment that debited an agent's credit). */
    public static class Operation {
        public final String invoiceId, centerId, serviceId, serviceName, phone, customerPhone, customerName, time;
        public final BigDecimal amount, serviceCost, commission, endUserPay, deducted, creditAfter;
        /** The option chosen with a PayInvoice payment (its cType), such as a donation's kind. */
        public String kind;

        Operation(String invoiceId, String centerId, Service service, String phone, String customerPhone,
                  String customerName, Quote quote, BigDecimal creditAfter) {
            this.invoiceId = invoiceId;
            this.centerId = centerId;
            this.serviceId = service.serviceId;
            this.serviceName = service.name;
            this.phone = phone;
            this.customerPhone = customerPhone;
            this.customerName = customerName;
            this.amount = quote.amount;
            this.serviceCost = quote.serviceCost;
            this.commission = quote.commission;
            this.endUserPay = quote.endUserPay;
            this.deducted = quote.deducted;
            this.creditAfter = creditAfter;
            this.time = now();
        }

        @Override
        public String toString() {
            return "Operation{invoiceId=" + invoiceId + ", centerId=" + centerId + ", serviceId=" + serviceId
                    + ", phone=" + phone + ", amount=" + amount + ", endUserPay=" + endUserPay
                    + ", deducted=" + deducted + ", creditAfter=" + creditAfter + "}";
        }
    }

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A parsed request: path parameters, query and form fields, raw body. */
    static class Request {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        String body = "";

        String field(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    /** A file answer (the APK downloads, the offer pictures), or a 404 when {@code bytes} is null. */
    static class FileAnswer {
        final String contentType;
        final byte[] bytes;

        FileAnswer(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ------------------------------------------------------------------------------------------
    // start / stop

    public static StandInServer start(int port) throws IOException {
        return start(port, dataFile());
    }

    public static StandInServer start(int port, Path data) throws IOException {
        StandInServer s = new StandInServer(port, data);
        s.server.start();
        return s;
    }

    private static Path dataFile() {
        String given = System.getProperty("cashpay.stubs.data");
        if (given != null && !given.isEmpty()) {
            return Paths.get(given);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(DEFAULT_DATA);
            if (Files.exists(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        return Paths.get(DEFAULT_DATA);
    }

    private StandInServer(int port, Path data) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.data = root;
        this.dataDir = data.toAbsolutePath().getParent();
        latestVersion = root.get("latestVersion").getAsInt();
        company = root.getAsJsonObject("company");
        for (JsonElement e : root.getAsJsonArray("agents")) {
            JsonObject o = e.getAsJsonObject();
            Agent a = new Agent();
            a.centerId = str(o, "centerId");
            a.userName = str(o, "userName");
            a.password = str(o, "password");
            a.secretKey = str(o, "secretKey");
            a.name = str(o, "name");
            a.centerName = str(o, "centerName");
            a.phone = str(o, "phone");
            a.credit = money(str(o, "credit"));
            a.suspended = o.has("suspended") && o.get("suspended").getAsBoolean();
            if (o.has("privileges")) {
                for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("privileges").entrySet()) {
                    a.privileges.put(p.getKey(), p.getValue().getAsBoolean());
                }
            }
            agents.put(a.centerId, a);
        }
        for (JsonElement e : root.getAsJsonArray("services")) {
            JsonObject o = e.getAsJsonObject();
            Service s = new Service();
            s.serviceId = str(o, "serviceId");
            s.name = str(o, "name");
            s.type = str(o, "type");
            s.min = o.has("min") ? new BigDecimal(str(o, "min")) : null;
            s.max = o.has("max") ? new BigDecimal(str(o, "max")) : null;
            s.costFixed = new BigDecimal(str(o, "costFixed"));
            s.costPercent = new BigDecimal(str(o, "costPercent"));
            s.commissionFixed = new BigDecimal(str(o, "commissionFixed"));
            s.commissionPercent = new BigDecimal(str(o, "commissionPercent"));
            services.put(s.serviceId, s);
        }
        for (JsonElement e : root.getAsJsonArray("bills")) {
            JsonObject o = e.getAsJsonObject();
            Bill b = new Bill();
            b.serviceId = str(o, "serviceId");
            b.account = str(o, "account");
            b.customerName = str(o, "customerName");
            b.amount = money(str(o, "amount"));
            bills.add(b);
        }

        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
    }

    /** The address to give the app's {@code cashpay.server} setting, e.g. "http://127.0.0.1:8123". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println(s.url());
    }

    // ------------------------------------------------------------------------------------------
    // state accessors for tests

    /** The agent's current credit, e.g. "500.00". */
    public synchronized String credit(String centerId) {
        return format(agent(centerId).credit);
    }

    public synchronized void setCredit(String centerId, String credit) {
        agent(centerId).credit = money(credit);
    }

    public synchronized void setPrivilege(String centerId, String serviceId, boolean on) {
        agent(centerId).privileges.put(serviceId, on);
    }

    /** The SMS code the server generated last for this agent's login (null if none). */
    public synchronized String smsCode(String centerId) {
        return agent(centerId).lastCode;
    }

    public synchronized void setLatestVersion(int version) {
        latestVersion = version;
    }

    /** The operations recorded so far, oldest first. */
    public synchronized List<Operation> operations() {
        return Collections.unmodifiableList(new ArrayList<>(operations));
    }

    private Agent agent(String centerId) {
        Agent a = agents.get(centerId);
        if (a == null) {
            throw new IllegalArgumentException("no agent " + centerId);
        }
        return a;
    }

    // ------------------------------------------------------------------------------------------
    // endpoints (paths and field names as app.net.ServiceApi declares them)

    private void routes() {
        route("POST", "/api/AndrowidVersion/Last", this::latestVersion);
        route("POST", "/api/servicesapi/newLogin", this::login);
        route("POST", "/api/servicesapi/LoginConfirmation", this::confirmLogin);
        route("POST", "/api/servicesapi/ReSendingTheActivationCode/{centerID}", this::resendCode);
        route("POST", "/api/servicesapi/ACCOUNTDATA", this::accountData);
        route("GET", "/api/GetCommunicationData/{userID}/{token}", this::communicationData);
        route("POST", "/api/ApplicationPrivilages/new", this::privileges);
        BillsEndpoints.register(this);
        MobileEndpoints.register(this);
        route("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce", this::inquiry);
        route("POST", "/api/PaymentMobServices/PayInvoice", this::payInvoice);
        route("GET", "/download/update.apk", r -> apk());
        route("GET", "/download/app.apk", r -> apk());
        MoreServicesEndpoints.register(this);
        AccountEndpoints.register(this);
        SellerEndpoints.register(this);
        ServicesEndpoints.register(this);
        ReportsEndpoints.register(this);
    }

    Route route(String method, String template, Handler handler) {
        Route route = new Route(method, template, handler);
        routes.add(route);
        return route;
    }

    /** Puts a route before the other routes of its method and path, so it sees their requests first. */
    Route insertFirst(Route route) {
        int first = 0;
        while (first < routes.size() && !samePath(routes.get(first), route)) {
            first++;
        }
        routes.add(first, route);
        return route;
    }

    private static boolean samePath(Route a, Route b) {
        return a.method.equals(b.method) && a.pattern.pattern().equals(b.pattern.pattern());
    }

    /** Hands a request to the next route of the same method and path after {@code self}. */
    Object next(Route self, Request r) throws Exception {
        boolean after = false;
        for (Route route : routes) {
            if (route == self) {
                after = true;
            } else if (after && samePath(route, self)) {
                return route.handler.handle(r);
            }
        }
        return error("Not Found");
    }

    private synchronized Object latestVersion(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("Response", "Done");
        o.addProperty("Version", String.valueOf(latestVersion));
        o.addProperty("Message", "");
        return o;
    }

    /** newLogin: Id, UserName, UserPassword, OldSmsCode, FireBaseToken, ID1. */
    private synchronized Object login(Request r) {
        Agent a = agents.get(r.field("Id"));
        if (a == null || !a.userName.equals(r.field("UserName"))) {
            return authError("Account Not Found");
        }
        if (a.suspended) {
            return authError("Suspended Account");
        }
        if (!a.password.equals(r.field("UserPassword"))) {
            return authError("Wrong Password");
        }
        String device = r.field("ID1");
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.addProperty("centerId", a.centerId);
        // the app keeps "name" as the centre's name (Home's header, the receipts' centre name)
        o.addProperty("name", a.centerName);
        // A device that confirmed the agent's last code, and sends that code back, needs no new one.
        if (a.confirmedCode != null && a.confirmedCode.equals(r.field("OldSmsCode"))
                && device.equals(a.trustedDevice)) {
            o.addProperty("isDirectLogin", true);
            o.addProperty("secretKey", a.secretKey);
            o.addProperty("message", "");
            return o;
        }
        PendingLogin p = newPendingLogin(a, device);
        o.addProperty("isDirectLogin", false);
        o.addProperty("ipRecord", p.ipRecord);
        o.addProperty("message", "Code sent to " + a.phone);
        return o;
    }

    private PendingLogin newPendingLogin(Agent a, String device) {
        PendingLogin p = new PendingLogin();
        p.ipRecord = String.valueOf(100000 + random.nextInt(900000));
        p.centerId = a.centerId;
        p.device = device;
        p.code = newCode();
        a.lastCode = p.code;
        pendingLogins.put(p.ipRecord, p);
        return p;
    }

    /** A new 4-digit SMS code. */
    private String newCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** LoginConfirmation: Code, CenterId, IpRecord. */
    private synchronized Object confirmLogin(Request r) {
        Agent a = agents.get(r.field("CenterId"));
        if (a == null) {
            return authError("Account Not Found");
        }
        if (a.suspended) {
            return authError("Suspended Account");
        }
        PendingLogin p = pendingLogins.get(r.field("IpRecord"));
        if (p == null || !p.centerId.equals(a.centerId) || !p.code.equals(r.field("Code"))) {
            return authError("Wrong Code");
        }
        pendingLogins.remove(p.ipRecord);
        a.confirmedCode = p.code;
        a.trustedDevice = p.device;
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.addProperty("centerId", a.centerId);
        o.addProperty("secretKey", a.secretKey);
        o.addProperty("name", a.centerName);
        o.addProperty("message", "");
        return o;
    }

    /**
     * ReSendingTheActivationCode/{centerID}: a new code for the agent's pending login, which keeps
     * its ip record (SendCode keeps the record it was opened with); with no login pending, a new
     * pending login.
     */
    private synchronized Object resendCode(Request r) {
        Agent a = agents.get(r.path.get("centerID"));
        if (a == null) {
            return authError("Account Not Found");
        }
        if (a.suspended) {
            return authError("Suspended Account");
        }
        PendingLogin p = null; // the agent's latest pending login
        for (PendingLogin pending : pendingLogins.values()) {
            if (pending.centerId.equals(a.centerId)) {
                p = pending;
            }
        }
        if (p == null) {
            p = newPendingLogin(a, null);
        } else {
            String previous = p.code;
            do {
                p.code = newCode();
            } while (p.code.equals(previous));
            a.lastCode = p.code;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.addProperty("ipRecord", p.ipRecord);
        o.addProperty("centerId", a.centerId);
        o.addProperty("message", "Code sent to " + a.phone);
        return o;
    }

    /** ACCOUNTDATA: Id, tooken. The credit answer carries only "cridet1". */
    private synchronized Object accountData(Request r) {
        Agent a = agentByKey(r.field("Id"), r.field("tooken"));
        JsonObject o = new JsonObject();
        if (a == null) {
            o.addProperty("status", "tookeen not found");
        } else {
            o.addProperty("cridet1", format(a.credit));
        }
        return o;
    }

    /** GetCommunicationData/{userID}/{token}. */
    private synchronized Object communicationData(Request r) {
        Agent a = agentByKey(r.path.get("userID"), r.path.get("token"));
        if (a == null) {
            return error(INVALID_KEY.trim());
        }
        JsonObject data = new JsonObject();
        data.addProperty("Id", "1");
        data.addProperty("CompanyName", company.get("companyName").getAsString());
        data.addProperty("AndrowidVersion", String.valueOf(latestVersion));
        data.addProperty("GooglePlayUrl", "");
        data.addProperty("CustomerServiceNumber", company.get("customerServiceNumber").getAsString());
        data.addProperty("Attention", company.get("attention").getAsString());
        data.addProperty("TextBelow", company.get("textBelow").getAsString());
        JsonArray list = new JsonArray();
        list.add(data);
        JsonObject o = answer("Success", "");
        o.add("CommunicationData", list);
        return o;
    }

    /** ApplicationPrivilages/new: SecretKey, AgentId. */
    private synchronized Object privileges(Request r) {
        Agent a = agents.get(r.field("AgentId"));
        if (a == null) {
            return error("Agent Not Found");
        }
        if (!a.secretKey.equals(r.field("SecretKey"))) {
            return error("Invalied SecretKey");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> p : a.privileges.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("ServiceId", p.getKey());
            Service s = services.get(p.getKey());
            item.addProperty("ServiceName", s == null ? "" : s.name);
            item.addProperty("TurnOn", p.getValue());
            list.add(item);
        }
        JsonObject o = answer("Success", "");
        o.add("Privilages", list);
        return o;
    }

    /**
     * GetInvoce (?shhipping_val=): AgentId, SecretKey, ServiceId, Phone, CustomerPhone. An amount
     * service prices the shipping value; a bill service prices the customer's open bill.
     */
    synchronized Object inquiry(Request r) {
        Agent a = agentByKey(r.field("AgentId"), r.field("SecretKey"));
        if (a == null) {
            return error(INVALID_KEY);
        }
        Service s = services.get(r.field("ServiceId"));
        if (s == null) {
            return error("Service Not Found");
        }
        BigDecimal amount;
        String customerName = "";
        if ("bill".equals(s.type)) {
            Bill b = openBill(s, r.field("Phone"), r.field("CustomerPhone"));
            if (b == null) {
                return error("No Open Bills");
            }
            amount = b.amount;
            customerName = b.customerName;
        } else {
            amount = parseAmount(r.query.get("shhipping_val"));
            if (amount == null || !inRange(s, amount)) {
                return error("Invalid Amount");
            }
        }
        return quoteAnswer(a, s, amount, customerName);
    }

    /**
     * PayInvoice (?cType=): AgentId, SecretKey, ServiceId, Phone, CustomerPhone,
     * AmountInServiceProvider, ActualAmount, Commission, CustomerName. The price is computed again
     * from the service's rule; the agent's credit must cover what is deducted.
     */
    synchronized Object payInvoice(Request r) {
        Agent a = agentByKey(r.field("AgentId"), r.field("SecretKey"));
        if (a == null) {
            return error(INVALID_KEY);
        }
        Service s = services.get(r.field("ServiceId"));
        if (s == null) {
            return error("Service Not Found");
        }
        String phone = r.field("Phone");
        String customerPhone = r.field("CustomerPhone");
        String customerName = r.field("CustomerName");
        Bill bill = null;
        BigDecimal amount;
        if ("bill".equals(s.type)) {
            bill = openBill(s, phone, customerPhone);
            if (bill == null) {
                return error("No Open Bills");
            }
            amount = bill.amount;
            customerName = bill.customerName;
        } else {
            amount = parseAmount(r.field("AmountInServiceProvider"));
            if (amount == null || !inRange(s, amount)) {
                return error("Invalid Amount");
            }
        }
        JsonObject o = charge(a, s, bill, amount, phone, customerPhone, customerName, "Success", "Not Enough Credit");
        if (o.has("InvoiceId")) {
            operations.get(operations.size() - 1).kind = r.query.get("cType");
        }
        return o;
    }

    private Object apk() {
        // A few bytes that start like a zip archive.
        byte[] bytes = {0x50, 0x4b, 0x03, 0x04, 0x14, 0x00, 0x00, 0x00};
        return new FileAnswer("application/vnd.android.package-archive", bytes);
    }

    // ------------------------------------------------------------------------------------------
    // rules

    Agent agentByKey(String centerId, String secretKey) {
        Agent a = agents.get(centerId);
        if (a == null || a.suspended || !a.secretKey.equals(secretKey)) {
            return null;
        }
        return a;
    }

    Bill openBill(Service s, String phone, String customerPhone) {
        for (Bill b : bills) {
            if (!b.paid && b.serviceId.equals(s.serviceId)
                    && (b.account.equals(phone) || b.account.equals(customerPhone))) {
                return b;
            }
        }
        return null;
    }

    static boolean inRange(Service s, BigDecimal amount) {
        return amount.signum() > 0
                && (s.min == null || amount.compareTo(s.min) >= 0)
                && (s.max == null || amount.compareTo(s.max) <= 0);
    }

    /** serviceCost and commission = fixed part + percent of the amount; the agent pays endUserPay less commission. */
    static Quote quote(Service s, BigDecimal amount) {
        Quote q = new Quote();
        q.amount = money(amount);
        q.serviceCost = money(s.costFixed.add(percent(amount, s.costPercent)));
        q.commission = money(s.commissionFixed.add(percent(amount, s.commissionPercent)));
        q.endUserPay = q.amount.add(q.serviceCost);
        q.deducted = q.endUserPay.subtract(q.commission);
        return q;
    }

    /** The inquiry answer (ModelEnquiry / EnquiryExpenses fields) for an amount of a service. */
    static JsonObject quoteAnswer(Agent a, Service s, BigDecimal amount, String customerName) {
        Quote q = quote(s, amount);
        JsonObject o = answer("Success", "");
        addPrice(o, q, a);
        o.addProperty("WillBeDeducted", format(q.deducted));
        o.addProperty("LasttCredit", format(a.credit));
        o.addProperty("InvoiceIsPending", false);
        o.addProperty("CustomerName", customerName);
        o.addProperty("NewServiceId", s.serviceId);
        return o;
    }

    /** Adds a quote's AmountInServiceProvider, ServiceCost, Commission, EndUserPay and whether the agent's credit covers it. */
    static void addPrice(JsonObject o, Quote q, Agent a) {
        o.addProperty("AmountInServiceProvider", format(q.amount));
        o.addProperty("ServiceCost", format(q.serviceCost));
        o.addProperty("Commission", format(q.commission));
        o.addProperty("EndUserPay", format(q.endUserPay));
        o.addProperty("BalancePayable", a.credit.compareTo(q.deducted) >= 0);
    }

    /**
     * Prices {@code amount} by the service's rule, debits the agent, marks the bill (if any) paid and
     * records the operation; the answer carries {@code done} and the invoice id, or {@code noCredit}
     * when the credit is short.
     */
    JsonObject charge(Agent a, Service s, Bill bill, BigDecimal amount, String phone, String customerPhone,
                      String customerName, String done, String noCredit) {
        Quote q = quote(s, amount);
        if (a.credit.compareTo(q.deducted) < 0) {
            return error(noCredit);
        }
        if (bill != null) {
            bill.paid = true;
        }
        JsonObject o = answer(done, "Payment Done");
        o.addProperty("InvoiceId", debit(a, s, q, phone, customerPhone, customerName));
        return o;
    }

    /** Debits the agent by a quote and records the operation; returns its invoice id. */
    String debit(Agent a, Service s, Quote q, String phone, String customerPhone, String customerName) {
        a.credit = a.credit.subtract(q.deducted);
        String invoiceId = String.valueOf(nextInvoiceId++);
        operations.add(new Operation(invoiceId, a.centerId, s, phone, customerPhone, customerName, q, a.credit));
        return invoiceId;
    }

    private static BigDecimal percent(BigDecimal amount, BigDecimal percent) {
        return amount.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal money(String value) {
        return money(new BigDecimal(value.trim()));
    }

    static BigDecimal parseAmount(String value) {
        try {
            return value == null ? null : money(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String format(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static JsonObject error(String message) {
        return answer("Error", message);
    }

    /** The usual answer: "Response" and "Message". */
    static JsonObject answer(String response, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Response", response);
        o.addProperty("Message", message);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** n random digits. */
    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    private static JsonObject authError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Error");
        o.addProperty("message", message);
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Matcher m = candidate.pattern.matcher(rawPath);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                        route = candidate;
                        matcher = m;
                        break;
                    }
                }
            }
            if (route == null) {
                send(exchange, pathKnown ? 405 : 404, "text/plain", (pathKnown ? "Method Not Allowed" : "Not Found").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request();
            for (int i = 0; i < route.names.size(); i++) {
                request.path.put(route.names.get(i), decode(matcher.group(i + 1)));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), request.query);
            request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(request.body, request.form);
            }
            Object answer = route.handler.handle(request);
            if (answer instanceof FileAnswer && ((FileAnswer) answer).bytes == null) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof FileAnswer) {
                FileAnswer file = (FileAnswer) answer;
                send(exchange, 200, file.contentType, file.bytes);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
