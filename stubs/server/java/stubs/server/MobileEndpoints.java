package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Endpoints of the stand-in backend for the mobile jobs beyond single airtime: the bundle lists
 * ("Mard" service lists, Vodafone card types, flex renewals), the prepaid scratch-card lists and
 * the sale of cards by count. Bundles and cards come from the "bundles" and "cards" objects of the
 * data file; inquiries and payments of bundle services must name a listed bundle and its amount,
 * and are then priced and debited by the server's own rules ({@link StandInServer#quote}).
 */
public final class MobileEndpoints {

    private static final Map<StandInServer, MobileEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** One listed bundle or card: its key (code), name and price in the provider's money. */
    static final class Item {
        String key, name, amount;
    }

    /** A scratch card sold by the server. */
    public static final class Card {
        public final String invoiceId, serviceId, cardId, chargeCode, serial, amount;

        Card(String invoiceId, String serviceId, String cardId, String chargeCode, String serial, String amount) {
            this.invoiceId = invoiceId;
            this.serviceId = serviceId;
            this.cardId = cardId;
            this.chargeCode = chargeCode;
            this.serial = serial;
            this.amount = amount;
        }
    }

    private final StandInServer s;
    /** Bundle lists by their path ("Vodafone", "etisalat/Package", ...), flat or grouped. */
    private final Map<String, List<Item>> lists = new LinkedHashMap<>();
    /** Vodafone's card types by group key. */
    private final Map<String, List<Item>> groups = new LinkedHashMap<>();
    /** The bundles each service sells, by service id. */
    private final Map<String, List<Item>> bundlesOfService = new LinkedHashMap<>();
    /** Scratch cards by service id, and the list type the app reads ("Cp" ...). */
    private final Map<String, List<Item>> cards = new LinkedHashMap<>();
    private final Map<String, String> cardTypes = new LinkedHashMap<>();
    private final List<Card> sold = new ArrayList<>();
    private StandInServer.Route inquiryRoute, payRoute;

    private MobileEndpoints(StandInServer s) {
        this.s = s;
        JsonObject root = s.data;
        if (root.has("bundles")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("bundles").entrySet()) {
                JsonObject list = e.getValue().getAsJsonObject();
                String serviceId = StandInServer.str(list, "serviceId");
                List<Item> sells = bundlesOfService.computeIfAbsent(serviceId, k -> new ArrayList<>());
                if (list.has("groups")) {
                    List<Item> top = new ArrayList<>();
                    for (JsonElement g : list.getAsJsonArray("groups")) {
                        Item group = item(g.getAsJsonObject());
                        top.add(group);
                        List<Item> items = items(g.getAsJsonObject().getAsJsonArray("items"));
                        groups.put(group.key, items);
                        sells.addAll(items);
                    }
                    lists.put(e.getKey().toLowerCase(), top);
                } else {
                    List<Item> items = items(list.getAsJsonArray("items"));
                    lists.put(e.getKey().toLowerCase(), items);
                    sells.addAll(items);
                }
            }
        }
        if (root.has("cards")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("cards").entrySet()) {
                JsonObject list = e.getValue().getAsJsonObject();
                cardTypes.put(e.getKey(), StandInServer.str(list, "type"));
                cards.put(e.getKey(), items(list.getAsJsonArray("items")));
            }
        }
    }

    private static Item item(JsonObject o) {
        Item i = new Item();
        i.key = StandInServer.str(o, "key");
        i.name = StandInServer.str(o, "name");
        i.amount = StandInServer.str(o, "amount");
        return i;
    }

    private static List<Item> items(JsonArray array) {
        List<Item> items = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                items.add(item(e.getAsJsonObject()));
            }
        }
        return items;
    }

    /** Adds this group's routes to the server (before its own inquiry and payment routes). */
    static void register(StandInServer s) {
        MobileEndpoints e = new MobileEndpoints(s);
        BY_SERVER.put(s, e);
        e.routes();
    }

    /** This group's state on a running server (for tests). */
    public static MobileEndpoints of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** The scratch cards sold so far, oldest first. */
    public List<Card> soldCards() {
        synchronized (s) {
            return new ArrayList<>(sold);
        }
    }

    private void routes() {
        s.route("GET", "/api/InqueryMobServices/Mard/Vodafone/CardType", this::cardTypes);
        s.route("GET", "/api/InqueryMobServices/Mard/{company}/ServiceList",
                r -> serviceList(r.path.get("company")));
        s.route("GET", "/api/InqueryMobServices/Mard/{typeCompany}/{typeService}/ServiceList",
                r -> serviceList(r.path.get("typeCompany") + "/" + r.path.get("typeService")));
        s.route("GET", "/api/InqueryMobServices/GetNewCard/{token}/{userID}/{serviceID}/null", this::newCard);
        inquiryRoute = s.route("POST", "/api/{VersionNum}/InqueryMobServices/GetInvoce", this::inquiry);
        payRoute = s.route("POST", "/api/PaymentMobServices/PayInvoice", this::payInvoice);
    }

    // ------------------------------------------------------------------------------------------
    // lists

    /** Mard/{company}/ServiceList and Mard/{company}/{type}/ServiceList: "ServiceList" of Key, Value, Amount. */
    private Object serviceList(String path) {
        synchronized (s) {
            return serviceListAnswer(lists.get(path.toLowerCase()));
        }
    }

    /** Mard/Vodafone/CardType?ServiceId=: the card types of one Vodafone group. */
    private Object cardTypes(StandInServer.Request r) {
        synchronized (s) {
            return serviceListAnswer(groups.get(r.query.get("ServiceId")));
        }
    }

    private static JsonObject serviceListAnswer(List<Item> items) {
        JsonArray list = new JsonArray();
        if (items != null) {
            for (Item i : items) {
                JsonObject o = new JsonObject();
                o.addProperty("Key", i.key);
                o.addProperty("Value", i.name);
                if (!i.amount.isEmpty()) {
                    o.addProperty("Amount", i.amount);
                }
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("ServiceList", list);
        return o;
    }

    /** GetNewCard/{token}/{userID}/{serviceID}/null: the card values of an operator ("CardList" of Key, Value). */
    private Object newCard(StandInServer.Request r) {
        synchronized (s) {
            if (s.agentByKey(r.path.get("userID"), r.path.get("token")) == null) {
                return StandInServer.error(StandInServer.INVALID_KEY);
            }
            List<Item> items = cards.get(r.path.get("serviceID"));
            if (items == null) {
                return StandInServer.error("Service Not Found");
            }
            JsonArray list = new JsonArray();
            for (Item i : items) {
                JsonObject o = new JsonObject();
                o.addProperty("Key", i.name);
                o.addProperty("Value", i.key);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Response", "Success");
            o.addProperty("Type", cardTypes.get(r.path.get("serviceID")));
            o.add("CardList", list);
            return o;
        }
    }

    // ------------------------------------------------------------------------------------------
    // inquiry and payment of bundles and cards

    /** GetInvoce of a bundle or card service: the amount must be one the service sells. */
    private Object inquiry(StandInServer.Request r) throws Exception {
        synchronized (s) {
            List<Item> sells = sells(r.field("ServiceId"));
            if (sells != null && s.agentByKey(r.field("AgentId"), r.field("SecretKey")) != null
                    && find(sells, null, StandInServer.parseAmount(r.query.get("shhipping_val"))) == null) {
                return StandInServer.error("Invalid Amount");
            }
            return s.next(inquiryRoute, r);
        }
    }

    /**
     * PayInvoice of a bundle service must name the bundle (cType) at its amount; of a card service
     * it sells Count cards of the value (cType names the card when given).
     */
    private Object payInvoice(StandInServer.Request r) throws Exception {
        synchronized (s) {
            String serviceId = r.field("ServiceId");
            if (cards.containsKey(serviceId)) {
                return payCards(r, serviceId);
            }
            List<Item> sells = bundlesOfService.get(serviceId);
            if (sells != null && s.agentByKey(r.field("AgentId"), r.field("SecretKey")) != null
                    && find(sells, r.query.get("cType"), StandInServer.parseAmount(r.field("AmountInServiceProvider"))) == null) {
                return StandInServer.error("Invalid Amount");
            }
            return s.next(payRoute, r);
        }
    }

    private Object payCards(StandInServer.Request r, String serviceId) {
        StandInServer.Agent a = s.agentByKey(r.field("AgentId"), r.field("SecretKey"));
        if (a == null) {
            return StandInServer.error(StandInServer.INVALID_KEY);
        }
        StandInServer.Service service = s.services.get(serviceId);
        String cardId = r.query.get("cType");
        Item card = find(cards.get(serviceId), cardId == null || cardId.isEmpty() ? null : cardId,
                StandInServer.parseAmount(r.field("AmountInServiceProvider")));
        int count;
        try {
            count = Integer.parseInt(r.field("Count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (service == null || card == null || count < 1) {
            return StandInServer.error("Invalid Amount");
        }
        StandInServer.Quote q = StandInServer.quote(service, new BigDecimal(card.amount));
        if (a.credit.compareTo(q.deducted.multiply(BigDecimal.valueOf(count))) < 0) {
            return StandInServer.error("Not Enough Credit");
        }
        List<Card> bought = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String invoiceId = s.debit(a, service, q, "", r.field("CustomerPhone"), "");
            Card c = new Card(invoiceId, serviceId, card.key,
                    s.digits(4) + "-" + s.digits(4) + "-" + s.digits(4) + "-" + s.digits(4),
                    s.digits(12), StandInServer.format(q.amount));
            sold.add(c);
            bought.add(c);
        }
        Card first = bought.get(0);
        JsonArray collection = new JsonArray();
        for (Card c : bought.subList(1, bought.size())) {
            JsonObject o = cardAnswer(c);
            o.addProperty("NumberOfCount", String.valueOf(count));
            collection.add(o);
        }
        JsonObject o = cardAnswer(first);
        o.add("CardCollection", collection);
        o.addProperty("NumberOfSuccessfulOperations", String.valueOf(count));
        o.addProperty("NumberOfUnSuccessfulOperations", "0");
        return o;
    }

    private static JsonObject cardAnswer(Card c) {
        JsonObject o = StandInServer.answer("Success", "Payment Done");
        o.addProperty("ChargeCode", c.chargeCode);
        o.addProperty("CardSerial", c.serial);
        o.addProperty("InvoiceId", c.invoiceId);
        o.addProperty("OperationNumber", c.invoiceId);
        return o;
    }

    private List<Item> sells(String serviceId) {
        List<Item> items = bundlesOfService.get(serviceId);
        return items != null ? items : cards.get(serviceId);
    }

    /** The listed item with this key (any key when null) and amount, or null. */
    private static Item find(List<Item> items, String key, BigDecimal amount) {
        if (items == null || amount == null) {
            return null;
        }
        for (Item i : items) {
            if ((key == null || key.equals(i.key)) && new BigDecimal(i.amount).compareTo(amount) == 0) {
                return i;
            }
        }
        return null;
    }
}
