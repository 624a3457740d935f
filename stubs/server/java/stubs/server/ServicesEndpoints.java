package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the stand-in backend for the services jobs (donations, financial transactions,
 * general facilities, channels, proforma invoices): wallet, machine and bank transactions, donations, the Orange Money wallet activation, the facility companies of a bill
 * type (the "facilityCompanies" object of the data file), the distributors' pending proforma
 * invoices (its "proformas", priced by service 60) and the quote of a fixed-price service (min =
 * max) asked without an amount. Every price comes from the service's rule ({@link
 * StandInServer#quote}); payments check and debit the agent's credit and record an operation.
 */
final class ServicesEndpoints {

    private final StandInServer s;
    /** Facility companies by bill type, as the list endpoints answer them. */
    private final Map<String, JsonArray> companies = new LinkedHashMap<>();
    /** The distributors' pending proforma invoices ("proformas" of the data file). */
    private final List<Proforma> proformas = new ArrayList<>();

    /** One pending proforma invoice of a distributor (phone and governorate) for one package. */
    static final class Proforma {
        String phone, gov, packageId, packageName, proformaNumber, proformaDate;
        BigDecimal amount;
        boolean paid;
    }

    private ServicesEndpoints(StandInServer s) {
        this.s = s;
        JsonObject root = s.data;
        if (root.has("facilityCompanies")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("facilityCompanies").entrySet()) {
                companies.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        if (root.has("proformas")) {
            for (JsonElement e : root.getAsJsonArray("proformas")) {
                JsonObject o = e.getAsJsonObject();
                Proforma p = new Proforma();
                p.phone = StandInServer.str(o, "phone");
                p.gov = StandInServer.str(o, "gov");
                p.packageId = StandInServer.str(o, "packageId");
                p.packageName = StandInServer.str(o, "packageName");
                p.proformaNumber = StandInServer.str(o, "proformaNumber");
                p.proformaDate = StandInServer.str(o, "proformaDate");
                p.amount = StandInServer.money(StandInServer.str(o, "amount"));
                proformas.add(p);
            }
        }
    }

    /** Adds this group's routes to the server. */
    static void register(StandInServer s) {
        new ServicesEndpoints(s).routes();
    }

    private void routes() {
        s.route("POST", "/api/FinancialTransactions/Add", this::addFinancialTransaction);
        s.route("POST", "/api/FinancialTransactions/MachineManager", this::machineCharge);
        s.route("POST", "/api/BankEgypt/Add", this::bankInstallment);
        s.route("POST", "/api/PaymentMobServices/Donations/{ServiceID}/Pay", this::payDonation);
        s.route("GET", "/api/InqueryMobServices/GetListOfElectricityBills/{token}/{userID}",
                r -> companies(r, "25"));
        s.route("GET", "/api/InqueryMobServices/service/{billsID}/GetListOfBills/{token}/{userID}",
                r -> companies(r, r.path.get("billsID")));
        s.route("POST", "/api/DisterMob/GetPendingProforma", this::pendingProforma);
        s.route("POST", "/api/DisterMob/PayPendingProforma", this::payProforma);
        // The wallet activation shares its path with the exam fees; this route sees the path's
        // requests first, answers those that carry the ID images and hands the others on.
        activation = s.insertFirst(new StandInServer.Route("POST",
                "/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams",
                r -> r.form.containsKey("FirstAttachment") ? activateWallet(r) : s.next(activation, r)));
        // A fixed-price service (min = max) is quoted at its price when the inquiry names no amount.
        fixedPrice = s.insertFirst(new StandInServer.Route("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce", r -> {
            synchronized (s) {
                StandInServer.Service service = s.services.get(r.field("ServiceId"));
                String given = r.query.get("shhipping_val");
                if (service != null && service.min != null && service.min.equals(service.max)
                        && (given == null || given.isEmpty())) {
                    r.query.put("shhipping_val", service.min.toPlainString());
                }
            }
            return s.next(fixedPrice, r);
        }));
    }

    private StandInServer.Route fixedPrice;

    private StandInServer.Route activation;

    /**
     * Orange Money wallet activation: CustomerName, SecretKey, AgentId, Mobile, NationalNumber,
     * FirstAttachment, SecondAttachment (the ID card's two sides). The agent pays service 77's fixed
     * fee; success is "Done".
     */
    private Object activateWallet(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            if (r.field("Mobile").length() != 11 || r.field("NationalNumber").length() != 14) {
                return StandInServer.error("Invalid Mobile Or National Number");
            }
            if (r.field("FirstAttachment").isEmpty() || r.field("SecondAttachment").isEmpty()) {
                return StandInServer.error("ID Images Required");
            }
            return s.charge(a, s.services.get("77"), null, BigDecimal.ZERO, r.field("Mobile"), "", r.field("CustomerName"),
                    "Done", "Not Enough Credit");
        }
    }

    // ------------------------------------------------------------------------------------------
    // wallet transactions

    /**
     * FinancialTransactions/Add: SecretKey, AgentId, Mobile, Amount, Commission, ServiceId,
     * ActualAmount. The transaction is priced from ActualAmount; success is "Done".
     */
    private Object addFinancialTransaction(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY.trim());
            }
            return pay(a, r.field("ServiceId"), r.field("ActualAmount"), r.field("Mobile"), "", "",
                    "Done", "NotEnoughtCreditMsg");
        }
    }

    /**
     * FinancialTransactions/MachineManager: SecretKey, AgentId, MachineNumber, Amount, Commission,
     * MachineTybe, ActualAmount, Note, ServiceId. The charge is priced from Amount.
     */
    private Object machineCharge(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            if (r.field("MachineNumber").isEmpty()) {
                return StandInServer.error("Machine Number Required");
            }
            return pay(a, r.field("ServiceId"), r.field("Amount"), r.field("MachineNumber"), "", "",
                    "Success", "Not Enough Credit");
        }
    }

    /**
     * BankEgypt/Add: CustomerName, SecretKey, AgentId, Phone, Amount, Commission, NationalNumber,
     * ActualAmount. A Banque Misr installment (service 79) priced from Amount; success is "Done".
     */
    private Object bankInstallment(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            if (r.field("NationalNumber").isEmpty()) {
                return StandInServer.error("National Number Required");
            }
            return pay(a, "79", r.field("Amount"), r.field("Phone"), "", r.field("CustomerName"),
                    "Done", "Not Enough Credit");
        }
    }

    /**
     * PaymentMobServices/Donations/{ServiceID}/Pay: AgentId, SecretKey, CustomerName, Phone,
     * ProviderName, Provirder, ServiceAmount, Commission, ActualAmount. A donation priced from
     * ServiceAmount.
     */
    private Object payDonation(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            return pay(a, r.path.get("ServiceID"), r.field("ServiceAmount"), r.field("Phone"), "",
                    r.field("CustomerName"), "Success", "Not Enough Credit");
        }
    }

    /**
     * Prices {@code amount} by the service's rule, debits the agent and records the operation; the
     * answer carries {@code done} and the invoice id, or {@code noCredit} when the credit is short.
     */
    private JsonObject pay(StandInServer.Agent a, String serviceId, String amountText, String phone,
                           String customerPhone, String customerName, String done, String noCredit) {
        StandInServer.Service service = s.services.get(serviceId);
        if (service == null) {
            return StandInServer.error("Service Not Found");
        }
        BigDecimal amount = StandInServer.parseAmount(amountText);
        if (amount == null || !StandInServer.inRange(service, amount)) {
            return StandInServer.error("Invalid Amount");
        }
        return s.charge(a, service, null, amount, phone, customerPhone, customerName, done, noCredit);
    }

    // ------------------------------------------------------------------------------------------
    // general facilities

    /** GetListOfElectricityBills/{token}/{userID}, service/{billsID}/GetListOfBills/{token}/{userID}. */
    private Object companies(StandInServer.Request r, String billsId) {
        synchronized (s) {
            if (s.agentByKey(r.path.get("userID"), r.path.get("token")) == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            JsonArray list = companies.get(billsId);
            if (list == null) {
                return StandInServer.error("Service Not Found");
            }
            JsonObject o = StandInServer.answer("Success", "");
            o.add("List", list);
            return o;
        }
    }

    // ------------------------------------------------------------------------------------------
    // proforma invoices (service 60)

    private Proforma openProforma(String phone, String gov) {
        for (Proforma p : proformas) {
            if (!p.paid && p.phone.equals(phone) && p.gov.equalsIgnoreCase(gov.trim())) {
                return p;
            }
        }
        return null;
    }

    /**
     * GetPendingProforma: Phone, Gov, SecretKey, AgentId. "Done" with the price of the distributor's
     * open proforma (InvoiceDetails) and its package (CustomerDetails).
     */
    private Object pendingProforma(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            Proforma p = openProforma(r.field("Phone"), r.field("Gov"));
            if (p == null) {
                return StandInServer.error("No Pending Proforma");
            }
            JsonObject details = new JsonObject();
            StandInServer.addPrice(details, StandInServer.quote(s.services.get("60"), p.amount), a);
            JsonObject pack = new JsonObject();
            pack.addProperty("packadgeid", p.packageId);
            pack.addProperty("proformanumber", p.proformaNumber);
            pack.addProperty("proformadate", p.proformaDate);
            pack.addProperty("packagenetamount", StandInServer.format(p.amount));
            pack.addProperty("packadgename", p.packageName);
            JsonArray packs = new JsonArray();
            packs.add(pack);
            JsonObject o = StandInServer.answer("Done", "");
            o.add("InvoiceDetails", details);
            o.add("CustomerDetails", packs);
            return o;
        }
    }

    /**
     * PayPendingProforma: PackageName, PackageNumber, PerformaDate, PerformaNumber, Amount, Phone,
     * Gov, AgentCommetion, SecretKey, AgentId. The named open proforma is paid at its own price.
     */
    private Object payProforma(StandInServer.Request r) {
        synchronized (s) {
            StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
            if (a == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            Proforma p = openProforma(r.field("Phone"), r.field("Gov"));
            if (p == null || !p.proformaNumber.equals(r.field("PerformaNumber"))) {
                return StandInServer.error("No Pending Proforma");
            }
            JsonObject o = s.charge(a, s.services.get("60"), null, p.amount, p.phone, "", p.gov, "Done",
                    "Not Enough Credit");
            if ("Done".equals(o.get("Response").getAsString())) {
                p.paid = true;
            }
            return o;
        }
    }
}
