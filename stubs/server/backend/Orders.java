package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What the order parts share: one id space over their order sections (the app sends a bare id as
 * orderNo), the payment attempts ("payments": payNumber, orderId, cycleId, payWay, amount, paid),
 * and the payment endpoints that every part calls: pay/appPayment, notify/paying, rentPay/payIng,
 * order/detail. An order holds "kind" (its section), "userId" and "dueAmount" (what a payment
 * attempt asks when the app names no amount); its part says with onPaid what paying changes.
 */
public class Orders implements Handler {
    public static final String[] SECTIONS = {"leaseOrders", "meetingOrders", "rentMeetingOrders", "deskOrders", "placeOrders", "activityOrders", "memberOrders"};

    /** What a settled payment does to an order of one kind. */
    public interface Paid {
        void paid(State state, JsonObject order, JsonObject payment);
    }

    private static final Map<String, Paid> PAID = new HashMap<>();

    public static void onPaid(String kind, Paid paid) {
        PAID.put(kind, paid);
    }

    @Override
    public void register(BackendServer s) {
        s.get("pay/appPayment", true, req -> {
            JsonObject order = own(req, req.required("orderNo"));
            checkUnpaid(order);
            return payStr(pay(req.state, order, req.intParam("paychannel", 0), amount(order, "dueAmount"), 0));
        });
        s.get("notify/paying", true, req -> settleLatest(req, own(req, req.required("orderNo"))));
        s.get("rentPay/payIng", true, req -> {
            if (req.has("payNumber")) {
                JsonObject payment = req.state.require("payments", "payNumber", req.required("payNumber"));
                own(req, payment.get("orderId").getAsString());
                return settle(req.state, payment);
            }
            return settleLatest(req, own(req, req.required("orderNo")));
        });
        s.get("order/detail", true, req -> {
            JsonObject order = own(req, req.required("orderId"));
            JsonObject info = new JsonObject();
            info.add("orderId", order.get("id"));
            info.add("orderAmt", order.has("totalAmount") ? order.get("totalAmount") : order.get("dueAmount"));
            info.addProperty("payWay", order.has("payWay") ? order.get("payWay").getAsInt() : 0);
            info.addProperty("timeLength", order.has("timeLength") ? order.get("timeLength").getAsDouble()
                    : order.has("hours") ? order.get("hours").getAsDouble() : 0);
            info.addProperty("createTime", order.get("createTime").getAsJsonPrimitive().isNumber()
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.get("createTime").getAsLong()))
                    : order.get("createTime").getAsString());
            info.addProperty("pic", UserHandler.text(order, "img"));
            info.add("ticketName", order.get("ticketName"));
            return info;
        });
    }

    public static int newId(State state) {
        return state.nextId(SECTIONS);
    }

    /** A new order of the section, with the shared id, kind, userId and createTime. */
    public static JsonObject create(State state, String section, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId(state));
        o.addProperty("kind", section);
        o.addProperty("userId", userId);
        o.addProperty("createTime", System.currentTimeMillis());
        state.list(section).add(o);
        return o;
    }

    public static JsonObject find(State state, String id) {
        for (String section : SECTIONS) {
            JsonObject o = state.find(section, "id", id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /** The session user's order of that id (any section), else retCode 1. */
    public static JsonObject own(Req req, String id) {
        JsonObject o = find(req.state, id);
        if (o == null || o.get("userId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such order " + id);
        }
        return o;
    }

    /** The session user's order of that id in the section, else retCode 1. */
    public static JsonObject own(Req req, String section, String id) {
        JsonObject o = own(req, id);
        if (!section.equals(UserHandler.text(o, "kind"))) {
            throw new Fail(1, "no such order " + id);
        }
        return o;
    }

    private static void checkUnpaid(JsonObject order) {
        if (amount(order, "dueAmount").signum() <= 0) {
            throw new Fail(1, "nothing to pay on order " + order.get("id"));
        }
    }

    /** A payment attempt for the order (cycleId 0 when the order has no cycles). */
    public static JsonObject pay(State state, JsonObject order, int payWay, BigDecimal amount, int cycleId) {
        JsonObject p = new JsonObject();
        int id = state.nextId("payments");
        p.addProperty("id", id);
        p.addProperty("payNumber", "PN" + (100000 + id));
        p.add("orderId", order.get("id"));
        p.addProperty("cycleId", cycleId);
        p.addProperty("payWay", payWay);
        p.addProperty("amount", amount);
        p.addProperty("paid", false);
        state.list("payments").add(p);
        return p;
    }

    /** What the app hands to its payment SDK. */
    public static String payStr(JsonObject payment) {
        return "standin-pay:" + UserHandler.text(payment, "payNumber") + ":" + UserHandler.text(payment, "amount");
    }

    /** Marks the payment paid (once) and lets the order's part apply it. */
    public static JsonObject settle(State state, JsonObject payment) {
        if (!payment.get("paid").getAsBoolean()) {
            JsonObject order = find(state, payment.get("orderId").getAsString());
            int cycleId = payment.get("cycleId").getAsInt();
            if (amount(order, "dueAmount").compareTo(amount(payment, "amount")) != 0
                    || cycleId != 0 && cycleId != order.get("currentCycleId").getAsInt()) {
                throw new Fail(1, "payment " + UserHandler.text(payment, "payNumber") + " is no longer due");
            }
            payment.addProperty("paid", true);
            payment.addProperty("payTime", System.currentTimeMillis());
            PAID.get(UserHandler.text(order, "kind")).paid(state, order, payment);
        }
        JsonObject o = new JsonObject();
        o.add("payNumber", payment.get("payNumber"));
        o.add("orderId", payment.get("orderId"));
        o.addProperty("paid", true);
        return o;
    }

    private static Object settleLatest(Req req, JsonObject order) {
        JsonObject latest = null;
        for (JsonObject p : req.state.filter("payments", "orderId", order.get("id").getAsString())) {
            if (!p.get("paid").getAsBoolean()) {
                latest = p;
            }
        }
        if (latest == null) {
            throw new Fail(1, "no payment started for order " + order.get("id"));
        }
        return settle(req.state, latest);
    }

    public static BigDecimal amount(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The section's objects of the user, newest first, optionally only those with field == value (value null or "-1": all). */
    public static JsonArray mine(State state, String section, int userId, String field, String value) {
        JsonArray out = new JsonArray();
        JsonArray all = state.list(section);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("userId").getAsInt() == userId
                    && (value == null || value.isEmpty() || "-1".equals(value) || value.equals(UserHandler.text(o, field)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** A copy of o with only the given fields. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            JsonElement e = o.get(f);
            if (e != null) {
                out.add(f, e);
            }
        }
        return out;
    }
}
