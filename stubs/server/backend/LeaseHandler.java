/*
 * Serves the lease screens from the in-memory state. quote turns the request's workstage, desk
 * pairs, dates, pay type and coupons into an unsaved order with its lines and pay cycles; caculate
 * and usableCoupon only read it, and create saves it through Orders.create, numbering lines and
 * cycles as orderId*100+k+1 and marking the coupons used. Reads of an order go through current,
 * which moves a paid order to checked in once its start has passed, and through refreshDue, which
 * picks the cycle due now. pay accepts only that cycle and its exact amount, and paid, the hook
 * registered with Orders.onPaid, marks the cycle paid. Free stock comes from left, which sums the
 * leftCount of open orders overlapping the dates, so applyRefund returns desks to stock by
 * lowering those counts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Long-term desk leases. Seed "leaseDesks" (desk types of a workstage: dayPrice, price a month,
 * deposit each, minCount, totalCount). An order ("leaseOrders") is priced by the month a desk (the
 * days left over past whole months by the day; a month runs as many days as the month it starts in,
 * as the app's date picker counts it), paid in cycles of 1, 3, 6 or 12 months by payType (the first
 * with the deposit, less the coupons, which are used at once and come back when the order is
 * cancelled; an order with nothing due at once is paid as it is made); orderStatus 1 unpaid (until
 * a payment settles), 3 paid and waiting for check-in, 4 checked in (start reached), 6 closed
 * (cancelled unpaid), 8 applied to end the lease, 9 lease ended; a cycle's payStatus 1 unpaid, 3 paid. Refund applications ("leaseRefunds") status 1 under review.
 */
public class LeaseHandler implements Handler {
    private static final long DAY = 24L * 3600 * 1000;
    /** Months a cycle of payType 1 (monthly), 2 (quarterly), 3 (half-yearly), 4 (yearly). */
    private static final int[] CYCLE_MONTHS = {1, 3, 6, 12};
    private static final List<Integer> CLOSED = Arrays.asList(6, 8, 9);

    @Override
    public void register(BackendServer s) {
        Orders.onPaid("leaseOrders", LeaseHandler::paid);
        s.get("leaseWorkStage/workStageHeader", false, this::header);
        s.get("leaseWorkStage/workStageLeaseInfos", false, req -> {
            JsonObject o = new JsonObject();
            JsonArray infos = new JsonArray();
            long start = req.time("start");
            long end = req.time("end");
            for (JsonObject d : req.state.filter("leaseDesks", "workstageId", req.required("workStageId"))) {
                JsonObject vo = d.deepCopy();
                vo.addProperty("leftCount", left(req.state, d, start, end));
                vo.addProperty("selectCount", 0);
                vo.addProperty("img", UserHandler.imageUrl(req.state, UserHandler.text(d, "img")));
                infos.add(vo);
            }
            o.add("leaseInfo", infos);
            return o;
        });
        s.get("leaseOrder/caculate", true, req -> confirmVo(quote(req)));
        s.get("coupon/usableCoupon", true, req -> {
            int workstageId = quote(req).get("workstageId").getAsInt();
            JsonObject o = new JsonObject();
            JsonArray companies = new JsonArray();
            for (JsonObject m : req.state.filter("companyMembers", "userId", req.userId())) {
                if (m.get("accountAuth").getAsInt() == 1) {
                    companies.add(CompanyHandler.companyVo(req.state, req.state.require("companies", "id", m.get("companyId").getAsInt()), m));
                }
            }
            o.add("companies", companies);
            JsonArray coupons = new JsonArray();
            // Unused, unexpired lease coupons (couponBatch.type lists 3) of any workstage (0) or this one.
            for (JsonObject c : PlaceHandler.coupons(req.state, "bindingUser", String.valueOf(req.userId()))) {
                if (c.get("status").getAsInt() == 0 && Arrays.asList(UserHandler.text(c.getAsJsonObject("couponBatch"), "type").split(",")).contains("3")
                        && (c.get("workstageId").getAsInt() == 0 || c.get("workstageId").getAsInt() == workstageId)) {
                    coupons.add(c);
                }
            }
            o.add("userCupons", coupons);
            return o;
        });
        s.get("leaseOrder/orderCreate", true, this::create);
        s.get("leaseOrder/orderPay", true, this::pay);
        s.get("leaseOrder/orderDetail", true, req -> own(req, req.required("id")));
        s.get("leaseOrder/orderList", true, this::list);
        s.get("leaseOrder/orderCancel", true, req -> {
            JsonObject o = Orders.own(req, "leaseOrders", req.required("id"));
            if (o.get("orderStatus").getAsInt() > 2) {
                throw new Fail(1, "only an unpaid order can be cancelled");
            }
            o.addProperty("orderStatus", 6);
            o.addProperty("dueAmount", 0);
            for (JsonElement code : o.getAsJsonArray("couponCodes")) {
                req.state.require("coupons", "couponCode", code.getAsString()).addProperty("status", 0);
            }
            return null;
        });
        s.get("leaseOrder/orderDetailDesk", true, req -> {
            JsonObject o = own(req, req.required("orderId"));
            return desks(o, info(o, req.required("leaseInfoId")));
        });
        s.get("leaseOrder/orderDetailCyclePayInfo", true, req -> {
            JsonObject o = Orders.own(req, "leaseOrders", req.required("orderId"));
            JsonArray out = new JsonArray();
            for (JsonObject p : req.state.filter("payments", "orderId", o.get("id").getAsInt())) {
                if (p.get("paid").getAsBoolean() && UserHandler.text(p, "cycleId").equals(req.required("cycleId"))) {
                    // A payment record names its way 1 (Alipay), 3 (WeChat) or 5 (offline), not the pay channel.
                    JsonObject r = Orders.pick(p, "amount");
                    int channel = p.get("payWay").getAsInt();
                    r.addProperty("payWay", channel == 11 ? 1 : channel == 12 ? 3 : channel);
                    out.add(r);
                }
            }
            return out;
        });
        s.get("leaseRefund/applyRefund", true, this::applyRefund);
        s.get("leaseRefund/getRefundList", true, req -> req.page(Orders.mine(req.state, "leaseRefunds", req.userId(), null, null)));
        s.get("leaseRefund/getRefundInfo", true, req -> refund(req, req.required("id")));
        s.get("leaseRefund/getRefundOther", true, req -> Texts.field(refund(req, req.required("id")).get("otherCosts"), "typeName"));
        s.get("leaseRefund/getDeskList", true, req -> {
            // refundInfoId names one line of a refund: the desks of it that are being or were returned.
            for (JsonElement e : req.state.list("leaseRefunds")) {
                JsonObject r = e.getAsJsonObject();
                for (JsonElement l : r.getAsJsonArray("list")) {
                    if (l.getAsJsonObject().get("id").getAsString().equals(req.required("refundInfoId")) && r.get("userId").getAsInt() == req.userId()) {
                        JsonObject o = req.state.require("leaseOrders", "id", r.get("orderId").getAsInt());
                        JsonArray out = new JsonArray();
                        for (JsonElement d : desks(o, info(o, l.getAsJsonObject().get("orderInfoId").getAsString()))) {
                            if (d.getAsJsonObject().get("status").getAsInt() != 1) {
                                out.add(d);
                            }
                        }
                        return out;
                    }
                }
            }
            throw new Fail(1, "no such refund line");
        });
    }

    private Object header(Req req) {
        JsonObject w = req.state.require("workstages", "id", req.required("workStageId"));
        JsonObject vo = Orders.pick(w, "id", "stageName", "averageScore", "commentCount");
        BigDecimal min = null;
        for (JsonObject d : req.state.filter("leaseDesks", "workstageId", w.get("id").getAsInt())) {
            BigDecimal p = d.get("price").getAsBigDecimal();
            min = min == null || p.compareTo(min) < 0 ? p : min;
        }
        vo.addProperty("price", min == null ? BigDecimal.ZERO : min);
        JsonArray images = new JsonArray();
        if (w.has("images")) {
            for (JsonElement e : w.getAsJsonArray("images")) {
                images.add(UserHandler.imageUrl(req.state, e.getAsString()));
            }
        }
        vo.add("h5ImageList", images);
        return vo;
    }

    /** Desks of the type still free over [start, end]: totalCount minus those held by open orders that overlap. */
    private static int left(State state, JsonObject desk, long start, long end) {
        int used = 0;
        for (JsonElement e : state.list("leaseOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (CLOSED.contains(o.get("orderStatus").getAsInt())
                    || o.get("startTime").getAsLong() > end || o.get("endTime").getAsLong() < start) {
                continue;
            }
            for (JsonElement i : o.getAsJsonArray("leaseOrderInfos")) {
                if (i.getAsJsonObject().get("leaseInfoId").getAsInt() == desk.get("id").getAsInt()) {
                    used += i.getAsJsonObject().get("leftCount").getAsInt();
                }
            }
        }
        return desk.get("totalCount").getAsInt() - used;
    }

    /**
     * Prices workstageId, leaseIdAndCount ("deskId_count-deskId_count"), startDate, endDate (and
     * companyId for a company payer) into an unsaved order with its infos and cycles.
     */
    private static JsonObject quote(Req req) {
        JsonObject w = req.state.require("workstages", "id", req.required("workstageId"));
        long start = req.time("startDate");
        long end = req.time("endDate");
        int days = (int) ((end - start) / DAY) + 1;
        if (days < 1) {
            throw new Fail(1, "the end date is before the start date");
        }
        JsonObject o = new JsonObject();
        o.add("workstageId", w.get("id"));
        o.add("workStageName", w.get("stageName"));
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("totalDay", days);
        int payType = req.intParam("payType", 1);
        o.addProperty("payType", payType);
        if (req.has("companyId")) {
            JsonObject c = req.state.require("companies", "id", req.required("companyId"));
            JsonObject m = CompanyHandler.member(req.state, c, req.userId());
            if (m == null || m.get("accountAuth").getAsInt() != 1) {
                throw new Fail(-3, "you may not book for this company");
            }
            o.add("companyId", c.get("id"));
            o.add("companyName", c.get("name"));
        }
        JsonArray infos = new JsonArray();
        BigDecimal perMonth = BigDecimal.ZERO;
        BigDecimal perDay = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        int goods = 0;
        String pairs = req.param("leaseIdAndCount", "");
        for (String pair : pairs.isEmpty() ? new String[0] : pairs.split("-")) {
            String[] idCount = pair.split("_");
            if (idCount.length != 2) {
                throw new Fail(1, "bad parameter leaseIdAndCount");
            }
            JsonObject d = req.state.require("leaseDesks", "id", idCount[0]);
            int count = Integer.parseInt(idCount[1]);
            int left = left(req.state, d, start, end);
            if (d.get("workstageId").getAsInt() != w.get("id").getAsInt() || count < d.get("minCount").getAsInt() || count > left) {
                throw new Fail(1, "only " + left + " of " + UserHandler.text(d, "name") + " are free (at least " + d.get("minCount") + ")");
            }
            JsonObject i = Orders.pick(d, "leaseTypeId", "name", "img", "area", "priceUnit", "dayPrice", "price", "deposit");
            i.add("leaseInfoId", d.get("id"));
            i.add("buyPrice", d.get("price"));
            i.addProperty("deskSum", d.get("totalCount").getAsInt());
            i.addProperty("count", count);
            i.addProperty("leftCount", left);
            i.addProperty("currentNum", count);
            i.addProperty("startTime", start);
            i.addProperty("endTime", end);
            infos.add(i);
            perMonth = perMonth.add(d.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
            perDay = perDay.add(d.get("dayPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
            deposit = deposit.add(d.get("deposit").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
            goods += count;
        }
        o.add("leaseOrderInfos", infos);
        o.addProperty("goodsSize", goods);
        // Coupons (couponCode, comma-joined) of the user, unused, come off the first cycle's rent.
        BigDecimal coupon = BigDecimal.ZERO;
        JsonArray codes = new JsonArray();
        for (String code : req.param("couponCode", "").split(",")) {
            if (!code.trim().isEmpty()) {
                JsonObject c = req.state.require("coupons", "couponCode", code.trim());
                if (!UserHandler.text(c, "bindingUser").equals(String.valueOf(req.userId())) || c.get("status").getAsInt() != 0) {
                    throw new Fail(1, "coupon " + code + " cannot be used");
                }
                coupon = coupon.add(c.get("price").getAsBigDecimal());
                codes.add(c.get("couponCode"));
            }
        }
        o.add("couponCodes", codes);
        int cycleMonths = CYCLE_MONTHS[payType >= 1 && payType <= CYCLE_MONTHS.length ? payType - 1 : 0];
        JsonArray cycles = new JsonArray();
        BigDecimal first = null;
        BigDecimal product = BigDecimal.ZERO;
        LocalDate last = date(end);
        for (LocalDate from = date(start), next; !from.isAfter(last); from = next) {
            next = months(from, cycleMonths);
            LocalDate to = next.isAfter(last) ? last : next.minusDays(1);
            BigDecimal rent = rent(perMonth, perDay, from, to);
            product = product.add(rent);
            if (first == null) {
                coupon = coupon.min(rent);
                first = rent.subtract(coupon);
            }
            BigDecimal amount = cycles.size() == 0 ? first.add(deposit) : rent;
            JsonObject c = new JsonObject();
            c.addProperty("startTime", millis(from));
            c.addProperty("endTime", millis(to));
            c.addProperty("preAmount", amount);
            c.addProperty("totalAmount", amount);
            c.addProperty("notAmount", amount);
            c.addProperty("realAmount", 0);
            c.addProperty("lateAmount", 0);
            c.addProperty("payStatus", 1);
            c.addProperty("canPay", cycles.size() == 0 ? 1 : 0);
            c.addProperty("note", 0);
            c.addProperty("isInvoice", 0);
            cycles.add(c);
        }
        o.add("leaseOrderCycles", cycles);
        o.addProperty("productAmount", product);
        o.addProperty("depositPrice", deposit);
        o.addProperty("couponAmount", coupon);
        o.addProperty("otherAmount", 0);
        o.addProperty("totalAmount", product.subtract(coupon).add(deposit));
        o.addProperty("fristAmount", first);
        o.addProperty("img", infos.size() == 0 ? "" : UserHandler.imageUrl(req.state, infos.get(0).getAsJsonObject().get("img").getAsString()));
        return o;
    }

    /** The day n months after day, a month as many days as the month it starts in. */
    private static LocalDate months(LocalDate day, int n) {
        for (int k = 0; k < n; k++) {
            day = day.plusDays(day.lengthOfMonth());
        }
        return day;
    }

    /** The rent of [from, to]: perMonth for each whole month, perDay for each day left over. */
    private static BigDecimal rent(BigDecimal perMonth, BigDecimal perDay, LocalDate from, LocalDate to) {
        int n = 0;
        for (; !months(from, 1).isAfter(to.plusDays(1)); n++) {
            from = months(from, 1);
        }
        return perMonth.multiply(BigDecimal.valueOf(n)).add(perDay.multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(from, to) + 1)));
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** LongRentDeskConfirmVo of a quote or an order. */
    private static JsonObject confirmVo(JsonObject o) {
        JsonObject vo = Orders.pick(o, "workstageId", "img", "totalDay", "totalAmount", "fristAmount");
        vo.add("startDate", o.get("startTime"));
        vo.add("endDate", o.get("endTime"));
        vo.add("depositAmount", o.get("depositPrice"));
        if (o.has("id")) {
            vo.add("orderId", o.get("id"));
        }
        JsonArray desk = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("leaseOrderInfos")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("deskType", i.get("leaseTypeId"));
            d.add("deskId", i.get("leaseInfoId"));
            d.add("deskName", i.get("name"));
            d.add("deskPrice", i.get("price"));
            d.add("deskCount", i.get("count"));
            d.add("deskMaxCount", i.get("leftCount"));
            d.add("priceUnit", i.get("priceUnit"));
            desk.add(d);
        }
        vo.add("desk", desk);
        return vo;
    }

    private Object create(Req req) {
        JsonObject q = quote(req);
        if (q.get("goodsSize").getAsInt() == 0) {
            throw new Fail(1, "no desk chosen");
        }
        JsonObject o = Orders.create(req.state, "leaseOrders", req.userId());
        q.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        int id = o.get("id").getAsInt();
        JsonArray infos = o.getAsJsonArray("leaseOrderInfos");
        for (int k = 0; k < infos.size(); k++) {
            infos.get(k).getAsJsonObject().addProperty("id", id * 100 + k + 1);
            infos.get(k).getAsJsonObject().addProperty("orderId", id);
            infos.get(k).getAsJsonObject().add("leftCount", infos.get(k).getAsJsonObject().get("count"));
            infos.get(k).getAsJsonObject().addProperty("currentNum", 0);
        }
        JsonArray cycles = o.getAsJsonArray("leaseOrderCycles");
        for (int k = 0; k < cycles.size(); k++) {
            cycles.get(k).getAsJsonObject().addProperty("id", id * 100 + k + 1);
            cycles.get(k).getAsJsonObject().addProperty("orderId", id);
        }
        for (JsonElement code : o.getAsJsonArray("couponCodes")) {
            req.state.require("coupons", "couponCode", code.getAsString()).addProperty("status", 1);
        }
        JsonObject user = req.user();
        o.addProperty("userName", UserHandler.text(user, "realname"));
        o.addProperty("orderStatus", 1);
        o.addProperty("payWay", req.intParam("payChannel", 0));
        o.add("payMethod", o.get("payType"));
        o.addProperty("paySource", req.intParam("paySource", 0));
        o.addProperty("defineMethod", 0);
        o.addProperty("remark", req.param("remark", ""));
        o.addProperty("submitStatus", 0);
        o.addProperty("isCanRefund", 0);
        o.add("payAmount", o.get("totalAmount"));
        o.addProperty("realAmount", 0);
        o.add("notAmount", o.get("totalAmount"));
        refreshDue(o);
        // Nothing due at once (coupons cover the first cycle, no deposit): the order is paid as it is made.
        if (o.get("toPayAmount").getAsBigDecimal().signum() == 0) {
            Orders.settle(req.state, Orders.pay(req.state, o, 0, BigDecimal.ZERO, o.get("currentCycleId").getAsInt()));
        }
        return confirmVo(o);
    }

    /** The session user's lease order, brought up to date. */
    private static JsonObject own(Req req, String id) {
        return current(Orders.own(req, "leaseOrders", id));
    }

    /** Checked in once its start is reached; what is due now. */
    private static JsonObject current(JsonObject o) {
        if (o.get("orderStatus").getAsInt() == 3 && o.get("startTime").getAsLong() <= System.currentTimeMillis()) {
            o.addProperty("orderStatus", 4);
        }
        refreshDue(o);
        return o;
    }

    /**
     * currentCycleId, toPayAmount and dueAmount from the first unpaid cycle; refundDate (when a
     * lease ended now would end): the end of the cycle under way (the first before the start).
     */
    private static void refreshDue(JsonObject o) {
        JsonObject next = null;
        long refundDate = 0;
        for (JsonElement e : o.getAsJsonArray("leaseOrderCycles")) {
            JsonObject c = e.getAsJsonObject();
            if (refundDate == 0 || c.get("startTime").getAsLong() <= System.currentTimeMillis()) {
                refundDate = c.get("endTime").getAsLong();
            }
            c.addProperty("canPay", 0);
            if (next == null && c.get("payStatus").getAsInt() != 3) {
                next = c;
            }
        }
        if (next != null) {
            next.addProperty("canPay", 1);
        }
        o.addProperty("currentCycleId", next == null ? 0 : next.get("id").getAsInt());
        o.addProperty("toPayAmount", next == null ? BigDecimal.ZERO : next.get("preAmount").getAsBigDecimal());
        o.add("dueAmount", o.get("toPayAmount"));
        o.add("currentLeaseOrderCycle", next == null ? null : next.deepCopy());
        o.addProperty("refundDate", refundDate);
    }

    /** orderId, payChannel, cycleId (-1: the current one), amount (the cycle's amount): a payment attempt; {paymentStr}. */
    private Object pay(Req req) {
        JsonObject o = own(req, req.required("orderId"));
        if (CLOSED.contains(o.get("orderStatus").getAsInt())) {
            throw new Fail(1, "the order is closed");
        }
        String cycleId = "-1".equals(req.param("cycleId")) ? UserHandler.text(o, "currentCycleId") : req.required("cycleId");
        if (!cycleId.equals(UserHandler.text(o, "currentCycleId"))) {
            throw new Fail(1, "that cycle is not the one to pay now");
        }
        BigDecimal amount = new BigDecimal(req.required("amount"));
        if (amount.compareTo(o.get("toPayAmount").getAsBigDecimal()) != 0) {
            throw new Fail(1, "the amount due is " + o.get("toPayAmount").getAsString());
        }
        JsonObject p = Orders.pay(req.state, o, req.intParam("payChannel", 0), amount, Integer.parseInt(cycleId));
        o.add("payWay", p.get("payWay"));
        JsonObject r = new JsonObject();
        r.addProperty("paymentStr", Orders.payStr(p));
        return r;
    }

    private static void paid(State state, JsonObject o, JsonObject p) {
        int cycleId = p.get("cycleId").getAsInt();
        for (JsonElement e : o.getAsJsonArray("leaseOrderCycles")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == cycleId || cycleId == 0 && c.get("id").getAsInt() == o.get("currentCycleId").getAsInt()) {
                c.addProperty("payStatus", 3);
                c.add("realAmount", p.get("amount"));
                c.addProperty("notAmount", 0);
                p.add("cycleId", c.get("id"));
            }
        }
        BigDecimal amount = p.get("amount").getAsBigDecimal();
        o.addProperty("realAmount", o.get("realAmount").getAsBigDecimal().add(amount));
        o.addProperty("notAmount", o.get("notAmount").getAsBigDecimal().subtract(amount));
        o.add("payTime", p.get("payTime"));
        if (o.get("orderStatus").getAsInt() <= 2) {
            o.addProperty("orderStatus", o.get("startTime").getAsLong() <= System.currentTimeMillis() ? 4 : 3);
            o.addProperty("isCanRefund", 1);
        }
        refreshDue(o);
        o.addProperty("submitStatus", o.get("currentCycleId").getAsInt() == 0 ? 0 : 1);
    }

    private Object list(Req req) {
        JsonArray mine = Orders.mine(req.state, "leaseOrders", req.userId(), "orderStatus", req.param("orderStatus"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : mine) {
            JsonObject o = current(e.getAsJsonObject());
            if (req.param("companyId", "0").equals("0") || req.param("companyId").equals(UserHandler.text(o, "companyId"))) {
                out.add(Orders.pick(o, "id", "workstageId", "workStageName", "totalAmount", "payAmount", "orderStatus",
                        "goodsSize", "currentLeaseOrderCycle", "leaseOrderInfos", "payWay"));
            }
        }
        return req.page(out);
    }

    private static JsonObject info(JsonObject o, String id) {
        for (JsonElement e : o.getAsJsonArray("leaseOrderInfos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id) || e.getAsJsonObject().get("leaseInfoId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(1, "no such desk in the order");
    }

    /**
     * The single desks of one line of the order: status 1 in use, 2 applied to be returned (those
     * past the line's leftCount, or all while the order is applied to end), 3 returned.
     */
    private static JsonArray desks(JsonObject o, JsonObject info) {
        int status = o.get("orderStatus").getAsInt();
        JsonArray out = new JsonArray();
        for (int n = 1; n <= info.get("count").getAsInt(); n++) {
            JsonObject d = new JsonObject();
            d.add("orderId", o.get("id"));
            d.add("leaseInfoId", info.get("leaseInfoId"));
            d.add("leaseTypeId", info.get("leaseTypeId"));
            d.add("name", info.get("name"));
            d.addProperty("deskId", info.get("id").getAsInt() * 100 + n);
            d.addProperty("deskNum", UserHandler.text(info, "name") + "-" + n);
            d.addProperty("status", status == 8 ? 2 : CLOSED.contains(status) ? 3 : n <= info.get("leftCount").getAsInt() ? 1 : 2);
            out.add(d);
        }
        return out;
    }

    /**
     * orderId, refundDesc, refundType 1 (some desks: orderInfoIds "lineId_count-lineId_count") or 2
     * (every desk still held, with payMethod, accountNo, accountName, bankName). The lease of the
     * returned desks ends with the current cycle (refundDate): their deposit and what was paid for
     * later cycles come back, less their share of the rent still unpaid up to refundDate (the other
     * costs, otherAllAmount), and the desks go back to stock.
     */
    private Object applyRefund(Req req) {
        JsonObject o = own(req, req.required("orderId"));
        if (o.get("isCanRefund").getAsInt() != 1) {
            throw new Fail(1, "this order cannot be refunded");
        }
        int type = req.intParam("refundType", 2);
        Map<String, Integer> asked = new HashMap<>();
        if (type == 1) {
            for (String pair : req.required("orderInfoIds").split("-")) {
                String[] idCount = pair.split("_");
                if (idCount.length == 2) {
                    asked.put(idCount[0], Integer.parseInt(idCount[1]));
                }
            }
        }
        int refundId = req.state.nextId("leaseRefunds");
        JsonArray lines = new JsonArray();
        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal perDay = BigDecimal.ZERO;
        BigDecimal allPerDay = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("leaseOrderInfos")) {
            JsonObject i = e.getAsJsonObject();
            int held = i.get("leftCount").getAsInt();
            int n = type == 2 ? held : asked.getOrDefault(i.get("id").getAsString(), 0);
            allPerDay = allPerDay.add(i.get("dayPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(i.get("count").getAsInt())));
            if (n < 0 || n > held) {
                throw new Fail(1, "only " + held + " of " + UserHandler.text(i, "name") + " can be returned");
            }
            if (n > 0) {
                JsonObject line = Orders.pick(i, "leaseTypeId", "name", "img", "price", "priceUnit");
                line.addProperty("id", refundId * 100 + lines.size() + 1);
                line.add("orderInfoId", i.get("id"));
                line.addProperty("count", n);
                lines.add(line);
                deposit = deposit.add(i.get("deposit").getAsBigDecimal().multiply(BigDecimal.valueOf(n)));
                perDay = perDay.add(i.get("dayPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(n)));
            }
        }
        if (lines.size() == 0) {
            throw new Fail(1, "no desk chosen");
        }
        for (JsonElement e : lines) {
            JsonObject i = info(o, e.getAsJsonObject().get("orderInfoId").getAsString());
            i.addProperty("leftCount", i.get("leftCount").getAsInt() - e.getAsJsonObject().get("count").getAsInt());
        }
        long refundDate = o.get("refundDate").getAsLong();
        BigDecimal rent = BigDecimal.ZERO;
        BigDecimal owed = BigDecimal.ZERO;
        JsonArray costs = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("leaseOrderCycles")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("payStatus").getAsInt() == 3 && c.get("startTime").getAsLong() > refundDate) {
                rent = rent.add(c.get("preAmount").getAsBigDecimal());
            } else if (c.get("payStatus").getAsInt() != 3 && c.get("startTime").getAsLong() <= refundDate) {
                BigDecimal due = c.get("notAmount").getAsBigDecimal().multiply(perDay).divide(allPerDay, 2, RoundingMode.HALF_UP);
                costs.add(cost("Unpaid rent", due));
                owed = owed.add(due);
            }
        }
        rent = rent.multiply(perDay).divide(allPerDay, 2, RoundingMode.HALF_UP);
        JsonObject r = new JsonObject();
        r.addProperty("id", refundId);
        r.addProperty("userId", req.userId());
        r.add("orderId", o.get("id"));
        r.addProperty("refundType", type);
        r.addProperty("status", 1);
        r.addProperty("refundTime", System.currentTimeMillis());
        r.addProperty("refundDate", refundDate);
        r.addProperty("refundDesc", req.param("refundDesc", ""));
        r.addProperty("payMethod", req.intParam("payMethod", 0));
        r.addProperty("accountNo", req.param("accountNo", ""));
        r.addProperty("accountName", req.param("accountName", ""));
        r.addProperty("bankName", req.param("bankName", ""));
        r.addProperty("rejectReason", "");
        r.addProperty("allAmount", rent);
        r.addProperty("depositPrice", deposit);
        r.addProperty("otherAllAmount", owed);
        r.addProperty("totalAllAmount", rent.add(deposit).subtract(owed));
        r.add("otherCosts", costs);
        r.add("list", lines);
        req.state.list("leaseRefunds").add(r);
        o.addProperty("submitStatus", 3);
        o.addProperty("isCanRefund", 0);
        if (type == 2) {
            o.addProperty("orderStatus", 8);
        }
        return String.valueOf(r.get("id").getAsInt());
    }

    private static JsonObject refund(Req req, String id) {
        JsonObject r = req.state.require("leaseRefunds", "id", id);
        if (r.get("userId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such refund");
        }
        return r;
    }

    private static JsonObject cost(String name, BigDecimal amount) {
        JsonObject c = new JsonObject();
        c.addProperty("typeName", name);
        c.addProperty("amount", amount);
        return c;
    }
}
