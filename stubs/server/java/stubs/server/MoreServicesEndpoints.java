package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Endpoints of the stand-in backend for the "more services" jobs: offers, product orders, company
 * invoices, tuition and insurance payments and the other bill services that have their own paths.
 * The offers and products come from the "offers" and "products" lists of the data file, each offer's
 * picture (its "ImgUrl") from the "offers" folder beside the data file; prices, bills, credit and
 * recorded operations are the server's own state.
 */
public final class MoreServicesEndpoints {

    private static final Map<StandInServer, MoreServicesEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Bill services whose inquiry lists the bill's details (tuition fees). */
    private static final List<String> DETAILED = java.util.Arrays.asList("217", "258", "360", "361", "370");

    /** Services that sell a card (code and serial) with each payment. */
    private static final List<String> CARD_SERVICES =
            java.util.Arrays.asList("250", "251", "252", "253", "255", "256", "257", "491");

    private final StandInServer s;
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** Codes of the cards issued, by invoice id. */
    private final Map<String, String> cards = new java.util.HashMap<>();
    private final JsonArray offers = new JsonArray();
    private final JsonArray products = new JsonArray();
    private final List<String[]> productOrders = new ArrayList<>();
    /** Mobile lines for sale, each {company, service id, number id, number}; sold ones are removed. */
    private final List<String[]> newLines = new ArrayList<>();
    /** Insurance policies with several invoices (Name, NewServiceId, Invoices of Ref, Due), by service and policy number. */
    private final Map<String, JsonObject> policies = new java.util.HashMap<>();
    private final JsonArray universities = new JsonArray();
    /** The types (Key, Value, Amount) an online-payment service sells, by service id. */
    private final Map<String, JsonArray> onlineLists = new java.util.HashMap<>();
    /** Notes of customers' bills (faculty, level, term, type) by service id and account. */
    private final Map<String, JsonObject> billNotes = new java.util.HashMap<>();
    /** Fee of each civil-registry service by request type (0 ordinary, 1 urgent, ...). */
    private final Map<String, List<BigDecimal>> adminFees = new java.util.HashMap<>();

    private MoreServicesEndpoints(StandInServer s) {
        this.s = s;
        JsonObject root = s.data;
        if (root.has("offers")) {
            offers.addAll(root.getAsJsonArray("offers"));
        }
        if (root.has("products")) {
            products.addAll(root.getAsJsonArray("products"));
        }
        if (root.has("universities")) {
            universities.addAll(root.getAsJsonArray("universities"));
        }
        if (root.has("onlineServiceLists")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("onlineServiceLists").entrySet()) {
                onlineLists.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        if (root.has("billNotes")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("billNotes").entrySet()) {
                billNotes.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (root.has("newLines")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("newLines").entrySet()) {
                JsonObject company = e.getValue().getAsJsonObject();
                for (JsonElement n : company.getAsJsonArray("numbers")) {
                    String[] line = {e.getKey(), StandInServer.str(company, "serviceId"),
                            StandInServer.str(n.getAsJsonObject(), "Id"),
                            StandInServer.str(n.getAsJsonObject(), "Number")};
                    newLines.add(line);
                }
            }
        }
        if (root.has("insurancePolicies")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("insurancePolicies").entrySet()) {
                policies.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (root.has("adminFees")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("adminFees").entrySet()) {
                List<BigDecimal> prices = new ArrayList<>();
                for (JsonElement price : e.getValue().getAsJsonArray()) {
                    prices.add(StandInServer.money(price.getAsString()));
                }
                adminFees.put(e.getKey(), prices);
            }
        }
    }

    /** Adds this group's routes to the server. */
    static void register(StandInServer s) {
        MoreServicesEndpoints e = new MoreServicesEndpoints(s);
        BY_SERVER.put(s, e);
        e.routes();
    }

    /** This group's state on a running server (for tests). */
    public static MoreServicesEndpoints of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** The product orders recorded so far, each {centerId, product code}, oldest first. */
    public List<String[]> productOrders() {
        synchronized (s) {
            return new ArrayList<>(productOrders);
        }
    }

    private void routes() {
        s.route("POST", "/api/Offers/GetAll", r -> list(r, "Offers", offers));
        // the payments host's pictures: the app loads each offer's from DepositsPhoto/<ImgUrl>
        s.route("GET", "/DepositsPhoto/{name}", r -> offerPicture(r.path.get("name")));
        s.route("POST", "/api/Products/GetAll", r -> list(r, "Products", products));
        s.route("POST", "/api/Product/{code}/Order", this::orderProduct);
        s.route("POST", "/api/CompanyInvoices/get", r -> enquiry(r, "AgentId", "76", "Phone"));
        s.route("POST", "/api/CompanyInvoices/pay", r -> payBill(r, "AgentId", "76", "Phone"));
        s.route("POST", "/api/Insurances/PayYanz", r -> payBill(r, "CenterId", r.field("ServiceId"), "DocumentId"));
        s.route("POST", "/api/TuitionExpenses/PayMinistryofEducation",
                r -> payBill(r, "CenterId", r.field("ServiceId"), "NationalNumber"));
        s.route("POST", "/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams",
                r -> payBill(r, "CenterId", r.field("ServiceId"), "NationalNumber"));
        s.route("GET", "/api/InqueryMobServices/GetNewLineMobileNumbers/{userID}/{token}/{company}", this::lineNumbers);
        s.route("POST", "/api/PaymentMobServices/OrderMobileNumber", this::orderLine);
        s.route("POST", "/api/PaymentMobServices/Advertisement/{ServiceID}/Pay", this::payAdvertisement);
        s.route("GET", "/api/InqueryMobServices/University/GetList", r -> universityList());
        s.route("GET", "/api/InqueryMobServices/GetOnlinePaymentsServicesList/{ServiceID}",
                r -> onlineList(r.path.get("ServiceID")));
        // the Alexandrian card also names its card type (NationalNumberType)
        s.route("POST", "/api/PaymentMobServices/ExtractNationalNumber",
                r -> adminPay(r, r.field("NationalNumberType").isEmpty() ? "21" : "22", "Type", "NationalNumber"));
        s.route("POST", "/api/PaymentMobServices/ExtractFirstBirthCertificate",
                r -> adminPay(r, "18", null, "NationalNumber"));
        s.route("POST", "/api/PaymentMobServices/ExtractPossibleDivorce",
                r -> adminPay(r, "14", null, "TheNationalNumberOfTheHusband"));
        s.route("POST", "/api/PaymentMobServices/ExtractMechanicalDeathCertificate",
                r -> adminPay(r, "13", null, "NationalNumber"));
        s.route("POST", "/api/PaymentMobServices/CommercialRegistryExtraction",
                r -> adminPay(r, "12", null, "CommercialRegistrationNumber"));
        s.route("POST", "/api/PaymentMobServices/Extractsuccessstatement",
                r -> adminPay(r, r.field("ServiceId").isEmpty() ? "15" : r.field("ServiceId"), null, "NationalNumber"));
        s.route("POST", "/api/PaymentMobServices/ExtractMechanicalBirthCertificate",
                r -> adminPay(r, "20", null, "NationalNumber"));
        s.route("POST", "/api/PaymentMobServices/ExtractMechanicalMarriageCertificate",
                r -> adminPay(r, "19", null, "NationalNumber"));
        s.route("POST", "/api/PaymentMobServices/Pay_Passport", r -> adminPay(r, "11", null, "NationalNumber"));
        // Bill inquiries of these services also list the bill's details; the route goes before the
        // other GetInvoce routes and hands every request on to the next one.
        StandInServer.Route details = new StandInServer.Route("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce",
                r -> adminFees.containsKey(r.field("ServiceId")) ? adminInquiry(r)
                        : policies.containsKey(r.field("ServiceId")) ? policyInquiry(r)
                        : withDetails(r, s.next(inquiryRoute, r)));
        inquiryRoute = s.insertFirst(details);
        payRoute = s.insertFirst(new StandInServer.Route("POST", "/api/PaymentMobServices/PayInvoice",
                r -> withCard(r, s.next(payRoute, r))));
    }

    private StandInServer.Route inquiryRoute, payRoute;

    /** A paid card (voucher) service's answer carries the issued card's code and serial. */
    private Object withCard(StandInServer.Request r, Object answer) {
        synchronized (s) {
            if (!(answer instanceof JsonObject) || !CARD_SERVICES.contains(r.field("ServiceId"))
                    || !"Success".equals(StandInServer.str((JsonObject) answer, "Response"))) {
                return answer;
            }
            JsonObject o = (JsonObject) answer;
            String code = String.format("%04d-%04d-%04d", random.nextInt(10000), random.nextInt(10000),
                    random.nextInt(10000));
            String serial = "SN" + StandInServer.str(o, "InvoiceId");
            cards.put(StandInServer.str(o, "InvoiceId"), code);
            o.addProperty("Paytype", "Direct");
            o.addProperty("ChargeCode", code);
            o.addProperty("CardSerial", serial);
            return o;
        }
    }

    /** The code of the card issued with an operation (null if none). */
    public String cardCode(String invoiceId) {
        synchronized (s) {
            return cards.get(invoiceId);
        }
    }

    /** Adds "InvoiceDetails" (Key, Value) to a successful inquiry of a tuition or insurance bill. */
    private Object withDetails(StandInServer.Request r, Object answer) {
        synchronized (s) {
            StandInServer.Service service = s.services.get(r.field("ServiceId"));
            if (!(answer instanceof JsonObject) || service == null || !"bill".equals(service.type)
                    || !"Success".equals(StandInServer.str((JsonObject) answer, "Response"))) {
                return answer;
            }
            JsonObject o = (JsonObject) answer;
            JsonObject notes = billNotes.get(service.serviceId);
            if (notes != null && notes.has(r.field("Phone"))) {
                o.addProperty("Notes", notes.get(r.field("Phone")).getAsString());
            }
            if (!DETAILED.contains(service.serviceId)) {
                return o;
            }
            JsonArray list = new JsonArray();
            list.add(keyValue("Name", StandInServer.str(o, "CustomerName")));
            list.add(keyValue("Service", service.name));
            list.add(keyValue("Amount", StandInServer.str(o, "AmountInServiceProvider")));
            o.add("InvoiceDetails", list);
            return o;
        }
    }

    /**
     * GetNewLineMobileNumbers/{userID}/{token}/{company}: the company's unsold numbers ("Data" of
     * Id, Number, CompanyType) and the price of a line (Price, ServiceCost, Commission, EndUserPay).
     */
    private Object lineNumbers(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.path.get("userID"), r.path.get("token"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            String company = r.path.get("company");
            JsonArray data = new JsonArray();
            String serviceId = null;
            for (String[] line : newLines) {
                if (line[0].equals(company)) {
                    serviceId = line[1];
                    JsonObject n = new JsonObject();
                    n.addProperty("Id", line[2]);
                    n.addProperty("Number", line[3]);
                    n.addProperty("CompanyType", company);
                    data.add(n);
                }
            }
            JsonObject o = StandInServer.answer("Success", "");
            if (serviceId != null) {
                StandInServer.Service service = s.services.get(serviceId);
                StandInServer.Quote q = StandInServer.quote(service, service.min);
                o.addProperty("Price", StandInServer.format(q.amount));
                o.addProperty("ServiceCost", StandInServer.format(q.serviceCost));
                o.addProperty("Commission", StandInServer.format(q.commission));
                o.addProperty("EndUserPay", StandInServer.format(q.endUserPay));
                o.addProperty("WillBeDeducted", StandInServer.format(q.deducted));
                o.addProperty("LasttCredit", StandInServer.format(a.credit));
                o.addProperty("BalancePayable", a.credit.compareTo(q.deducted) >= 0);
            }
            o.add("Data", data);
            return o;
        }
    }

    /**
     * OrderMobileNumber: NumberId, AgentId, SecretKey, CustomerName, NationalNumber, SerialNumber.
     * Sells the number at its company's line price.
     */
    private Object orderLine(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            if (r.field("CustomerName").isEmpty() || r.field("NationalNumber").isEmpty()
                    || r.field("SerialNumber").isEmpty()) {
                return StandInServer.error("Missing Customer Data");
            }
            for (String[] line : newLines) {
                if (line[2].equals(r.field("NumberId"))) {
                    StandInServer.Service service = s.services.get(line[1]);
                    JsonObject answer = charge(a, service, null, service.min, line[3], r.field("NationalNumber"),
                            r.field("CustomerName"));
                    if ("Success".equals(StandInServer.str(answer, "Response"))) {
                        newLines.remove(line);
                    }
                    return answer;
                }
            }
            return StandInServer.error("Number Not Available");
        }
    }

    /**
     * Advertisement/{ServiceID}/Pay: AgentId, SecretKey, CustomerName, NationalNumber, Address,
     * LineType, Number, Notes, NameOfDeclaration, AdText, ServiceAmount (the service cost),
     * Commission, ActualAmount (what the customer pays), Phone. The advertisement's value is what
     * the customer pays less the service cost; the server prices it again by the service's rule.
     */
    private Object payAdvertisement(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            StandInServer.Service service = s.services.get(r.path.get("ServiceID"));
            if (service == null) {
                return StandInServer.error("Service Not Found");
            }
            BigDecimal paid = StandInServer.parseAmount(r.field("ActualAmount"));
            BigDecimal cost = StandInServer.parseAmount(r.field("ServiceAmount"));
            if (paid == null || cost == null) {
                return StandInServer.error("Invalid Amount");
            }
            BigDecimal value = paid.subtract(cost);
            if (!StandInServer.inRange(service, value)
                    || StandInServer.quote(service, value).serviceCost.compareTo(cost) != 0) {
                return StandInServer.error("Invalid Amount");
            }
            return charge(a, service, null, value, r.field("Phone"), r.field("NationalNumber"),
                    r.field("CustomerName"));
        }
    }

    /**
     * GetInvoce of an insurer whose policies have several invoices: the policy's open invoices
     * ("BIL" of NME, NUM, DUE, BNM, aVSA, BillRefNumber), the policy number as "CPRID" and the
     * service id its payments go under ("NewServiceId"). Each invoice is paid as the service's open
     * bill of its reference.
     */
    private Object policyInquiry(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            StandInServer.Service service = s.services.get(r.field("ServiceId"));
            String number = r.field("Phone");
            JsonObject policy = policies.get(service.serviceId).getAsJsonObject(number);
            if (policy == null) {
                return StandInServer.error("Policy Not Found");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : policy.getAsJsonArray("Invoices")) {
                JsonObject invoice = e.getAsJsonObject();
                StandInServer.Bill bill = s.openBill(service, StandInServer.str(invoice, "Ref"), "");
                if (bill == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("NME", StandInServer.str(policy, "Name"));
                item.addProperty("NUM", number);
                item.addProperty("DUE", StandInServer.str(invoice, "Due"));
                item.addProperty("BNM", service.name);
                item.addProperty("aVSA", StandInServer.format(bill.amount));
                item.addProperty("BillRefNumber", bill.account);
                items.add(item);
            }
            if (items.size() == 0) {
                return StandInServer.error("No Open Bills");
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.addProperty("NewServiceId", StandInServer.str(policy, "NewServiceId"));
            o.addProperty("CPRID", number);
            o.addProperty("CustomerName", StandInServer.str(policy, "Name"));
            o.add("BIL", items);
            return o;
        }
    }

    /** University/GetList: the universities whose fees can be paid (Key, Value, SFID). */
    private Object universityList() {
        synchronized (s) {
            JsonObject o = StandInServer.answer("Success", "");
            o.add("UniversityList", universities.deepCopy());
            return o;
        }
    }

    /** GetOnlinePaymentsServicesList/{ServiceID}: "ServiceList" of Key, Value, Amount. */
    private Object onlineList(String serviceId) {
        synchronized (s) {
            JsonArray list = onlineLists.get(serviceId);
            if (list == null) {
                return StandInServer.error("Service Not Found");
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.add("ServiceList", list.deepCopy());
            return o;
        }
    }

    /** The fee of a civil-registry service for a request type, or null for an unknown type. */
    private BigDecimal adminFee(String serviceId, String type) {
        List<BigDecimal> prices = adminFees.get(serviceId);
        try {
            int index = type == null || type.isEmpty() ? 0 : Integer.parseInt(type.trim());
            return index >= 0 && index < prices.size() ? prices.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** GetInvoce of a civil-registry service: the fee of the request type (shhipping_val). */
    private Object adminInquiry(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            String serviceId = r.field("ServiceId");
            BigDecimal fee = adminFee(serviceId, r.query.get("shhipping_val"));
            if (fee == null) {
                return StandInServer.error("Invalid Type");
            }
            return StandInServer.quoteAnswer(a, s.services.get(serviceId), fee, "");
        }
    }

    /**
     * Pays a civil-registry request: AgentId, SecretKey, CustomerName, ActualAmount (what the
     * customer pays, as the inquiry priced it), the request type in typeField (none: the first type)
     * and the number the request is for in numberField.
     */
    private Object adminPay(StandInServer.Request r, String serviceId, String typeField, String numberField) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            StandInServer.Service service = s.services.get(serviceId);
            if (service == null || !adminFees.containsKey(serviceId)) {
                return StandInServer.error("Service Not Found");
            }
            BigDecimal fee = adminFee(serviceId, typeField == null ? "" : r.field(typeField));
            if (fee == null) {
                return StandInServer.error("Invalid Type");
            }
            BigDecimal paid = StandInServer.parseAmount(r.field("ActualAmount"));
            if (paid == null || paid.compareTo(StandInServer.quote(service, fee).endUserPay) != 0) {
                return StandInServer.error("Invalid Amount");
            }
            return charge(a, service, null, fee, r.field(numberField), r.field("Phone"), r.field("CustomerName"));
        }
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Key", key);
        o.addProperty("Value", value);
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // offers and products

    /** Offers/GetAll and Products/GetAll: SecretKey, AgentId. The list under {@code name}. */
    private Object list(StandInServer.Request r, String name, JsonArray list) {
        synchronized (s) {
            if (s.agentByKey(r.field("AgentId"), r.field("SecretKey")) == null) {
                return StandInServer.error("Agent Not Found");
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.add(name, list.deepCopy());
            return o;
        }
    }

    /** DepositsPhoto/{name}: the picture of the offer whose ImgUrl is {@code name} (404 for any other name). */
    private Object offerPicture(String name) throws java.io.IOException {
        synchronized (s) {
            for (JsonElement offer : offers) {
                if (name.equals(StandInServer.str(offer.getAsJsonObject(), "ImgUrl"))) {
                    java.nio.file.Path file = s.dataDir.resolve("offers").resolve(name);
                    String type = name.toLowerCase(java.util.Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
                    return new StandInServer.FileAnswer(type, java.nio.file.Files.readAllBytes(file));
                }
            }
            return new StandInServer.FileAnswer("text/plain", null);
        }
    }

    /** Product/{code}/Order: SecretKey, AgentId. Records the agent's order of a listed product. */
    private Object orderProduct(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error("Agent Not Found");
            }
            String code = r.path.get("code");
            for (JsonElement p : products) {
                if (code.equals(StandInServer.str(p.getAsJsonObject(), "Code"))) {
                    productOrders.add(new String[]{a.centerId, code});
                    return StandInServer.answer("Success", "Request Sent");
                }
            }
            return StandInServer.error("Product Not Found");
        }
    }

    // ------------------------------------------------------------------------------------------
    // bill services with their own paths

    /** Prices the customer's open bill of a service (account in the given field). */
    private Object enquiry(StandInServer.Request r, String agentField, String serviceId, String accountField) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field(agentField), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            StandInServer.Service service = s.services.get(serviceId);
            if (service == null) {
                return StandInServer.error("Service Not Found");
            }
            StandInServer.Bill b = s.openBill(service, r.field(accountField), "");
            if (b == null) {
                return StandInServer.error("No Open Bills");
            }
            return StandInServer.quoteAnswer(a, service, b.amount, b.customerName);
        }
    }

    /** Pays the customer's open bill of a service (account in the given field). */
    private Object payBill(StandInServer.Request r, String agentField, String serviceId, String accountField) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field(agentField), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            StandInServer.Service service = s.services.get(serviceId);
            if (service == null) {
                return StandInServer.error("Service Not Found");
            }
            String account = r.field(accountField);
            StandInServer.Bill b = s.openBill(service, account, "");
            if (b == null) {
                return StandInServer.error("No Open Bills");
            }
            return charge(a, service, b, b.amount, account, "", b.customerName);
        }
    }

    // ------------------------------------------------------------------------------------------
    // rules

    /**
     * Debits the agent for an amount of a service, marks the bill paid and records the operation
     * ({@link StandInServer#charge}); the answer carries the invoice id under "InvoiceId" and "BillNumber".
     */
    private JsonObject charge(StandInServer.Agent a, StandInServer.Service service, StandInServer.Bill bill,
                              BigDecimal amount, String phone, String customerPhone, String customerName) {
        JsonObject o = s.charge(a, service, bill, amount, phone, customerPhone, customerName, "Success",
                "Not Enough Credit");
        if (o.has("InvoiceId")) {
            o.addProperty("BillNumber", StandInServer.str(o, "InvoiceId"));
        }
        return o;
    }
}
