package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Long-term desk leases. Seed "leaseDesks" (desk types of a workstage: dayPrice, price a month,
 * deposit each, minCount, totalCount). An order ("leaseOrders") is priced by the day, paid in
 * 30-day cycles (the first with the deposit); orderStatus 1 unpaid, 2 paying, 3 paid and waiting
 * for check-in, 4 checked in (start reached), 8 cancel applied, 9 cancelled; a cycle's payStatus
 * 1 unpaid, 3 paid. Refund applications ("leaseRefunds") status 1 under review.
 */
public class LeaseHandler implements Handler {
    private static final long DAY = 24L * 3600 * 1000;
    private static final int CYCLE_DAYS = 30;
    private static final List<Integer> CLOSED = Arrays.asList(8, 9);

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
            quote(req);
            JsonObject o = new JsonObject();
            JsonArray companies = new JsonArray();
            for (JsonObject m : req.state.filter("companyMembers", "userId", req.userId())) {
                if (m.get("accountAuth").getAsInt() == 1) {
                    companies.add(CompanyHandler.companyVo(req.state, req.state.require("companies", "id", m.get("companyId").getAsInt()), m));
                }
            }
            o.add("companies", companies);
            JsonArray coupons = new JsonArray();
            for (JsonObject c : req.state.filter("coupons", "bindingUser", req.userId())) {
                coupons.add(c);
            }
            o.add("userCupons", coupons);
            return o;
        });
        s.get("leaseOrder/orderCreate", true, this::create);
        s.get("leaseOrder/orderPay", true, this::pay);
        s.get("leaseOrder/orderDetail", true, req -> Orders.own(req, "leaseOrders", req.required("id")));
        s.get("leaseOrder/orderList", true, this::list);
        s.get("leaseOrder/orderCancel", true, req -> {
            JsonObject o = Orders.own(req, "leaseOrders", req.required("id"));
            if (o.get("orderStatus").getAsInt() > 2) {
                throw new Fail(1, "only an unpaid order can be cancelled");
            }
            o.addProperty("orderStatus", 9);
            o.addProperty("dueAmount", 0);
            return null;
        });
        s.get("leaseOrder/orderDetailDesk", true, req -> {
            JsonObject o = Orders.own(req, "leaseOrders", req.required("orderId"));
            return desks(o, info(o, req.required("leaseInfoId")));
        });
        s.get("leaseOrder/orderDetailCyclePayInfo", true, req -> {
            JsonObject o = Orders.own(req, "leaseOrders", req.required("orderId"));
            JsonArray out = new JsonArray();
            for (JsonObject p : req.state.filter("payments", "orderId", o.get("id").getAsInt())) {
                if (p.get("paid").getAsBoolean() && UserHandler.text(p, "cycleId").equals(req.required("cycleId"))) {
                    out.add(Orders.pick(p, "payWay", "amount"));
                }
            }
            return out;
        });
        s.get("leaseRefund/applyRefund", true, this::applyRefund);
        s.get("leaseRefund/getRefundList", true, req -> req.page(Orders.mine(req.state, "leaseRefunds", req.userId(), null, null)));
        s.get("leaseRefund/getRefundInfo", true, req -> refund(req, req.required("id")));
        s.get("leaseRefund/getRefundOther", true, req -> {
            JsonObject r = refund(req, req.required("id"));
            JsonArray out = new JsonArray();
            out.add(cost("Rent not used", r.get("allAmount").getAsBigDecimal()));
            out.add(cost("Deposit", r.get("depositPrice").getAsBigDecimal()));
            return out;
        });
        s.get("leaseRefund/getDeskList", true, req -> {
            JsonObject r = refund(req, req.required("refundInfoId"));
            JsonObject o = req.state.require("leaseOrders", "id", r.get("orderId").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("list")) {
                out.addAll(desks(o, info(o, e.getAsJsonObject().get("id").getAsString())));
            }
            return out;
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

    /** Desks of the type still free over [start, end]: totalCount minus those of open orders that overlap. */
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
                    used += i.getAsJsonObject().get("count").getAsInt();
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
        BigDecimal perDay = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        int goods = 0;
        for (String pair : req.required("leaseIdAndCount").split("-")) {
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
            JsonObject i = Orders.pick(d, "leaseTypeId", "name", "img", "area", "priceUnit", "dayPrice", "price");
            i.add("leaseInfoId", d.get("id"));
            i.add("buyPrice", d.get("price"));
            i.addProperty("deskSum", d.get("totalCount").getAsInt());
            i.addProperty("count", count);
            i.addProperty("leftCount", left);
            i.addProperty("currentNum", count);
            i.addProperty("startTime", start);
            i.addProperty("endTime", end);
            infos.add(i);
            perDay = perDay.add(d.get("dayPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
            deposit = deposit.add(d.get("deposit").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
            goods += count;
        }
        o.add("leaseOrderInfos", infos);
        o.addProperty("goodsSize", goods);
        JsonArray cycles = new JsonArray();
        for (int from = 0; from < days; from += CYCLE_DAYS) {
            int n = Math.min(CYCLE_DAYS, days - from);
            BigDecimal amount = perDay.multiply(BigDecimal.valueOf(n)).add(from == 0 ? deposit : BigDecimal.ZERO);
            JsonObject c = new JsonObject();
            c.addProperty("startTime", start + from * DAY);
            c.addProperty("endTime", start + (from + n - 1) * DAY);
            c.addProperty("preAmount", amount);
            c.addProperty("totalAmount", amount);
            c.addProperty("notAmount", amount);
            c.addProperty("realAmount", 0);
            c.addProperty("lateAmount", 0);
            c.addProperty("payStatus", 1);
            c.addProperty("canPay", from == 0 ? 1 : 0);
            c.addProperty("note", "");
            c.addProperty("isInvoice", 0);
            cycles.add(c);
        }
        o.add("leaseOrderCycles", cycles);
        BigDecimal product = perDay.multiply(BigDecimal.valueOf(days));
        o.addProperty("productAmount", product);
        o.addProperty("depositPrice", deposit);
        o.addProperty("couponAmount", 0);
        o.addProperty("otherAmount", 0);
        o.addProperty("totalAmount", product.add(deposit));
        o.addProperty("fristAmount", cycles.get(0).getAsJsonObject().get("preAmount").getAsBigDecimal());
        o.addProperty("img", UserHandler.imageUrl(req.state, infos.get(0).getAsJsonObject().get("img").getAsString()));
        return o;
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
        JsonObject o = Orders.create(req.state, "leaseOrders", req.userId());
        q.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        int id = o.get("id").getAsInt();
        JsonArray infos = o.getAsJsonArray("leaseOrderInfos");
        for (int k = 0; k < infos.size(); k++) {
            infos.get(k).getAsJsonObject().addProperty("id", id * 100 + k + 1);
            infos.get(k).getAsJsonObject().addProperty("orderId", id);
        }
        JsonArray cycles = o.getAsJsonArray("leaseOrderCycles");
        for (int k = 0; k < cycles.size(); k++) {
            cycles.get(k).getAsJsonObject().addProperty("id", id * 100 + k + 1);
            cycles.get(k).getAsJsonObject().addProperty("orderId", id);
        }
        JsonObject user = req.user();
        o.addProperty("userName", UserHandler.text(user, "realname"));
        o.addProperty("orderStatus", 1);
        o.addProperty("payWay", req.intParam("payChannel", 0));
        o.addProperty("payMethod", req.intParam("paySource", 0));
        o.addProperty("defineMethod", 0);
        o.addProperty("remark", req.param("remark", ""));
        o.addProperty("submitStatus", 0);
        o.addProperty("isCanRefund", 0);
        o.addProperty("payAmount", 0);
        o.addProperty("realAmount", 0);
        o.add("notAmount", o.get("totalAmount"));
        refreshDue(o);
        return confirmVo(o);
    }

    /** currentCycleId, toPayAmount and dueAmount from the first unpaid cycle. */
    private static void refreshDue(JsonObject o) {
        JsonObject next = null;
        for (JsonElement e : o.getAsJsonArray("leaseOrderCycles")) {
            JsonObject c = e.getAsJsonObject();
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
    }

    /** orderId, payChannel, cycleId, amount (the cycle's amount): a payment attempt; {paymentStr}. */
    private Object pay(Req req) {
        JsonObject o = Orders.own(req, "leaseOrders", req.required("orderId"));
        if (CLOSED.contains(o.get("orderStatus").getAsInt())) {
            throw new Fail(1, "the order is closed");
        }
        if (!req.required("cycleId").equals(UserHandler.text(o, "currentCycleId"))) {
            throw new Fail(1, "that cycle is not the one to pay now");
        }
        BigDecimal amount = new BigDecimal(req.required("amount"));
        if (amount.compareTo(o.get("toPayAmount").getAsBigDecimal()) != 0) {
            throw new Fail(1, "the amount due is " + o.get("toPayAmount").getAsString());
        }
        JsonObject p = Orders.pay(req.state, o, req.intParam("payChannel", 0), amount, req.intParam("cycleId", 0));
        o.add("payWay", p.get("payWay"));
        if (o.get("orderStatus").getAsInt() == 1) {
            o.addProperty("orderStatus", 2);
        }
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
        o.addProperty("payAmount", o.get("payAmount").getAsBigDecimal().add(amount));
        o.add("realAmount", o.get("payAmount"));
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
            JsonObject o = e.getAsJsonObject();
            if (!req.has("companyId") || req.param("companyId").equals(UserHandler.text(o, "companyId"))) {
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

    /** The single desks of one line of the order: status 1 waiting for check-in, 2 in use, 3 returned. */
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
            d.addProperty("status", status == 4 ? 2 : CLOSED.contains(status) ? 3 : 1);
            out.add(d);
        }
        return out;
    }

    /**
     * orderId, refundDesc, refundType 1 (some lines: orderInfoIds) or 2 (the whole order, with
     * payMethod, accountNo, accountName, bankName). Refunds what was paid for the returned lines.
     */
    private Object applyRefund(Req req) {
        JsonObject o = Orders.own(req, "leaseOrders", req.required("orderId"));
        if (o.get("isCanRefund").getAsInt() != 1) {
            throw new Fail(1, "this order cannot be refunded");
        }
        int type = req.intParam("refundType", 2);
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("leaseOrderInfos")) {
            JsonObject i = e.getAsJsonObject();
            if (type == 2 || Arrays.asList(req.required("orderInfoIds").split(",")).contains(i.get("id").getAsString())) {
                JsonObject line = Orders.pick(i, "id", "leaseTypeId", "name", "img", "price", "priceUnit", "count", "dayPrice");
                lines.add(line);
            }
        }
        if (lines.size() == 0) {
            throw new Fail(1, "no desk chosen");
        }
        BigDecimal share = BigDecimal.ZERO;
        BigDecimal all = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("leaseOrderInfos")) {
            all = all.add(weight(e.getAsJsonObject()));
        }
        for (JsonElement e : lines) {
            share = share.add(weight(e.getAsJsonObject()));
        }
        BigDecimal paid = o.get("payAmount").getAsBigDecimal();
        BigDecimal deposit = o.get("depositPrice").getAsBigDecimal().multiply(share).divide(all, 2, RoundingMode.HALF_UP);
        BigDecimal rent = paid.subtract(o.get("depositPrice").getAsBigDecimal()).max(BigDecimal.ZERO)
                .multiply(share).divide(all, 2, RoundingMode.HALF_UP);
        JsonObject r = new JsonObject();
        r.addProperty("id", req.state.nextId("leaseRefunds"));
        r.addProperty("userId", req.userId());
        r.add("orderId", o.get("id"));
        r.addProperty("refundType", type);
        r.addProperty("status", 1);
        r.addProperty("refundTime", System.currentTimeMillis());
        r.addProperty("refundDate", System.currentTimeMillis());
        r.addProperty("refundDesc", req.param("refundDesc", ""));
        r.addProperty("payMethod", req.intParam("payMethod", 0));
        r.addProperty("accountNo", req.param("accountNo", ""));
        r.addProperty("accountName", req.param("accountName", ""));
        r.addProperty("bankName", req.param("bankName", ""));
        r.addProperty("rejectReason", "");
        r.addProperty("allAmount", rent);
        r.addProperty("depositPrice", deposit);
        r.addProperty("otherAllAmount", 0);
        r.addProperty("totalAllAmount", rent.add(deposit));
        r.add("list", lines);
        req.state.list("leaseRefunds").add(r);
        o.addProperty("submitStatus", 3);
        o.addProperty("isCanRefund", 0);
        o.addProperty("refundDate", System.currentTimeMillis());
        if (type == 2) {
            o.addProperty("orderStatus", 8);
        }
        return String.valueOf(r.get("id").getAsInt());
    }

    private static BigDecimal weight(JsonObject line) {
        return line.get("dayPrice").getAsBigDecimal().multiply(line.get("count").getAsBigDecimal());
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
