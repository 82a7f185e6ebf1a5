package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the app shell asks beside the modules: meeting refunds, approvals, issue reports, the
 * Wi-Fi portal's test, the membership page (its orders in "memberOrders", plans in the seed's
 * "memberPlans"; paying one makes the user a member) and the pay request of its own pay screen.
 * meetingroomRefund/getRefundList and getRefundInfo take over MeetingHandler's routes (this
 * handler registers after it) and answer its "meetingRefunds" records with the shell's
 * MeetingRefundListVo fields added (status 1 under review, 2 passed, 3 rejected, 4 refunded, 5
 * failed), so both screens read the same reply. Approvals: seed "approvalItems" {id,
 * itemName, workstageId, spaceId, spaceName, approvalName, approvalPhone, content (the form:
 * title, type 0-4, required, textList)}, filled forms in "approvals" {id, userId, itemId, content,
 * status 0 in review / 1 approved / 2 rejected, postil, createTime, updateTime}. Issue reports
 * (issueorder/*) go to "issueOrders" {id, userId, ioType, ioDegree, ioContent, ioImages,
 * workstageId, workstageName, createTime}; the Wi-Fi portal's connection test answers at
 * amcloud/rest/connection/test and its login form at amcloud/rest/portal/login (in memory:
 * "wifiHandlers" given forms, "wifiLogins" admitted sessions).
 */
public class HostHandler implements Handler {

    @Override
    public void register(BackendServer s) {
        Orders.onPaid("memberOrders", (state, o, p) -> {
            o.addProperty("orderStatus", 2);
            o.addProperty("dueAmount", 0);
            state.require("users", "id", o.get("userId").getAsInt()).addProperty("member", true);
        });
        // The membership page (takes over WebPageHandler's): the plans, and for a signed-in user
        // who is not a member a pay link (route payment) with a payment attempt of the user's
        // unpaid membership order of that plan.
        s.get("member/vip", false, req -> {
            JsonObject user = req.user();
            boolean member = user != null && user.has("member") && user.get("member").getAsBoolean();
            StringBuilder body = new StringBuilder("<ul>");
            for (JsonElement e : req.state.list("memberPlans")) {
                JsonObject plan = e.getAsJsonObject();
                body.append("<li>").append(Reply.esc(UserHandler.text(plan, "name"))).append(": ")
                        .append(Reply.esc(UserHandler.text(plan, "price"))).append(" for ")
                        .append(Reply.esc(UserHandler.text(plan, "days"))).append(" days");
                if (user != null && !member) {
                    JsonObject p = Orders.pay(req.state, memberOrder(req, plan), 12, plan.get("price").getAsBigDecimal(), 0);
                    body.append(" <a href=\"brarevio://payment?payWay=12&amp;paymentInfo=")
                            .append(URLEncoder.encode(Orders.payStr(p), "UTF-8")).append("&amp;paymentNum=")
                            .append(UserHandler.text(p, "payNumber")).append("\">Join</a>");
                }
                body.append("</li>");
            }
            body.append("</ul><p>").append(user == null ? "Log in to join." : member ? "You are a member." : "").append("</p>");
            return Reply.html("Membership", body.toString());
        });
        s.get("meetingroomRefund/getRefundList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Orders.mine(req.state, "meetingRefunds", req.userId(), null, null)) {
                out.add(refundVo(req.state, e.getAsJsonObject()));
            }
            return req.page(out);
        });
        s.get("meetingroomRefund/getRefundInfo", true, req -> {
            JsonObject r = req.state.require("meetingRefunds", "id", req.param("refundId", req.param("id")));
            if (r.get("userId").getAsInt() != req.userId()) {
                throw new Fail(1, "no such refund");
            }
            return refundVo(req.state, r);
        });
        s.get("meetingroomOrder/pay", true, req -> {
            JsonObject o = Orders.own(req, "meetingOrders", req.required("orderId"));
            if (o.get("orderStatus").getAsInt() != 1 || Orders.amount(o, "dueAmount").signum() <= 0) {
                throw new Fail(1, "the order is not waiting for payment");
            }
            JsonObject p = Orders.pay(req.state, o, req.intParam("payWay", 0), Orders.amount(o, "dueAmount"), 0);
            JsonObject r = new JsonObject();
            r.add("orderId", o.get("id"));
            r.add("payNumber", p.get("payNumber"));
            r.addProperty("payStr", Orders.payStr(p));
            return r;
        });
        s.get("issueorder/getWorkstages.do", true, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.state.list("workstages")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject vo = Orders.pick(w, "id", "stageName");
                JsonObject city = req.state.find("cities", "cityCode", UserHandler.text(w, "cityCode"));
                vo.addProperty("city", city == null ? "" : UserHandler.text(city, "cityName"));
                out.add(vo);
            }
            return out;
        });
        s.post("issueorder/add.do", true, req -> {
            JsonObject w = req.state.require("workstages", "id", req.required("workstageId"));
            JsonObject issue = new JsonObject();
            issue.addProperty("id", req.state.nextId("issueOrders"));
            issue.addProperty("userId", req.userId());
            issue.addProperty("ioType", Integer.parseInt(req.required("ioType")));
            issue.addProperty("ioDegree", Integer.parseInt(req.required("ioDegree")));
            issue.addProperty("ioContent", req.param("ioContent", ""));
            issue.addProperty("ioImages", req.param("ioImages", ""));
            issue.add("workstageId", w.get("id"));
            issue.add("workstageName", w.get("stageName"));
            issue.addProperty("createTime", now());
            req.state.list("issueOrders").add(issue);
            return issue.get("id").getAsString();
        });
        // The Wi-Fi portal's connection test, answered as the workplace's gateway answers a device
        // (the stand-in can't tell which network a device is on): the JSON text "success" once the
        // device (its app session) has sent the portal's login form, else a WifiAuth list: state 1
        // with the login form (its action here, a new handlerId of the session's user), or state 2
        // with a message when the app has no session.
        s.get("amcloud/rest/connection/test", false, req -> {
            JsonObject user = req.user();
            String session = req.cookies.get("xy_wuid");
            if (user != null && req.state.find("wifiLogins", "session", session) != null) {
                return Reply.json(new com.google.gson.JsonPrimitive("success"));
            }
            JsonObject auth = new JsonObject();
            JsonArray out = new JsonArray();
            out.add(auth);
            if (user == null) {
                auth.addProperty("state", 2);
                auth.addProperty("message", Texts.t("Log in to the app to use the workplace Wi-Fi."));
                return Reply.json(out);
            }
            JsonObject handler = new JsonObject();
            handler.addProperty("handlerId", java.util.UUID.randomUUID().toString());
            handler.addProperty("session", session);
            handler.add("userId", user.get("id"));
            req.state.list("wifiHandlers").add(handler);
            JsonObject params = new JsonObject();
            params.addProperty("cmd", "login");
            params.add("handlerId", handler.get("handlerId"));
            params.add("loginName", user.get("mobile"));
            params.addProperty("password", "");
            params.add("account", user.get("mobile"));
            JsonObject form = new JsonObject();
            form.addProperty("action", req.state.baseUrl() + "amcloud/rest/portal/login");
            form.add("params", params);
            auth.addProperty("state", 1);
            auth.addProperty("message", Texts.t("log in to the Wi-Fi portal"));
            auth.add("loginForm", form);
            return Reply.json(out);
        });
        // The login form's action: a handlerId that the test gave, sent with its account, admits
        // that device (an HTML page, as the portal answers); else the portal's JSON {"data": message}.
        s.post("amcloud/rest/portal/login", false, req -> {
            JsonObject handler = req.state.find("wifiHandlers", "handlerId", req.param("handlerId"));
            JsonObject user = handler == null ? null : req.state.find("users", "id", handler.get("userId").getAsInt());
            if (user == null || !"login".equals(req.param("cmd")) || !UserHandler.text(user, "mobile").equals(req.param("loginName"))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("data", Texts.t("The Wi-Fi login has expired. Try again."));
                return Reply.json(reply);
            }
            req.state.list("wifiHandlers").remove(handler);
            req.state.list("wifiLogins").add(handler);
            return Reply.html("Wi-Fi", "<p>You are online.</p>");
        });
        s.get("approval/approvalNameList", true, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.state.list("approvalItems")) {
                JsonObject item = e.getAsJsonObject();
                if (!req.has("workstageId") || req.param("workstageId").equals(item.get("workstageId").getAsString())) {
                    JsonObject vo = new JsonObject();
                    vo.add("approvalName", item.get("itemName"));
                    vo.add("approvalId", item.get("id"));
                    out.add(vo);
                }
            }
            return out;
        });
        s.get("approval/getApprovalItemDetail", true, req -> {
            JsonObject item = req.state.require("approvalItems", "id", req.required("id"));
            return detail(req.state, item, item.get("id").getAsInt(), item.getAsJsonArray("content"));
        });
        s.get("approval/getApprovalFormDetail", true, req -> {
            JsonObject form = form(req, req.required("id"));
            JsonObject item = req.state.require("approvalItems", "id", form.get("itemId").getAsInt());
            JsonArray content = form.getAsJsonArray("content").deepCopy();
            for (JsonElement c : content) {
                for (JsonElement t : item.getAsJsonArray("content")) {
                    if (UserHandler.text(t.getAsJsonObject(), "title").equals(UserHandler.text(c.getAsJsonObject(), "title"))
                            && t.getAsJsonObject().has("textList")) {
                        c.getAsJsonObject().add("textList", t.getAsJsonObject().get("textList"));
                    }
                }
            }
            return detail(req.state, item, form.get("id").getAsInt(), content);
        });
        s.post("approval/addApprovalForm.do", true, req -> {
            JsonObject item = req.state.require("approvalItems", "id", req.required("itemId"));
            JsonObject form = new JsonObject();
            form.addProperty("id", req.state.nextId("approvals"));
            form.addProperty("userId", req.userId());
            form.add("itemId", item.get("id"));
            form.add("content", content(req, item));
            form.addProperty("status", 0);
            form.addProperty("postil", "");
            form.addProperty("createTime", now());
            form.addProperty("updateTime", "");
            req.state.list("approvals").add(form);
            return form.get("id").getAsString();
        });
        s.post("approval/updApprovalForm.do", true, req -> {
            JsonObject form = form(req, req.required("id"));
            if (form.get("status").getAsInt() == 1) {
                throw new Fail(1, "an approved form cannot change");
            }
            form.add("content", content(req, req.state.require("approvalItems", "id", form.get("itemId").getAsInt())));
            form.addProperty("status", 0);
            form.addProperty("postil", "");
            form.addProperty("updateTime", now());
            return form.get("id").getAsString();
        });
        s.get("approval/getStatus", true, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Orders.mine(req.state, "approvals", req.userId(), null, null)) {
                JsonObject form = e.getAsJsonObject();
                JsonObject item = req.state.require("approvalItems", "id", form.get("itemId").getAsInt());
                JsonObject vo = Orders.pick(form, "id", "status", "postil", "createTime", "updateTime");
                vo.add("itemName", item.get("itemName"));
                vo.add("approvalName", item.get("approvalName"));
                vo.add("approvalPhone", item.get("approvalPhone"));
                out.add(vo);
            }
            return out;
        });
    }

    /** The user's unpaid membership order of the plan, made when there is none. */
    private static JsonObject memberOrder(Req req, JsonObject plan) {
        for (JsonObject o : req.state.filter("memberOrders", "userId", req.userId())) {
            if (o.get("orderStatus").getAsInt() == 1 && o.get("planId").getAsInt() == plan.get("id").getAsInt()) {
                return o;
            }
        }
        JsonObject o = Orders.create(req.state, "memberOrders", req.userId());
        o.add("planId", plan.get("id"));
        o.add("totalAmount", plan.get("price"));
        o.add("dueAmount", plan.get("price"));
        o.addProperty("orderStatus", 1);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The record with MeetingRefundListVo's fields added. */
    private static JsonObject refundVo(State state, JsonObject r) {
        JsonObject vo = r.deepCopy();
        int st = r.get("refundStatus").getAsInt();
        vo.addProperty("status", st == 7 ? 1 : st == 8 || st == 10 ? 2 : st == 9 ? 3 : st == 11 ? 4 : 5);
        vo.add("name", r.get("roomName"));
        vo.add("workstageName", r.get("stageName"));
        vo.add("address", state.require("workstages", "id", r.get("workstageId").getAsInt()).get("address"));
        vo.add("img", r.get("pic"));
        vo.add("amount", r.get("refundAmt"));
        // A seeded refund, whose order is not seeded, holds the order's totalAmount, from and to.
        JsonObject o = r.has("from") ? r : Orders.find(state, r.get("orderId").getAsString());
        vo.add("totalAmount", o.has("totalAmount") ? o.get("totalAmount") : r.get("refundAmt"));
        vo.add("startTime", o.get("from"));
        vo.add("endTime", o.get("to"));
        vo.addProperty("refundTime", r.has("refundTime") ? r.get("refundTime").getAsLong() : 0);
        vo.add("applyTime", r.get("createAt"));
        return vo;
    }

    private static JsonObject form(Req req, String id) {
        JsonObject form = req.state.require("approvals", "id", id);
        if (form.get("userId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such approval");
        }
        return form;
    }

    /** ApprovalDetailVo {item, content} with item.id = id (the item's or the form's) and item.itemId the item's. */
    private static JsonObject detail(State state, JsonObject item, int id, JsonArray content) {
        JsonObject i = Orders.pick(item, "itemName", "spaceId", "spaceName", "workstageId");
        i.addProperty("id", id);
        i.add("itemId", item.get("id"));
        i.add("workstageName", state.require("workstages", "id", item.get("workstageId").getAsInt()).get("stageName"));
        JsonObject vo = new JsonObject();
        vo.add("item", i);
        vo.add("content", content.deepCopy());
        return vo;
    }

    /** The sent content (JSON array of {title, type, required, value}): the item's fields in order, the required ones filled. */
    private static JsonArray content(Req req, JsonObject item) {
        JsonArray sent = JsonParser.parseString(req.required("content")).getAsJsonArray();
        JsonArray template = item.getAsJsonArray("content");
        if (sent.size() != template.size()) {
            throw new Fail(1, "the form has " + template.size() + " fields");
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject t = template.get(i).getAsJsonObject();
            JsonObject c = Orders.pick(t, "title", "type", "required");
            c.addProperty("value", UserHandler.text(sent.get(i).getAsJsonObject(), "value"));
            if (t.get("required").getAsBoolean() && UserHandler.text(c, "value").isEmpty()) {
                throw new Fail(1, UserHandler.text(t, "title") + " is required");
            }
            out.add(c);
        }
        return out;
    }
}
