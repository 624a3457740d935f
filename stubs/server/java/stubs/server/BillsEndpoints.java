package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the stand-in backend for the bill jobs, computed from the data file and
 * the server's state:
 * <ul>
 * <li>WE new system (service 195): inquiry of the customer's open bill ("bills") with its packages
 * and offer ("weSubscriptions"); the agent may pay another amount within the service's range, which
 * settles the open bill.</li>
 * <li>{@code getserviceCost}: service cost and commission of an amount.</li>
 * <li>{@code GetTeDataPackages}: the packages a new WE line can take ("teDataPackages": Name, value
 * = the price the subscription's inquiry and payment, service 35, then carry).</li>
 * <li>Subscription contracts: providers and packages ("subscriptionProviders"); {@code AddNewContract}
 * records a contract.</li>
 * <li>{@code NewLandLine/Add} (JSON, with the customer's two ID images) records a request.</li>
 * <li>ADSL speed change {@code UpgradDowngrad/GetStep1..3, Pay}: the line ("adslLines"), the speeds,
 * limits and durations ("adslOptions") priced (speed + limit) per month times the months, paid as
 * service 34; the line then has its new speed.</li>
 * <li>Internet codes (service 527, "internetCodes"): inquiry and payment must name a listed amount;
 * a paid code answers a new charge code and serial.</li>
 * </ul>
 * Inquiries and payments of other services pass on to the next handler of the same path. Prices
 * and debits follow the server's own rules ({@link StandInServer#quote}, {@code payInvoice}).
 */
public final class BillsEndpoints {

    static final String WE_NEW = "195";
    static final String INTERNET_CODES = "527";

    private final StandInServer s;
    private final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    private final JsonArray teDataPackages = new JsonArray();
    private final JsonArray providers = new JsonArray();
    private final Map<String, JsonObject> adslLines = new LinkedHashMap<>();
    private final JsonArray internetCodes = new JsonArray();
    private JsonObject adslOptions = new JsonObject();
    private final java.util.List<Contract> contracts = new java.util.ArrayList<>();

    /** A subscription contract an agent added for a customer. */
    public static final class Contract {
        public final String centerId, providerId, packageId, price, customerName, lineOwner, gov, customerMobile,
                address, serviceNumber;

        Contract(String centerId, JsonObject pack, StandInServer.Request r) {
            this.centerId = centerId;
            this.providerId = r.field("ServiecProviderId");
            this.packageId = r.field("ServicePackageId");
            this.price = StandInServer.str(pack, "Price");
            this.customerName = r.field("CustomerName");
            this.lineOwner = r.field("LineOwner");
            this.gov = r.field("Gov");
            this.customerMobile = r.field("CustomerMobile");
            this.address = r.field("CustomerAddress");
            this.serviceNumber = r.field("ServiceMobileNumber");
        }
    }

    private final java.util.List<LandLineRequest> landLineRequests = new java.util.ArrayList<>();

    /** A request for a new landline, with the customer's two ID images (Base64 text). */
    public static final class LandLineRequest {
        public final String invoiceId, centerId, gov, phone, customerName, firstAttachment, secondAttachment;

        LandLineRequest(String invoiceId, String centerId, JsonObject body) {
            this.invoiceId = invoiceId;
            this.centerId = centerId;
            this.gov = StandInServer.str(body, "Gov");
            this.phone = StandInServer.str(body, "Phone");
            this.customerName = StandInServer.str(body, "CustomerName");
            this.firstAttachment = StandInServer.str(body, "FirstAttachment");
            this.secondAttachment = StandInServer.str(body, "SecondAttachment");
        }
    }

    /** The new-landline requests the server recorded so far, oldest first (for tests). */
    public static java.util.List<LandLineRequest> landLineRequests(StandInServer server) {
        BillsEndpoints e = BY_SERVER.get(server);
        synchronized (server) {
            return new java.util.ArrayList<>(e.landLineRequests);
        }
    }

    private static final Map<StandInServer, BillsEndpoints> BY_SERVER =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The contracts the server recorded so far, oldest first (for tests). */
    public static java.util.List<Contract> contracts(StandInServer server) {
        BillsEndpoints e = BY_SERVER.get(server);
        synchronized (server) {
            return new java.util.ArrayList<>(e.contracts);
        }
    }
    private StandInServer.Route inquiryRoute, payRoute;

    private BillsEndpoints(StandInServer s) {
        this.s = s;
        JsonObject root = s.data;
        if (root.has("internetCodes")) {
            internetCodes.addAll(root.getAsJsonArray("internetCodes"));
        }
        if (root.has("adslLines")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("adslLines").entrySet()) {
                adslLines.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (root.has("adslOptions")) {
            adslOptions = root.getAsJsonObject("adslOptions");
        }
        if (root.has("subscriptionProviders")) {
            providers.addAll(root.getAsJsonArray("subscriptionProviders"));
        }
        if (root.has("teDataPackages")) {
            teDataPackages.addAll(root.getAsJsonArray("teDataPackages"));
        }
        if (root.has("weSubscriptions")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("weSubscriptions").entrySet()) {
                subscriptions.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    static void register(StandInServer s) {
        BillsEndpoints e = new BillsEndpoints(s);
        BY_SERVER.put(s, e);
        e.routes();
    }

    private void routes() {
        inquiryRoute = s.route("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce", this::inquiry);
        payRoute = s.route("POST", "/api/PaymentMobServices/PayInvoice", this::payInvoice);
        s.route("POST", "/api/servicesapi/getserviceCost/{token}", this::serviceCost);
        s.route("GET", "/api/InqueryServices/GetTeDataPackages/{token}/{userID}/{gov}/{phone}", this::teDataPackages);
        s.route("GET", "/api/GetServicesProvider/{userID}/{token}", this::serviceProviders);
        s.route("GET", "/api/GetServicePackagesInServicProvider/{speedID}/{userID}/{token}", this::servicePackages);
        s.route("POST", "/api/AddNewContract", this::addContract);
        s.route("POST", "/api/NewLandLine/Add", this::addLandLine);
        s.route("GET", "/api/InqueryMobServices/InternetCodes/ServiceList", r -> internetCodeList());
        s.route("POST", "/api/UpgradDowngrad/GetStep1", this::upDownStep1);
        s.route("POST", "/api/UpgradDowngrad/GetStep2", this::upDownStep2);
        s.route("POST", "/api/UpgradDowngrad/GetStep3", this::upDownStep3);
        s.route("POST", "/api/UpgradDowngrad/Pay", this::upDownPay);
    }

    /**
     * GetInvoce of service 195: AgentId, SecretKey, ServiceId, Phone ("code-number"). The open
     * bill's price, with the subscription's status, prepayment, packages and offer.
     */
    private Object inquiry(StandInServer.Request r) throws Exception {
        if (INTERNET_CODES.equals(r.field("ServiceId"))) {
            synchronized (s) {
                if (s.agentByKey(r.field("AgentId"), r.field("SecretKey")) != null
                        && internetCode(StandInServer.parseAmount(r.query.get("shhipping_val"))) == null) {
                    return StandInServer.error("Invalid Amount");
                }
                return s.next(inquiryRoute, r);
            }
        }
        if (!WE_NEW.equals(r.field("ServiceId"))) {
            return s.next(inquiryRoute, r);
        }
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            StandInServer.Service service = s.services.get(WE_NEW);
            StandInServer.Bill bill = s.openBill(service, r.field("Phone"), r.field("CustomerPhone"));
            if (bill == null) {
                return StandInServer.error("No Open Bills");
            }
            JsonObject o = StandInServer.answer("Success", "");
            StandInServer.addPrice(o, StandInServer.quote(service, bill.amount), a);
            o.addProperty("CustomerName", bill.customerName);
            o.addProperty("NewServiceId", WE_NEW);
            JsonObject sub = subscriptions.get(bill.account);
            JsonArray packages = new JsonArray();
            JsonArray offers = new JsonArray();
            if (sub != null) {
                o.addProperty("Status", StandInServer.str(sub, "Status"));
                o.addProperty("PrePayment", StandInServer.str(sub, "PrePayment"));
                o.addProperty("BillType", StandInServer.str(sub, "BillType"));
                if (sub.has("Packages")) {
                    packages = sub.getAsJsonArray("Packages");
                }
                if (sub.has("Offer")) {
                    JsonObject offer = sub.getAsJsonObject("Offer");
                    JsonObject balance = new JsonObject();
                    balance.addProperty("Total", StandInServer.str(offer, "Total"));
                    balance.addProperty("Used", StandInServer.str(offer, "Used"));
                    balance.addProperty("Result", StandInServer.str(offer, "Result"));
                    JsonObject item = new JsonObject();
                    item.addProperty("OfferName", StandInServer.str(offer, "OfferName"));
                    item.addProperty("Price", StandInServer.str(offer, "Price"));
                    item.addProperty("StartDate", StandInServer.str(offer, "StartDate"));
                    item.add("BalanceResponse", balance);
                    offers.add(item);
                }
            }
            o.add("Packages", packages);
            o.add("Offers", offers);
            return o;
        }
    }

    /**
     * PayInvoice of service 195: the customer must have an open bill; the amount paid (within the
     * service's range) is priced and debited by the server, and settles the bill.
     */
    private Object payInvoice(StandInServer.Request r) throws Exception {
        if (INTERNET_CODES.equals(r.field("ServiceId"))) {
            return payInternetCode(r);
        }
        if (!WE_NEW.equals(r.field("ServiceId"))) {
            return s.next(payRoute, r);
        }
        synchronized (s) {
            StandInServer.Service service = s.services.get(WE_NEW);
            StandInServer.Bill bill = s.agentByKey(r.field("AgentId"), r.field("SecretKey")) == null ? null
                    : s.openBill(service, r.field("Phone"), r.field("CustomerPhone"));
            if (bill == null && s.agentByKey(r.field("AgentId"), r.field("SecretKey")) != null) {
                return StandInServer.error("No Open Bills");
            }
            if (bill != null) {
                r.form.put("CustomerName", bill.customerName);
            }
            Object answer = s.payInvoice(r);
            if (bill != null && "Success".equals(((JsonObject) answer).get("Response").getAsString())) {
                bill.paid = true;
            }
            return answer;
        }
    }

    /**
     * getserviceCost/{token}: usid (agent), ServiceID, Amount. "Cost" (service cost) and
     * "returns" (the agent's commission) of the amount; an unknown agent or key gets the status
     * the app checks for.
     */
    private Object serviceCost(StandInServer.Request r) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            if (s.agentByKey(r.field("usid"), r.path.get("token")) == null) {
                o.addProperty("status", "tookeen not found");
                return o;
            }
            StandInServer.Service service = s.services.get(r.field("ServiceID"));
            BigDecimal amount = StandInServer.parseAmount(r.field("Amount"));
            if (service == null) {
                o.addProperty("status", "Service Not Found");
                return o;
            }
            if (amount == null || amount.signum() <= 0
                    || ("amount".equals(service.type) && !StandInServer.inRange(service, amount))) {
                o.addProperty("status", "Invalid Amount");
                return o;
            }
            StandInServer.Quote q = StandInServer.quote(service, amount);
            o.addProperty("Cost", q.serviceCost.doubleValue());
            o.addProperty("returns", q.commission.doubleValue());
            return o;
        }
    }

    /** GetTeDataPackages/{token}/{userID}/{gov}/{phone}: "Packages" of Name and value. */
    private Object teDataPackages(StandInServer.Request r) {
        synchronized (s) {
            if (s.agentByKey(r.path.get("userID"), r.path.get("token")) == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            if (!r.path.get("gov").matches("\\d+") || !r.path.get("phone").matches("\\d{5,8}")) {
                return StandInServer.error("Invalid Phone Number");
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.add("Packages", teDataPackages.deepCopy());
            return o;
        }
    }

    /** The answer the subscription screens read for an unknown agent or a wrong key. */
    private static JsonObject contractKeyError(StandInServer.Agent a) {
        return StandInServer.error(a == null ? "Agent Not Found " : "Invalied Secret Key , Try Again Later ");
    }

    private StandInServer.Agent agent(String centerId) {
        return s.agents.get(centerId);
    }

    private boolean keyOk(StandInServer.Agent a, String secretKey) {
        return a != null && s.agentByKey(a.centerId, secretKey) != null;
    }

    /** GetServicesProvider/{userID}/{token}: "Data" of Id, Name, Notes. */
    private Object serviceProviders(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = agent(r.path.get("userID"));
            if (!keyOk(a, r.path.get("token"))) {
                return contractKeyError(a);
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : providers) {
                JsonObject p = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("Id", StandInServer.str(p, "Id"));
                item.addProperty("Name", StandInServer.str(p, "Name"));
                item.addProperty("Notes", StandInServer.str(p, "Notes"));
                data.add(item);
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.add("Data", data);
            return o;
        }
    }

    private JsonObject provider(String id) {
        for (JsonElement e : providers) {
            if (StandInServer.str(e.getAsJsonObject(), "Id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pack(JsonObject provider, String id) {
        for (JsonElement e : provider.getAsJsonArray("Packages")) {
            if (StandInServer.str(e.getAsJsonObject(), "Id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** GetServicePackagesInServicProvider/{speedID}/{userID}/{token}: "Data" of Id, ServicePackageName, Price, Notes. */
    private Object servicePackages(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = agent(r.path.get("userID"));
            if (!keyOk(a, r.path.get("token"))) {
                return contractKeyError(a);
            }
            JsonObject provider = provider(r.path.get("speedID"));
            if (provider == null) {
                return StandInServer.error("Provider Not Found");
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.add("Data", provider.getAsJsonArray("Packages").deepCopy());
            return o;
        }
    }

    /**
     * AddNewContract: AgentId, SecretKey, CustomerName, ServiecProviderId, ServicePackageId,
     * LineOwner, Gov, CustomerMobile, CustomerAddress, ServiceMobileNumber. A known provider's
     * package and an 11-digit customer mobile are recorded as a contract ("Done").
     */
    private Object addContract(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = agent(r.field("AgentId"));
            if (!keyOk(a, r.field("SecretKey"))) {
                return contractKeyError(a);
            }
            JsonObject provider = provider(r.field("ServiecProviderId"));
            JsonObject pack = provider == null ? null : pack(provider, r.field("ServicePackageId"));
            if (pack == null) {
                return StandInServer.error("Package Not Found");
            }
            if (!r.field("CustomerMobile").matches("01\\d{9}")) {
                return StandInServer.error("Invalid Mobile Number");
            }
            contracts.add(new Contract(a.centerId, pack, r));
            return StandInServer.answer("Done", "Contract Added");
        }
    }

    /**
     * NewLandLine/Add (JSON): AgentId, SecretKey, Gov, Phone, CustomerName, FirstAttachment,
     * SecondAttachment. Recorded with an invoice number ("Done", InvoiceId); an unknown agent or
     * key gets "Invalied SecretKey", missing data or images an error message.
     */
    private Object addLandLine(StandInServer.Request r) {
        synchronized (s) {
            JsonObject body;
            try {
                body = JsonParser.parseString(r.body).getAsJsonObject();
            } catch (RuntimeException e) {
                return StandInServer.error("Invalid Request");
            }
            StandInServer.Agent a = s.agentByKey(StandInServer.str(body, "AgentId"), StandInServer.str(body, "SecretKey"));
            if (a == null) {
                return StandInServer.error("Invalied SecretKey");
            }
            if (!StandInServer.str(body, "Gov").matches("\\d{1,3}") || !StandInServer.str(body, "Phone").matches("\\d{5,8}")
                    || StandInServer.str(body, "CustomerName").trim().isEmpty()) {
                return StandInServer.error("Invalid Phone Number");
            }
            if (!isBase64(StandInServer.str(body, "FirstAttachment")) || !isBase64(StandInServer.str(body, "SecondAttachment"))) {
                return StandInServer.error("Two ID Images Are Required");
            }
            String invoiceId = String.valueOf(s.nextInvoiceId++);
            landLineRequests.add(new LandLineRequest(invoiceId, a.centerId, body));
            JsonObject o = StandInServer.answer("Done", "Request Added");
            o.addProperty("InvoiceId", invoiceId);
            return o;
        }
    }

    private static boolean isBase64(String text) {
        if (text.trim().isEmpty()) {
            return false;
        }
        try {
            java.util.Base64.getMimeDecoder().decode(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------------------------------
    // ADSL speed upgrade / downgrade (JSON bodies: CustomerPhone, AgentId, Secretkey, ...)

    static final String UP_DOWN = "34";

    private static JsonObject body(StandInServer.Request r) {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The answer of a step: "Response" holds RequestState and Message. */
    private static JsonObject step(String state, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("RequestState", state);
        response.addProperty("Message", message);
        JsonObject o = new JsonObject();
        o.add("Response", response);
        return o;
    }

    private static void option(JsonArray list, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Key", key);
        o.addProperty("Value", value);
        list.add(o);
    }

    /** Options of one kind, with a first "-1" entry that stands for no choice. */
    private JsonArray options(String kind, java.util.function.Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        option(list, "--", "-1");
        for (JsonElement e : adslOptions.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (keep.test(o)) {
                option(list, StandInServer.str(o, "Key"), StandInServer.str(o, "Value"));
            }
        }
        return list;
    }

    private JsonObject find(String kind, String value) {
        for (JsonElement e : adslOptions.getAsJsonArray(kind)) {
            if (StandInServer.str(e.getAsJsonObject(), "Value").equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int speed(JsonObject o) {
        return Integer.parseInt(StandInServer.str(o, "Value"));
    }

    /** Whether a speed may be chosen: above the line's speed to upgrade, below it to downgrade. */
    private static boolean allowed(JsonObject speed, JsonObject line, String promotion) {
        int current = Integer.parseInt(StandInServer.str(line, "Speed"));
        return "UP".equals(promotion) ? speed(speed) > current : "DOWN".equals(promotion) && speed(speed) < current;
    }

    /** GetStep1: the line's customer and account, and the promotions (after a heading entry). */
    private Object upDownStep1(StandInServer.Request r) {
        synchronized (s) {
            JsonObject b = body(r);
            if (s.agentByKey(StandInServer.str(b, "AgentId"), StandInServer.str(b, "Secretkey")) == null) {
                return step("503", "Invalied SecretKey");
            }
            JsonObject line = adslLines.get(StandInServer.str(b, "CustomerPhone"));
            if (line == null) {
                return step("404", "Number Not Found");
            }
            JsonObject o = step("200", "");
            o.addProperty("CustomerName", StandInServer.str(line, "CustomerName"));
            o.addProperty("AccountNumber", StandInServer.str(line, "AccountNumber"));
            JsonArray promotions = new JsonArray();
            option(promotions, "Promotions", "-1");
            option(promotions, "Upgrade", "UP");
            option(promotions, "Downgrade", "DOWN");
            o.add("Promotions", promotions);
            return o;
        }
    }

    /** GetStep2 (PromotionValue): the speeds the promotion allows, the limits and durations. */
    private Object upDownStep2(StandInServer.Request r) {
        synchronized (s) {
            JsonObject b = body(r);
            if (s.agentByKey(StandInServer.str(b, "AgentId"), StandInServer.str(b, "Secretkey")) == null) {
                return step("503", "Invalied SecretKey");
            }
            JsonObject line = adslLines.get(StandInServer.str(b, "CustomerPhone"));
            if (line == null) {
                return step("404", "Number Not Found");
            }
            String promotion = StandInServer.str(b, "PromotionValue");
            JsonArray speeds = options("Speeds", o -> allowed(o, line, promotion));
            if (speeds.size() == 1) {
                return step("400", "No Speeds For This Promotion");
            }
            JsonObject o = step("200", "");
            o.add("Adsl_Speed", speeds);
            o.add("Adsl_Limitation", options("Limitations", x -> true));
            o.add("Adsl_Duration", options("Durations", x -> true));
            return o;
        }
    }

    /** The price of a chosen speed, limit and duration, or null when a choice is not offered. */
    private BigDecimal price(JsonObject b, JsonObject line) {
        JsonObject speed = find("Speeds", StandInServer.str(b, "Adsl_Speed"));
        JsonObject limit = find("Limitations", StandInServer.str(b, "Adsl_Limitation"));
        JsonObject duration = find("Durations", StandInServer.str(b, "Adsl_Duration"));
        if (speed == null || limit == null || duration == null
                || !allowed(speed, line, StandInServer.str(b, "PromotionValue"))) {
            return null;
        }
        return new BigDecimal(StandInServer.str(speed, "Price")).add(new BigDecimal(StandInServer.str(limit, "Price")))
                .multiply(new BigDecimal(StandInServer.str(duration, "Value")));
    }

    /** GetStep3: the period and the price of the chosen speed, limit and duration. */
    private Object upDownStep3(StandInServer.Request r) {
        synchronized (s) {
            JsonObject b = body(r);
            StandInServer.Agent a = s.agentByKey(StandInServer.str(b, "AgentId"), StandInServer.str(b, "Secretkey"));
            if (a == null) {
                return step("503", "Invalied SecretKey");
            }
            JsonObject line = adslLines.get(StandInServer.str(b, "CustomerPhone"));
            BigDecimal price = line == null ? null : price(b, line);
            if (price == null) {
                return step("400", "Invalid Choice");
            }
            StandInServer.Quote q = StandInServer.quote(s.services.get(UP_DOWN), price);
            java.time.LocalDate start = java.time.LocalDate.now();
            JsonObject o = step("200", "");
            o.addProperty("StartDate", start.toString());
            o.addProperty("EndDate", start.plusMonths(Long.parseLong(StandInServer.str(b, "Adsl_Duration"))).toString());
            JsonObject invoice = new JsonObject();
            StandInServer.addPrice(invoice, q, a);
            o.add("InvoiceDetails", invoice);
            return o;
        }
    }

    /**
     * Pay: the amount must be the price of the choice; the server's payment (service 34) checks
     * and debits the credit and records the operation; the line then has the new speed.
     */
    private Object upDownPay(StandInServer.Request r) {
        synchronized (s) {
            JsonObject b = body(r);
            JsonObject o = new JsonObject();
            if (s.agentByKey(StandInServer.str(b, "AgentId"), StandInServer.str(b, "Secretkey")) == null) {
                o.addProperty("Message", "Invalied SecretKey");
                return o;
            }
            JsonObject line = adslLines.get(StandInServer.str(b, "CustomerPhone"));
            BigDecimal price = line == null ? null : price(b, line);
            BigDecimal amount = StandInServer.parseAmount(StandInServer.str(b, "Amount"));
            if (price == null || amount == null || amount.compareTo(price) != 0) {
                o.addProperty("Message", "Invalid Amount");
                return o;
            }
            StandInServer.Request pay = new StandInServer.Request();
            pay.form.put("AgentId", StandInServer.str(b, "AgentId"));
            pay.form.put("SecretKey", StandInServer.str(b, "Secretkey"));
            pay.form.put("ServiceId", UP_DOWN);
            pay.form.put("Phone", StandInServer.str(b, "CustomerPhone"));
            pay.form.put("AmountInServiceProvider", StandInServer.format(price));
            pay.form.put("CustomerName", StandInServer.str(line, "CustomerName"));
            JsonObject paid = (JsonObject) s.payInvoice(pay);
            if (!"Success".equals(StandInServer.str(paid, "Response"))) {
                o.addProperty("Message", StandInServer.str(paid, "Message"));
                return o;
            }
            line.addProperty("Speed", StandInServer.str(b, "Adsl_Speed"));
            o.addProperty("Message", "Done");
            o.addProperty("InvoiceId", StandInServer.str(paid, "InvoiceId"));
            return o;
        }
    }

    /** The speed an ADSL line has now, e.g. "30" (for tests). */
    public static String adslSpeed(StandInServer server, String phone) {
        BillsEndpoints e = BY_SERVER.get(server);
        synchronized (server) {
            return StandInServer.str(e.adslLines.get(phone), "Speed");
        }
    }

    // ------------------------------------------------------------------------------------------
    // internet recharge codes (service 527)

    /** InternetCodes/ServiceList: "ServiceList" of Key, Value, Amount. */
    private Object internetCodeList() {
        synchronized (s) {
            JsonObject o = new JsonObject();
            o.add("ServiceList", internetCodes.deepCopy());
            return o;
        }
    }

    private JsonObject internetCode(BigDecimal amount) {
        if (amount == null) {
            return null;
        }
        for (JsonElement e : internetCodes) {
            BigDecimal listed = StandInServer.parseAmount(StandInServer.str(e.getAsJsonObject(), "Amount"));
            if (listed != null && listed.compareTo(amount) == 0) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * PayInvoice of service 527: a listed code, named by its amount, is paid by the server's rules
     * and answers a new ChargeCode and CardSerial.
     */
    private Object payInternetCode(StandInServer.Request r) throws Exception {
        synchronized (s) {
            JsonObject code = internetCode(StandInServer.parseAmount(r.field("AmountInServiceProvider")));
            if (s.agentByKey(r.field("AgentId"), r.field("SecretKey")) != null && code == null) {
                return StandInServer.error("Invalid Amount");
            }
            JsonObject answer = (JsonObject) s.next(payRoute, r);
            if ("Success".equals(StandInServer.str(answer, "Response"))) {
                answer.addProperty("ChargeCode", s.digits(16));
                answer.addProperty("CardSerial", s.digits(12));
            }
            return answer;
        }
    }
}
