package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Venues, activity tickets and coupons. Seed "places" (a venue of a workstage: price an hour,
 * open from openTime to closeTime, whole hours), "placeComments", "activities" {id, name,
 * appImage, address, userName (sponsor), startTime, endTime}, "coupons" (CouponVo of bindingUser,
 * or of companyId; price = couponBatch.money; couponBatch.type lists what it pays for, "4" a
 * venue; status 0 unused, 1 used, 4 expired). Orders: "placeOrders" (orderStatus 1 unpaid, 2 paid,
 * 3 in use, 4 done, 5 cancelled; the coupons named by couponCode are used at once and come back
 * when an unpaid order is cancelled) with refunds in "placeRefunds" (status 1 refunding);
 * "activityOrders" (a ticket: type 1 paid / 0 free, isPay 2 awaiting payment / 1 paid, status 1
 * valid / 0 cancelled) with refunds in "activityRefunds" (refundStatus 7 under review).
 */
public class PlaceHandler implements Handler {
    private static final long HOUR = 3600L * 1000;
    private static final String PLACE_COUPON = "4";

    @Override
    public void register(BackendServer s) {
        Orders.onPaid("placeOrders", (state, o, p) -> {
            o.addProperty("orderStatus", 2);
            o.add("payWay", p.get("payWay"));
            o.add("payTime", p.get("payTime"));
            o.addProperty("dueAmount", 0);
        });
        // A seeded ticket awaiting payment was bought now: the pay screen gives 10 minutes from then.
        for (JsonObject o : s.state.filter("activityOrders", "isPay", 2)) {
            o.addProperty("createTime", System.currentTimeMillis());
        }
        Orders.onPaid("activityOrders", (state, o, p) -> {
            o.addProperty("isPay", 1);
            o.add("payTime", p.get("payTime"));
            o.addProperty("dueAmount", 0);
        });
        s.get("leasePlace/reserve", true, this::reserve);
        s.get("leasePlaceOrder/createOrder", true, this::create);
        s.get("leasePlaceOrder/getOrderList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Orders.mine(req.state, "placeOrders", req.userId(), null, null)) {
                JsonObject o = refresh(e.getAsJsonObject());
                if (!req.has("orderStatus") || req.param("orderStatus").equals(UserHandler.text(o, "orderStatus"))) {
                    out.add(orderVo(o));
                }
            }
            return req.page(out);
        });
        s.get("leasePlaceOrder/getOrderInfo", true, req -> {
            JsonObject o = refresh(Orders.own(req, "placeOrders", req.required("id")));
            JsonObject place = req.state.require("places", "id", o.get("placeId").getAsInt());
            JsonObject vo = orderVo(o);
            vo.add("placeAddress", req.state.require("workstages", "id", place.get("workstageId").getAsInt()).get("address"));
            vo.add("openTime", place.get("openTime"));
            vo.add("closeTime", place.get("closeTime"));
            vo.addProperty("payTime", o.has("payTime") ? o.get("payTime").getAsLong() : 0);
            return vo;
        });
        s.get("leasePlaceOrder/pay", true, req -> {
            JsonObject o = refresh(Orders.own(req, "placeOrders", req.required("id")));
            if (o.get("orderStatus").getAsInt() != 1) {
                throw new Fail(1, "the order is not waiting for payment");
            }
            JsonObject p = Orders.pay(req.state, o, req.intParam("payWay", 0), Orders.amount(o, "dueAmount"), 0);
            JsonObject r = new JsonObject();
            r.add("orderId", o.get("id"));
            r.add("payNumber", p.get("payNumber"));
            r.addProperty("payStr", Orders.payStr(p));
            return r;
        });
        s.get("leasePlaceOrder/cancelOrder", true, this::cancel);
        s.get("leasePlaceRefund/getRefundList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Orders.mine(req.state, "placeRefunds", req.userId(), null, null)) {
                out.add(Orders.pick(e.getAsJsonObject(), "id", "name", "img", "address", "reserveDate", "startTime", "endTime", "amount", "status"));
            }
            return req.page(out);
        });
        s.get("leasePlaceRefund/getRefundInfo", true, req -> own(req, "placeRefunds", req.required("id")));
        s.get("leasePlaceComment/createComment", true, this::comment);
        s.get("activityTicketsApp/getList", true, this::tickets);
        s.get("activityTicketsApp/getActivityOrderById", true, req -> {
            JsonObject o = ticket(req, req.required("activityEnrollId"));
            if (o.get("isPay").getAsInt() != 2) {
                throw new Fail(1, "this ticket is not waiting for payment");
            }
            JsonObject r = new JsonObject();
            r.add("orderId", o.get("id"));
            return r;
        });
        s.get("activityTicketsApp/cancel", true, this::cancelTicket);
        s.get("rentMeetingRoom/rentRefundList", true, req -> req.page(Orders.mine(req.state, "activityRefunds", req.userId(), null, null)));
        s.get("coupon/bindedList", true, req -> {
            String status = req.param("couponStatus");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons(req.state, "bindingUser", String.valueOf(req.userId()))) {
                int st = c.get("status").getAsInt();
                // The "invalid" tab (4) holds expired coupons of either kind.
                if (status == null || status.equals(String.valueOf(st)) || "4".equals(status) && st == 3) {
                    out.add(0, c);
                }
            }
            return req.page(out);
        });
    }

    // ---- coupons

    /** The coupons whose field equals value, an unused one past its end date marked expired. */
    static List<JsonObject> coupons(State state, String field, String value) {
        List<JsonObject> out = state.filter("coupons", field, value);
        for (JsonObject c : out) {
            if (c.get("status").getAsInt() == 0 && c.get("endDate").getAsLong() < System.currentTimeMillis()) {
                c.addProperty("status", 4);
            }
        }
        return out;
    }

    /** The unused venue coupons of the user (field bindingUser) or of a company (field companyId). */
    private static JsonArray placeCoupons(State state, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject c : coupons(state, field, value)) {
            if (c.get("status").getAsInt() == 0 && forPlace(c)) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean forPlace(JsonObject coupon) {
        return Arrays.asList(UserHandler.text(coupon.getAsJsonObject("couponBatch"), "type").split(",")).contains(PLACE_COUPON);
    }

    // ---- venue orders

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Checks id, date, start, end (hours) against the venue's hours, the clock and open orders. */
    private static JsonObject quote(Req req) {
        JsonObject place = req.state.require("places", "id", req.required("id"));
        String date = day(req.time("date"));
        int start = req.intParam("start", -1);
        int end = req.intParam("end", -1);
        if (start < place.get("openTime").getAsInt() || end > place.get("closeTime").getAsInt() || end <= start) {
            throw new Fail(1, "the venue is open from " + place.get("openTime") + ":00 to " + place.get("closeTime") + ":00");
        }
        if (Req.parseTime(date) + start * HOUR < System.currentTimeMillis()) {
            throw new Fail(1, "that time has passed");
        }
        for (JsonObject o : req.state.filter("placeOrders", "placeId", place.get("id").getAsInt())) {
            if (date.equals(UserHandler.text(o, "reserveDate")) && o.get("orderStatus").getAsInt() != 5
                    && o.get("startTime").getAsInt() < end && start < o.get("endTime").getAsInt()) {
                throw new Fail(1, "the venue is booked at that time");
            }
        }
        JsonObject q = new JsonObject();
        q.add("id", place.get("id"));
        q.add("siteName", place.get("name"));
        q.addProperty("imgUrl", UserHandler.imageUrl(req.state, UserHandler.text(place, "img")));
        q.addProperty("date", date);
        q.addProperty("start", start);
        q.addProperty("end", end);
        q.add("price", place.get("price"));
        q.addProperty("totalAmount", place.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(end - start)));
        q.add("score", place.get("score"));
        return q;
    }

    /** PlaceOrderConfirmVo: the quote, the companies the caller books for (with their venue coupons) and the caller's venue coupons. */
    private Object reserve(Req req) {
        JsonObject q = quote(req);
        JsonArray companies = new JsonArray();
        for (JsonObject m : req.state.filter("companyMembers", "userId", req.userId())) {
            if (m.get("accountAuth").getAsInt() == 1) {
                JsonObject c = CompanyHandler.companyVo(req.state, req.state.require("companies", "id", m.get("companyId").getAsInt()), m);
                c.add("listCoupon", placeCoupons(req.state, "companyId", c.get("id").getAsString()));
                // The booking screen reads accountAuth 0 as "books for the company, its coupons apply".
                c.addProperty("accountAuth", 0);
                companies.add(c);
            }
        }
        q.add("list", companies);
        q.add("listCouponsVo", placeCoupons(req.state, "bindingUser", String.valueOf(req.userId())));
        return q;
    }

    /**
     * theme, note, peopleNumber, paySource (1 the caller, 2 companyId) and couponCode (comma-joined
     * codes of unused venue coupons of the payer, used at once). A total covered by coupons is paid.
     * Answers PlaceOrderVo with totalAmount = what is left to pay.
     */
    private Object create(Req req) {
        JsonObject q = quote(req);
        JsonObject place = req.state.require("places", "id", q.get("id").getAsInt());
        JsonObject w = req.state.require("workstages", "id", place.get("workstageId").getAsInt());
        int paySource = req.intParam("paySource", 1);
        JsonObject company = null;
        if (paySource == 2) {
            company = req.state.require("companies", "id", req.required("companyId"));
            JsonObject m = CompanyHandler.member(req.state, company, req.userId());
            if (m == null || m.get("accountAuth").getAsInt() != 1) {
                throw new Fail(1, "you may not book for " + UserHandler.text(company, "name"));
            }
        }
        List<JsonObject> used = new ArrayList<>();
        BigDecimal discount = BigDecimal.ZERO;
        for (String code : req.param("couponCode", "").split(",")) {
            if (code.trim().isEmpty()) {
                continue;
            }
            List<JsonObject> found = coupons(req.state, "couponCode", code.trim());
            JsonObject c = found.isEmpty() ? null : found.get(0);
            boolean payers = c != null && (company == null ? String.valueOf(req.userId()).equals(UserHandler.text(c, "bindingUser"))
                    : company.get("id").getAsString().equals(UserHandler.text(c, "companyId")));
            if (!payers || used.contains(c) || c.get("status").getAsInt() != 0 || !forPlace(c)) {
                throw new Fail(1, "coupon " + code.trim() + " cannot be used for this booking");
            }
            used.add(c);
            discount = discount.add(c.get("price").getAsBigDecimal());
        }
        BigDecimal total = q.get("totalAmount").getAsBigDecimal();
        discount = discount.min(total);
        JsonObject o = Orders.create(req.state, "placeOrders", req.userId());
        JsonArray codes = new JsonArray();
        for (JsonObject c : used) {
            c.addProperty("status", 1);
            c.add("orderId", o.get("id"));
            codes.add(c.get("couponCode"));
        }
        o.add("placeId", place.get("id"));
        o.add("placeName", place.get("name"));
        o.add("name", place.get("name"));
        o.add("workstageId", w.get("id"));
        o.add("workstageName", w.get("stageName"));
        o.add("img", q.get("imgUrl"));
        o.add("reserveDate", q.get("date"));
        o.add("startTime", q.get("start"));
        o.add("endTime", q.get("end"));
        o.addProperty("hours", q.get("end").getAsInt() - q.get("start").getAsInt());
        long dayStart = Req.parseTime(q.get("date").getAsString());
        o.addProperty("startTimeDate", dayStart + q.get("start").getAsInt() * HOUR);
        o.addProperty("endTimeDate", dayStart + q.get("end").getAsInt() * HOUR);
        o.add("reservePrice", place.get("price"));
        o.addProperty("totalAmount", total);
        o.addProperty("couponAmount", discount);
        o.add("couponCodes", codes);
        o.addProperty("dueAmount", total.subtract(discount));
        o.addProperty("payWay", 0);
        o.addProperty("paySource", paySource);
        o.addProperty("companyId", company == null ? 0 : company.get("id").getAsInt());
        o.addProperty("companyName", company == null ? "" : UserHandler.text(company, "name"));
        o.addProperty("theme", req.param("theme", ""));
        o.addProperty("note", req.param("note", ""));
        o.addProperty("peopleNumber", req.intParam("peopleNumber", 0));
        o.addProperty("orderStatus", Orders.amount(o, "dueAmount").signum() == 0 ? 2 : 1);
        if (o.get("orderStatus").getAsInt() == 2) {
            o.addProperty("payTime", System.currentTimeMillis());
        }
        JsonObject vo = orderVo(refresh(o));
        vo.add("totalAmount", o.get("dueAmount"));
        return vo;
    }

    /** Moves a paid order on as its hours come; sets isCanCancel and isCanComment. */
    private static JsonObject refresh(JsonObject o) {
        long now = System.currentTimeMillis();
        int status = o.get("orderStatus").getAsInt();
        if (status == 2 || status == 3) {
            status = now >= o.get("endTimeDate").getAsLong() ? 4 : now >= o.get("startTimeDate").getAsLong() ? 3 : 2;
            o.addProperty("orderStatus", status);
        }
        o.addProperty("isCanCancel", status == 1 || status == 2 ? 1 : 0);
        o.addProperty("isCanComment", status == 4 && !o.has("commented") ? 1 : 0);
        return o;
    }

    private static JsonObject orderVo(JsonObject o) {
        return Orders.pick(o, "id", "totalAmount", "createTime", "name", "payWay", "workstageId", "orderStatus", "reservePrice",
                "startTimeDate", "endTimeDate", "placeId", "startTime", "endTime", "workstageName", "img", "placeName", "hours",
                "isCanCancel", "reserveDate", "paySource", "companyName", "isCanComment", "couponAmount");
    }

    /** Unpaid: cancelled, its coupons back. Paid and not begun: cancelled with a refund of what was paid. */
    private Object cancel(Req req) {
        JsonObject o = refresh(Orders.own(req, "placeOrders", req.required("id")));
        if (o.get("isCanCancel").getAsInt() != 1) {
            throw new Fail(1, "this order cannot be cancelled");
        }
        boolean paid = o.get("orderStatus").getAsInt() == 2;
        o.addProperty("orderStatus", 5);
        o.addProperty("dueAmount", 0);
        refresh(o);
        if (!paid) {
            for (JsonElement code : o.has("couponCodes") ? o.getAsJsonArray("couponCodes") : new JsonArray()) {
                req.state.require("coupons", "couponCode", code.getAsString()).addProperty("status", 0);
            }
            return null;
        }
        JsonObject place = req.state.require("places", "id", o.get("placeId").getAsInt());
        JsonObject r = new JsonObject();
        r.addProperty("id", req.state.nextId("placeRefunds"));
        r.addProperty("userId", req.userId());
        r.add("orderId", o.get("id"));
        r.add("name", o.get("placeName"));
        r.add("img", o.get("img"));
        r.add("address", req.state.require("workstages", "id", place.get("workstageId").getAsInt()).get("address"));
        for (String f : new String[]{"reserveDate", "startTime", "endTime"}) {
            r.add(f, o.get(f));
        }
        r.addProperty("amount", Orders.amount(o, "totalAmount").subtract(Orders.amount(o, "couponAmount")));
        r.addProperty("status", 1);
        r.addProperty("createTime", System.currentTimeMillis());
        r.addProperty("refundTime", 0);
        r.addProperty("refundReason", req.param("refundReason", ""));
        r.addProperty("rejectReason", "");
        req.state.list("placeRefunds").add(r);
        return null;
    }

    private static JsonObject own(Req req, String section, String id) {
        JsonObject o = req.state.require(section, "id", id);
        if (o.get("userId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such " + section + " " + id);
        }
        return o;
    }

    /** score 1-5, orderId (a finished venue order not yet rated), comment, img: rates the venue. */
    private Object comment(Req req) {
        JsonObject o = refresh(Orders.own(req, "placeOrders", req.required("orderId")));
        if (o.get("isCanComment").getAsInt() != 1) {
            throw new Fail(1, "this order cannot be rated");
        }
        int score = req.intParam("score", 0);
        if (score < 1 || score > 5) {
            throw new Fail(1, "the score is 1 to 5");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", req.state.nextId("placeComments"));
        c.add("placeId", o.get("placeId"));
        c.addProperty("userId", req.userId());
        c.add("orderId", o.get("id"));
        c.addProperty("comment", req.param("comment", ""));
        c.addProperty("score", score);
        c.addProperty("img", req.param("img", ""));
        c.addProperty("createTime", System.currentTimeMillis());
        req.state.list("placeComments").add(c);
        o.addProperty("commented", true);
        refresh(o);
        JsonObject place = req.state.require("places", "id", o.get("placeId").getAsInt());
        double sum = 0;
        List<JsonObject> all = req.state.filter("placeComments", "placeId", place.get("id").getAsInt());
        for (JsonObject x : all) {
            sum += x.get("score").getAsInt();
        }
        place.addProperty("score", Math.round(sum / all.size() * 10) / 10.0);
        return null;
    }

    // ---- activity tickets

    private static JsonObject ticket(Req req, String id) {
        JsonObject o = Orders.own(req, "activityOrders", id);
        if (o.get("status").getAsInt() != 1) {
            throw new Fail(1, "this ticket was cancelled");
        }
        return o;
    }

    /** searchStatus: 3 awaiting payment, 4 paid, 2 free ticket, 1 applied; none: all valid tickets. */
    private Object tickets(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Orders.mine(req.state, "activityOrders", req.userId(), "status", "1")) {
            JsonObject o = e.getAsJsonObject();
            boolean paidType = o.get("type").getAsInt() == 1;
            boolean bought = "buy".equals(UserHandler.text(o, "canSignup"));
            int kind = paidType ? (o.get("isPay").getAsInt() == 2 ? 3 : 4) : bought ? 2 : 1;
            if (!req.has("searchStatus") || req.param("searchStatus").equals(String.valueOf(kind))) {
                JsonObject a = req.state.require("activities", "id", o.get("activityId").getAsInt());
                JsonObject vo = Orders.pick(a, "name", "address", "userName", "startTime", "endTime");
                vo.addProperty("appImage", UserHandler.imageUrl(req.state, UserHandler.text(a, "appImage")));
                vo.add("activityEnrollId", o.get("id"));
                vo.add("activityId", a.get("id"));
                for (String f : new String[]{"ticketName", "ticketPrice", "type", "canSignup", "isPay"}) {
                    vo.add(f, o.get(f));
                }
                vo.addProperty("isCancel", System.currentTimeMillis() < a.get("startTime").getAsLong() ? 1 : 0);
                out.add(vo);
            }
        }
        return req.page(out);
    }

    /** Cancels a ticket before its activity starts; a paid one gets a refund under review. */
    private Object cancelTicket(Req req) {
        JsonObject o = ticket(req, req.required("activityEnrollId"));
        JsonObject a = req.state.require("activities", "id", o.get("activityId").getAsInt());
        if (System.currentTimeMillis() >= a.get("startTime").getAsLong()) {
            throw new Fail(1, "the activity has started");
        }
        o.addProperty("status", 0);
        o.addProperty("dueAmount", 0);
        if (o.get("type").getAsInt() == 1 && o.get("isPay").getAsInt() != 2) {
            JsonObject r = new JsonObject();
            int id = req.state.nextId("activityRefunds");
            r.addProperty("id", id);
            r.addProperty("refundId", id);
            r.addProperty("userId", req.userId());
            r.add("orderId", o.get("id"));
            r.add("stageName", a.get("name"));
            r.add("roomName", o.get("ticketName"));
            r.add("refundAmt", o.get("ticketPrice"));
            r.addProperty("refundStatus", 7);
            r.addProperty("createAt", System.currentTimeMillis());
            req.state.list("activityRefunds").add(r);
        }
        return null;
    }
}
