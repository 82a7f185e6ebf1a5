package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Meeting rooms and day desks. Seed "meetingRooms" (price an hour; open from slot startTime to
 * endTime, a slot being half an hour of the day, 16 = 08:00; closedDays for the calendar),
 * "meetingComments", "stations" (day desks of a workstage: price a day, count a day).
 * Orders: "meetingOrders" (booked by slots: orderStatus 1 unpaid, 2 paid, 3 in use, 4 done,
 * 5 cancelled, 6 refund applied), "rentMeetingOrders" (booked by the hour: 0 unpaid, 1 paid,
 * 2 in use, 3 done, 7 cancelled), "deskOrders" (1 unpaid, 2 paid, 3 cancelled, 4 done), with
 * refunds in "meetingRefunds" (refundStatus 7 under review) and "deskRefunds" (1 under review).
 */
public class MeetingHandler implements Handler {
    private static final long SLOT = 30L * 60 * 1000;
    private static final long DAY = 24L * 3600 * 1000;
    private static final String MEETING_COUPON = "1";
    private static final String DESK_COUPON = "2";

    @Override
    public void register(BackendServer s) {
        Orders.onPaid("meetingOrders", (state, o, p) -> paid(o, p, 2));
        Orders.onPaid("rentMeetingOrders", (state, o, p) -> paid(o, p, 1));
        Orders.onPaid("deskOrders", (state, o, p) -> paid(o, p, 2));
        s.get("meetingroom/getCityList", false, this::cityList);
        s.get("meetingRoom/getWorkStageList", false, req -> workstagesByCity(req.state));
        s.get("rentSation/getAll", false, req -> workstagesByCity(req.state));
        s.get("meetingroom/getMeetingroomList", false, this::roomList);
        s.get("meetingroom/reserve", true, this::reserve);
        s.get("meetingroom/getMeetingroom", false, this::roomDetail);
        s.get("meetingroom/getMeetingroomOpenRule.do", false, req -> room(req, req.required("id")).get("closedDays"));
        s.get("meetingroomComment/getList", false, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : req.state.filter("meetingComments", "meetingroomId", req.required("meetingroomId"))) {
                JsonObject u = req.state.require("users", "id", c.get("userId").getAsInt());
                JsonObject vo = Orders.pick(c, "comment", "score", "imgs");
                vo.addProperty("createTime", Req.parseTime(UserHandler.text(c, "createTime")));
                vo.addProperty("username", UserHandler.text(u, "nickname"));
                vo.addProperty("icon", UserHandler.imageUrl(req.state, UserHandler.text(u, "headImage")));
                out.add(0, vo);
            }
            return req.page(out);
        });
        s.get("meetingroomComment/createComment", true, this::comment);
        s.get("meetingRoom/meetingRoomCompanyLimit", true, req -> {
            bookingCompany(req, room(req, req.required("meetingRoomId")), Double.parseDouble(req.required("orderTimeLength")));
            return null;
        });
        s.get("meetingroomOrder/orderCreate", true, this::createByslots);
        s.get("meetingroomOrder/orderDetail", true, req -> refresh(meetingOrder(req, req.required("orderId"))));
        s.get("meetingroomOrder/orderList", true, req -> req.page(refreshAll(
                Orders.mine(req.state, "meetingOrders", req.userId(), "orderStatus", req.param("orderStatus")))));
        s.get("meetingroomOrder/orderCancel", true, req -> cancel(req, Orders.own(req, "meetingOrders", req.required("orderId"))));
        s.get("meetingroomOrder/saveParticipants", true, req -> participants(req, Orders.own(req, "meetingOrders", req.required("orderId"))));
        s.get("rentMeetingRoom/creatOrderAndPay", true, req -> req.has("orderId")
                ? participants(req, Orders.own(req, "meetingOrders", req.required("orderId")))
                : createByHours(req, false));
        s.get("rentMeetingRoom/payByHour", true, req -> createByHours(req, true));
        s.get("rentMeetingRoom/rentOrderList", true, req -> req.page(refreshAll(
                Orders.mine(req.state, "rentMeetingOrders", req.userId(), "orderStatus", req.param("orderStatus")))));
        s.get("rentMeetingRoom/rentOrderDetail", true, req -> refresh(Orders.own(req, "rentMeetingOrders", req.required("orderId"))));
        s.get("rentMeetingRoom/rentCancelOrder", true, req -> cancel(req, Orders.own(req, "rentMeetingOrders", req.required("orderId"))));
        s.get("meetingroomRefund/getRefundList", true, req -> req.page(Orders.mine(req.state, "meetingRefunds", req.userId(), null, null)));
        s.get("meetingroomRefund/getRefundInfo", true, req -> ownRefund(req, "meetingRefunds", req.param("refundId", req.param("id"))));
        s.get("rentSation/getStationList", false, this::stationList);
        s.get("rentSation/getStationInfo", true, this::stationInfo);
        s.get("rentPay/pay", true, this::deskPay);
        s.get("rentPay/payOrder", true, req -> {
            JsonObject o = Orders.own(req, "deskOrders", req.required("orderIds").split(",")[0]);
            if (o.get("orderStatus").getAsInt() != 1) {
                throw new Fail(1, "the order is not waiting for payment");
            }
            o.addProperty("payWay", req.intParam("payWay", 0));
            return payReply(Orders.pay(req.state, o, req.intParam("payWay", 0), Orders.amount(o, "dueAmount"), 0));
        });
        s.get("rentOrder/getInfo", true, req -> refresh(Orders.own(req, "deskOrders", req.required("orderId"))));
        // The desk tabs send status 0 for all.
        s.get("rentOrder/orderList", true, req -> req.page(refreshAll(Orders.mine(req.state, "deskOrders", req.userId(), "orderStatus",
                "0".equals(req.param("status")) ? null : req.param("status")))));
        s.get("rentOrder/cancel", true, req -> cancel(req, Orders.own(req, "deskOrders", req.required("orderId"))));
        s.get("rentRefund/getRefundList", true, req -> req.page(Orders.mine(req.state, "deskRefunds", req.userId(), null, null)));
        s.get("rentRefund/getRefundInfo", true, req -> ownRefund(req, "deskRefunds", req.required("id")));
        s.get("alipayAuth/untip", true, req -> {
            req.user().addProperty("zhimaTip", 0);
            return null;
        });
    }

    // ---- places

    private static JsonObject room(Req req, String id) {
        return req.state.require("meetingRooms", "id", id);
    }

    private static JsonObject city(State state, JsonObject workstage) {
        return state.require("cities", "cityCode", UserHandler.text(workstage, "cityCode"));
    }

    private Object cityList(Req req) {
        JsonArray out = new JsonArray();
        JsonObject hot = new JsonObject();
        hot.addProperty("code", "hot");
        hot.add("list", new JsonArray());
        out.add(hot);
        for (JsonElement e : req.state.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject vo = Orders.pick(c, "cityCode", "cityName", "provinceCode", "provinceName");
            int rooms = 0;
            for (JsonObject w : req.state.filter("workstages", "cityCode", UserHandler.text(c, "cityCode"))) {
                rooms += req.state.filter("meetingRooms", "workstageId", w.get("id").getAsInt()).size();
            }
            vo.addProperty("count", rooms);
            vo.addProperty("type", 2);
            String letter = UserHandler.text(c, "cityName").substring(0, 1).toUpperCase();
            JsonObject group = null;
            for (JsonElement g : out) {
                group = letter.equals(UserHandler.text(g.getAsJsonObject(), "code")) ? g.getAsJsonObject() : group;
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("code", letter);
                group.add("list", new JsonArray());
                out.add(group);
            }
            group.getAsJsonArray("list").add(vo);
            if (c.get("hot").getAsBoolean()) {
                JsonObject h = vo.deepCopy();
                h.addProperty("type", 1);
                hot.getAsJsonArray("list").add(h);
            }
        }
        return out;
    }

    /** [WorkStageVo{cityName, geoCode, stageList:[{id, stageName, city}]}], one a city. */
    private static JsonArray workstagesByCity(State state) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray stages = new JsonArray();
            for (JsonObject w : state.filter("workstages", "cityCode", UserHandler.text(c, "cityCode"))) {
                JsonObject item = Orders.pick(w, "id", "stageName");
                item.add("city", c.get("cityName"));
                stages.add(item);
            }
            if (stages.size() > 0) {
                JsonObject vo = new JsonObject();
                vo.add("cityName", c.get("cityName"));
                vo.add("geoCode", c.get("cityCode"));
                vo.add("stageList", stages);
                out.add(vo);
            }
        }
        return out;
    }

    /** The slots [start, end) of the room taken on the date by open orders. */
    private static boolean[] taken(State state, JsonObject room, String date) {
        boolean[] slots = new boolean[48];
        JsonObject[] orders = bookings(state, room, date);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = orders[i] != null;
        }
        return slots;
    }

    /** The open order holding each slot of the room on the date (null: free). */
    private static JsonObject[] bookings(State state, JsonObject room, String date) {
        JsonObject[] slots = new JsonObject[48];
        for (String section : new String[]{"meetingOrders", "rentMeetingOrders"}) {
            for (JsonObject o : state.filter(section, "roomId", room.get("id").getAsInt())) {
                int status = o.get("orderStatus").getAsInt();
                if (date.equals(UserHandler.text(o, "reserveDate")) && status != 5 && status != 6 && status != 7) {
                    for (int i = o.get("startSlot").getAsInt(); i < o.get("endSlot").getAsInt(); i++) {
                        slots[i] = o;
                    }
                }
            }
        }
        return slots;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String minute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** MeetingRoomVo of the room on the date, with its slot grid (taken or past slots not available). */
    private static JsonObject roomVo(State state, JsonObject room, String date) {
        JsonObject w = state.require("workstages", "id", room.get("workstageId").getAsInt());
        JsonObject c = city(state, w);
        JsonObject vo = room.deepCopy();
        vo.remove("closedDays");
        vo.add("workstageName", w.get("stageName"));
        vo.add("address", w.get("address"));
        vo.add("cityName", c.get("cityName"));
        vo.add("provinceName", c.get("provinceName"));
        vo.addProperty("img", UserHandler.imageUrl(state, UserHandler.text(room, "img")));
        vo.addProperty("inLimit", room.get("companyId").getAsInt() != 0);
        vo.addProperty("isCompanyInside", room.get("companyId").getAsInt() != 0 ? 1 : 0);
        if (room.get("companyId").getAsInt() != 0) {
            vo.add("companyName", state.require("companies", "id", room.get("companyId").getAsInt()).get("name"));
        }
        // The taken slots (comma-joined, ascending) with who holds each, as the slot pickers read them.
        List<String> used = new ArrayList<>();
        List<String> themes = new ArrayList<>();
        List<String> users = new ArrayList<>();
        List<String> companies = new ArrayList<>();
        JsonObject[] bookings = bookings(state, room, date);
        for (int i = 0; i < bookings.length; i++) {
            if (bookings[i] != null) {
                used.add(String.valueOf(i));
                themes.add(UserHandler.text(bookings[i], "theme"));
                users.add(UserHandler.text(state.require("users", "id", bookings[i].get("userId").getAsInt()), "nickname"));
                companies.add(UserHandler.text(bookings[i], "companyName"));
            }
        }
        vo.addProperty("usedArrays", String.join(",", used));
        vo.addProperty("themeArrays", String.join(",", themes));
        vo.addProperty("userNameArrays", String.join(",", users));
        vo.addProperty("companyNameArrays", String.join(",", companies));
        boolean[] taken = taken(state, room, date);
        long dayStart = Req.parseTime(date);
        JsonArray slots = new JsonArray();
        int open = room.get("startTime").getAsInt();
        for (int i = open; i < room.get("endTime").getAsInt(); i++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("time", open);
            slot.addProperty("index", i - open);
            slot.addProperty("isNoAvailable", taken[i] || dayStart + (i + 1) * SLOT <= System.currentTimeMillis());
            slots.add(slot);
        }
        vo.add("uwTimePickerVos", slots);
        return vo;
    }

    private Object roomList(Req req) {
        String date = req.param("reserveDate", day(System.currentTimeMillis()));
        int min = req.intParam("minPeople", 0);
        int max = req.intParam("maxPeople", Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list("meetingRooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject w = req.state.require("workstages", "id", r.get("workstageId").getAsInt());
            JsonObject c = city(req.state, w);
            int people = r.get("peopleCount").getAsInt();
            if (people >= min && people <= max
                    && (!req.has("workstageId") || req.param("workstageId").equals(w.get("id").getAsString()))
                    && (!req.has("cityCode") || req.param("cityCode").equals(UserHandler.text(c, "cityCode")))
                    && (!req.has("provinceCode") || req.param("provinceCode").equals(UserHandler.text(c, "provinceCode")))) {
                out.add(roomVo(req.state, r, date));
            }
        }
        return req.page(out);
    }

    /** Slots [start, end) of the date must be open and free. */
    private static void checkFree(State state, JsonObject room, String date, int start, int end) {
        if (start < room.get("startTime").getAsInt() || end > room.get("endTime").getAsInt() || end <= start) {
            throw new Fail(1, "the room is open from slot " + room.get("startTime") + " to " + room.get("endTime"));
        }
        if (Req.parseTime(date) + start * SLOT < System.currentTimeMillis()) {
            throw new Fail(1, "that time has passed");
        }
        boolean[] taken = taken(state, room, date);
        for (int i = start; i < end; i++) {
            if (taken[i]) {
                throw new Fail(1, "the room is booked at that time");
            }
        }
    }

    private static BigDecimal price(JsonObject room, double hours) {
        return room.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(hours)).setScale(2, RoundingMode.HALF_UP);
    }

    /** MeetingRoomReserveVo: the quote for id, start, end (slots), date; no booking is made. */
    private Object reserve(Req req) {
        JsonObject room = room(req, req.required("id"));
        String date = day(req.time("date"));
        int start = req.intParam("start", 0);
        int end = req.intParam("end", 0);
        checkFree(req.state, room, date, start, end);
        JsonObject vo = roomVo(req.state, room, date);
        vo.addProperty("openStartTime", room.get("startTime").getAsInt());
        vo.addProperty("openEndTime", room.get("endTime").getAsInt());
        vo.addProperty("startTime", start);
        vo.addProperty("endTime", end);
        vo.addProperty("reserveDate", date);
        // The app prices the picker by the slot: price is half an hour's.
        vo.addProperty("price", price(room, 0.5));
        vo.addProperty("totalAmount", price(room, (end - start) / 2.0));
        boolean limited = room.get("companyId").getAsInt() != 0;
        vo.addProperty("limitCompany", limited);
        JsonArray companies = payingCompanies(req, MEETING_COUPON);
        if (limited) {
            JsonObject own = req.state.require("companies", "id", room.get("companyId").getAsInt());
            JsonObject m = CompanyHandler.member(req.state, own, req.userId());
            companies = new JsonArray();
            if (m != null) {
                companies.add(CompanyHandler.companyVo(req.state, own, m));
            }
        }
        vo.add("list", companies);
        JsonArray coupons = coupons(req.state, "bindingUser", String.valueOf(req.userId()), MEETING_COUPON);
        vo.addProperty("isCoupons", coupons.size() > 0 ? 1 : 0);
        vo.add("listCouponsVo", coupons);
        return vo;
    }

    private Object roomDetail(Req req) {
        JsonObject room = room(req, req.required("id"));
        String date = day(req.has("date") ? req.time("date") : System.currentTimeMillis());
        JsonObject w = req.state.require("workstages", "id", room.get("workstageId").getAsInt());
        JsonObject vo = roomVo(req.state, room, date);
        vo.add("stagePhone", w.get("phone"));
        vo.add("latitude", w.get("latitude"));
        vo.add("longitude", w.get("longitude"));
        vo.addProperty("reserveDate", date);
        vo.addProperty("commentCount", req.state.filter("meetingComments", "meetingroomId", room.get("id").getAsInt()).size());
        JsonArray imgs = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("imgs")) {
            imgs.add(UserHandler.imageUrl(req.state, e.getAsString()));
        }
        vo.add("imgs", imgs);
        JsonArray like = new JsonArray();
        for (JsonObject other : req.state.filter("meetingRooms", "workstageId", w.get("id").getAsInt())) {
            if (other != room) {
                JsonObject l = Orders.pick(other, "id", "name", "price");
                l.addProperty("img", UserHandler.imageUrl(req.state, UserHandler.text(other, "img")));
                like.add(l);
            }
        }
        vo.add("likeList", like);
        return vo;
    }

    /** The companies the caller may book for (accountAuth 1), each with its coupons of the type. */
    private static JsonArray payingCompanies(Req req, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject m : req.state.filter("companyMembers", "userId", req.userId())) {
            if (m.get("accountAuth").getAsInt() == 1) {
                JsonObject vo = CompanyHandler.companyVo(req.state, req.state.require("companies", "id", m.get("companyId").getAsInt()), m);
                vo.add("listCoupon", coupons(req.state, "companyId", m.get("companyId").getAsString(), type));
                JsonObject c = req.state.require("companies", "id", m.get("companyId").getAsInt());
                // The meeting hours the company has left, which the hourly booking may pay with.
                vo.addProperty("countTime", c.has("meetingHours") ? c.get("meetingHours").getAsString() : "0");
                out.add(vo);
            }
        }
        return out;
    }

    /** The unused coupons of a user or a company whose couponBatch.type lists the type (1 meeting rooms, 2 day desks). */
    private static JsonArray coupons(State state, String field, String value, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject c : PlaceHandler.coupons(state, field, value)) {
            if (c.get("status").getAsInt() == 0
                    && Arrays.asList(UserHandler.text(c.getAsJsonObject("couponBatch"), "type").split(",")).contains(type)) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The coupons named by the parameter (comma-joined codes): unused coupons of the type of the
     * payer (the company if one pays, else the caller).
     */
    private static List<JsonObject> pickCoupons(Req req, String param, String type, JsonObject company) {
        JsonArray payers = company == null ? coupons(req.state, "bindingUser", String.valueOf(req.userId()), type)
                : coupons(req.state, "companyId", company.get("id").getAsString(), type);
        List<JsonObject> used = new ArrayList<>();
        for (String code : req.param(param, "").split(",")) {
            JsonObject c = null;
            for (JsonElement e : payers) {
                c = code.trim().equals(UserHandler.text(e.getAsJsonObject(), "couponCode")) ? e.getAsJsonObject() : c;
            }
            if (code.trim().isEmpty()) {
                continue;
            }
            if (c == null || used.contains(c)) {
                throw new Fail(1, "coupon " + code.trim() + " cannot be used for this booking");
            }
            used.add(c);
        }
        return used;
    }

    /** Marks the coupons used by the order; their sum, at most total. */
    private static BigDecimal useCoupons(JsonObject o, List<JsonObject> used, BigDecimal total) {
        BigDecimal discount = BigDecimal.ZERO;
        JsonArray codes = new JsonArray();
        for (JsonObject c : used) {
            discount = discount.add(c.get("price").getAsBigDecimal());
            c.addProperty("status", 1);
            c.add("orderId", o.get("id"));
            codes.add(c.get("couponCode"));
        }
        o.add("couponCodes", codes);
        return discount.min(total);
    }

    /**
     * companyId (if sent) must be a company the caller books for, the room's own company when the
     * room is limited to one, with at least the hours asked left of its meetingHours (if it has any).
     */
    private static JsonObject bookingCompany(Req req, JsonObject room, double hours) {
        int companyId = req.intParam("companyId", 0);
        if (companyId == 0) {
            if (room.get("companyId").getAsInt() != 0) {
                throw new Fail(1, "this room is only for its company's members");
            }
            return null;
        }
        JsonObject c = req.state.require("companies", "id", companyId);
        JsonObject m = CompanyHandler.member(req.state, c, req.userId());
        if (room.get("companyId").getAsInt() != 0 && (room.get("companyId").getAsInt() != companyId || m == null)) {
            throw new Fail(1, "this room is only for its company's members");
        }
        if (m == null || m.get("accountAuth").getAsInt() != 1 && room.get("companyId").getAsInt() == 0) {
            throw new Fail(1, "you may not book for " + UserHandler.text(c, "name"));
        }
        if (c.has("meetingHours") && c.get("meetingHours").getAsDouble() < hours) {
            throw new Fail(1, UserHandler.text(c, "name") + " has " + c.get("meetingHours").getAsString() + " meeting hours left");
        }
        return c;
    }

    // ---- meeting orders

    /** A new meeting order of the room over [start, end) slots of the date, the common fields set. */
    private static JsonObject book(Req req, String section, JsonObject room, String date, int start, int end, JsonObject company) {
        checkFree(req.state, room, date, start, end);
        JsonObject w = req.state.require("workstages", "id", room.get("workstageId").getAsInt());
        JsonObject o = Orders.create(req.state, section, req.userId());
        o.add("roomId", room.get("id"));
        o.addProperty("reserveDate", date);
        o.addProperty("startSlot", start);
        o.addProperty("endSlot", end);
        long from = Req.parseTime(date) + start * SLOT;
        o.addProperty("from", from);
        o.addProperty("to", from + (end - start) * SLOT);
        o.addProperty("payTypeCompany", company == null ? 0 : company.get("id").getAsInt());
        o.addProperty("companyName", company == null ? "" : UserHandler.text(company, "name"));
        o.add("latitude", w.get("latitude"));
        o.add("longitude", w.get("longitude"));
        o.add("address", w.get("address"));
        o.addProperty("couponAmount", 0);
        o.addProperty("isHikvision", 0);
        return o;
    }

    private Object createByslots(Req req) {
        JsonObject room = room(req, req.required("meetingRoomId"));
        String date = day(req.time("reserveDate"));
        int start = req.intParam("startTime", 0);
        int end = req.intParam("endTime", 0);
        JsonObject company = bookingCompany(req, room, (end - start) / 2.0);
        List<JsonObject> coupons = pickCoupons(req, "couponCode", MEETING_COUPON, company);
        JsonObject o = book(req, "meetingOrders", room, date, start, end, company);
        // A room kept for one company is its own: its members book it free.
        BigDecimal amount = room.get("companyId").getAsInt() != 0 ? BigDecimal.ZERO : price(room, (end - start) / 2.0);
        BigDecimal discount = useCoupons(o, coupons, amount);
        BigDecimal due = amount.subtract(discount);
        JsonObject w = req.state.require("workstages", "id", room.get("workstageId").getAsInt());
        o.add("meetingroomId", room.get("id"));
        o.add("meetingroomName", room.get("name"));
        o.add("workStageName", w.get("stageName"));
        o.addProperty("img", UserHandler.imageUrl(req.state, UserHandler.text(room, "img")));
        o.addProperty("count", (end - start + 1) / 2);
        o.add("price", room.get("price"));
        o.addProperty("amount", amount);
        o.addProperty("totalAmount", amount);
        o.addProperty("couponAmount", discount);
        o.addProperty("payAmount", due);
        o.addProperty("dueAmount", due);
        o.addProperty("orderStatus", due.signum() == 0 ? 2 : 1);
        o.add("startTime", o.get("from"));
        o.add("endTime", o.get("to"));
        o.addProperty("theme", req.param("theme", ""));
        o.addProperty("note", req.param("note", ""));
        o.addProperty("paySource", req.intParam("paySource", 0));
        o.addProperty("isSMSReminder", "true".equals(req.param("isSMSReminder", "false")) ? 1 : 0);
        o.add("list", people(req));
        JsonObject r = new JsonObject();
        r.add("orderId", o.get("id"));
        r.addProperty("totalAmount", due);
        return r;
    }

    /** meetingUserName / meetingUserMobile, comma-joined, as [Participant{realname, mobile}]. */
    private static JsonArray people(Req req) {
        JsonArray out = new JsonArray();
        String[] names = req.param("meetingUserName", "").split(",");
        String[] mobiles = req.param("meetingUserMobile", "").split(",");
        for (int i = 0; i < Math.min(names.length, mobiles.length); i++) {
            if (!mobiles[i].isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("realname", names[i]);
                p.addProperty("mobile", mobiles[i]);
                out.add(p);
            }
        }
        return out;
    }

    private Object participants(Req req, JsonObject o) {
        o.add("list", people(req));
        o.addProperty("isSMSReminder", "true".equals(req.param("isSMSReminder", "false")) ? 1 : 0);
        JsonObject r = new JsonObject();
        r.add("orderId", o.get("id"));
        r.add("orderStatus", o.get("orderStatus"));
        return r;
    }

    /**
     * An order by the hour: meetingRoomId, startTime, endTime (times), payWay, payType, companyId,
     * remindTime, people. byHours: paid from the company's meeting hours (status paid at once);
     * else {orderId, orderStatus 0} and the app pays through pay/appPayment.
     */
    private Object createByHours(Req req, boolean byHours) {
        JsonObject room = room(req, req.required("meetingRoomId"));
        long from = req.time("startTime");
        long to = req.time("endTime");
        String date = day(from);
        long dayStart = Req.parseTime(date);
        int start = (int) ((from - dayStart) / SLOT);
        int end = (int) ((to - dayStart + SLOT - 1) / SLOT);
        double hours = (end - start) / 2.0;
        JsonObject company = bookingCompany(req, room, hours);
        if (byHours && (company == null || !company.has("meetingHours"))) {
            throw new Fail(1, "choose a company with meeting hours");
        }
        List<JsonObject> coupons = byHours ? new ArrayList<>() : pickCoupons(req, "couponCodes", MEETING_COUPON, company);
        JsonObject o = book(req, "rentMeetingOrders", room, date, start, end, company);
        JsonObject w = req.state.require("workstages", "id", room.get("workstageId").getAsInt());
        JsonObject user = req.user();
        BigDecimal discount = useCoupons(o, coupons, price(room, hours));
        BigDecimal amount = byHours ? BigDecimal.ZERO : price(room, hours).subtract(discount);
        o.add("orderId", o.get("id"));
        o.add("roomName", room.get("name"));
        o.add("name", room.get("name"));
        o.add("stageName", w.get("stageName"));
        o.add("city", city(req.state, w).get("cityName"));
        o.add("tel", room.get("phone"));
        o.add("projector", room.get("projector"));
        o.add("sound", room.get("stereo"));
        o.add("video", room.get("television"));
        o.add("floor", room.get("floor"));
        o.add("peopleNum", room.get("peopleCount"));
        o.addProperty("pic", UserHandler.imageUrl(req.state, UserHandler.text(room, "img")));
        o.addProperty("createTime", minute(System.currentTimeMillis()));
        o.addProperty("startTime", minute(o.get("from").getAsLong()));
        o.addProperty("endTime", minute(o.get("to").getAsLong()));
        o.addProperty("scheduledTime", date);
        o.addProperty("openStarttime", String.format("%02d:%02d", room.get("startTime").getAsInt() / 2, room.get("startTime").getAsInt() % 2 * 30));
        o.addProperty("openEndtime", String.format("%02d:%02d", room.get("endTime").getAsInt() / 2, room.get("endTime").getAsInt() % 2 * 30));
        o.addProperty("timeLength", hours);
        o.addProperty("discountHours", byHours ? hours : 0);
        o.add("singlePrice", room.get("price"));
        o.addProperty("orderAmt", price(room, hours));
        o.addProperty("totalAmount", amount);
        o.addProperty("dueAmount", amount);
        o.addProperty("couponAmount", discount);
        o.addProperty("rentalPrice", price(room, hours));
        o.addProperty("payWay", byHours ? 4 : req.intParam("payWay", 0));
        o.addProperty("payType", req.intParam("payType", 1));
        o.addProperty("orderChanel", req.intParam("orderChanel", 3));
        o.addProperty("remindTime", req.intParam("remindTime", -1));
        o.addProperty("isremind", req.has("remindTime") ? 1 : 0);
        o.addProperty("userName", UserHandler.text(user, "realname"));
        o.addProperty("userPhone", UserHandler.text(user, "mobile"));
        o.addProperty("mobile", UserHandler.text(user, "mobile"));
        o.addProperty("userEmail", UserHandler.text(user, "email"));
        o.addProperty("allowCoupon", 1);
        o.addProperty("meetingType", 1);
        o.add("list", people(req));
        if (byHours) {
            company.addProperty("meetingHours", company.get("meetingHours").getAsDouble() - hours);
        }
        o.addProperty("orderStatus", amount.signum() == 0 ? 1 : 0);
        JsonObject r = new JsonObject();
        r.add("orderId", o.get("id"));
        r.add("orderStatus", o.get("orderStatus"));
        return r;
    }

    private static void paid(JsonObject o, JsonObject p, int status) {
        o.addProperty("orderStatus", status);
        o.add("payAmount", p.get("amount"));
        o.add("payWay", p.get("payWay"));
        o.addProperty("dueAmount", 0);
        o.addProperty("payTime", "deskOrders".equals(UserHandler.text(o, "kind")) ? String.valueOf(p.get("payTime").getAsLong()) : minute(p.get("payTime").getAsLong()));
        o.add("payNumber", p.get("payNumber"));
        o.addProperty("payStatus", 1);
    }

    /** Moves a paid order on as its time comes (in use, done) and sets isCancel / isComment / isCanCancel. */
    private static JsonObject refresh(JsonObject o) {
        String kind = UserHandler.text(o, "kind");
        int[] codes = "meetingOrders".equals(kind) ? new int[]{1, 2, 3, 4} : "rentMeetingOrders".equals(kind) ? new int[]{0, 1, 2, 3} : new int[]{1, 2, 2, 4};
        long now = System.currentTimeMillis();
        int status = o.get("orderStatus").getAsInt();
        if (status == codes[1] || status == codes[2]) {
            status = now >= o.get("to").getAsLong() ? codes[3] : now >= o.get("from").getAsLong() ? codes[2] : codes[1];
            o.addProperty("orderStatus", status);
        }
        boolean cancellable = status == codes[0] || status == codes[1] && now < o.get("from").getAsLong();
        o.addProperty("isCancel", cancellable ? 1 : 0);
        o.addProperty("isCanCancel", cancellable ? 1 : 0);
        o.addProperty("isComment", status == codes[3] && !o.has("commented") ? 1 : 0);
        return o;
    }

    /** The caller's meeting order of either kind. */
    private static JsonObject meetingOrder(Req req, String id) {
        JsonObject o = Orders.own(req, id);
        if (!o.has("roomId")) {
            throw new Fail(1, "no such order " + id);
        }
        return o;
    }

    private static JsonArray refreshAll(JsonArray orders) {
        orders.forEach(e -> refresh(e.getAsJsonObject()));
        return orders;
    }

    /** Unpaid: cancelled. Paid and not begun: cancelled with a refund under review. */
    private Object cancel(Req req, JsonObject o) {
        refresh(o);
        if (o.get("isCancel").getAsInt() != 1) {
            throw new Fail(1, "this order cannot be cancelled");
        }
        String kind = UserHandler.text(o, "kind");
        boolean unpaid = o.get("orderStatus").getAsInt() == ("rentMeetingOrders".equals(kind) ? 0 : 1);
        boolean paid = !unpaid && Orders.amount(o, "payAmount").signum() > 0;
        // An unpaid order gives its coupons back.
        for (JsonElement code : unpaid && o.has("couponCodes") ? o.getAsJsonArray("couponCodes") : new JsonArray()) {
            for (JsonObject c : req.state.filter("coupons", "couponCode", code.getAsString())) {
                c.addProperty("status", 0);
                c.remove("orderId");
            }
        }
        int cancelled = "meetingOrders".equals(kind) ? (paid ? 6 : 5) : "rentMeetingOrders".equals(kind) ? 7 : 3;
        o.addProperty("orderStatus", cancelled);
        o.addProperty("dueAmount", 0);
        o.addProperty("cancelTime", minute(System.currentTimeMillis()));
        if (o.has("discountHours") && o.get("discountHours").getAsDouble() > 0 && o.get("payTypeCompany").getAsInt() != 0) {
            JsonObject c = req.state.require("companies", "id", o.get("payTypeCompany").getAsInt());
            c.addProperty("meetingHours", c.get("meetingHours").getAsDouble() + o.get("discountHours").getAsDouble());
        }
        if (paid) {
            refund(req, o, kind);
        }
        return null;
    }

    private static void refund(Req req, JsonObject o, String kind) {
        boolean desk = "deskOrders".equals(kind);
        String section = desk ? "deskRefunds" : "meetingRefunds";
        JsonObject r = new JsonObject();
        int id = req.state.nextId(section);
        r.addProperty("id", id);
        r.addProperty("userId", req.userId());
        r.add("orderId", o.get("id"));
        r.addProperty("refundAmt", Orders.amount(o, "payAmount"));
        if (desk) {
            r.addProperty("createTime", System.currentTimeMillis());
            r.addProperty("refundStatus", 1);
            r.addProperty("chanel", o.get("payWay").getAsInt());
            for (String f : new String[]{"img", "totalAmount", "day", "code", "workstageName", "floor"}) {
                r.add(f, o.get(f));
            }
        } else {
            r.addProperty("createTime", minute(System.currentTimeMillis()));
            r.addProperty("refundId", id);
            r.addProperty("refundStatus", 7);
            r.addProperty("refundChannel", o.get("payWay").getAsInt());
            r.addProperty("createAt", System.currentTimeMillis());
            r.addProperty("type", "meetingOrders".equals(kind) ? 1 : 2);
            r.addProperty("refundUrtime", 0);
            r.add("roomId", o.get("roomId"));
            r.addProperty("scheduledTime", UserHandler.text(o, "reserveDate"));
            JsonObject room = req.state.require("meetingRooms", "id", o.get("roomId").getAsInt());
            JsonObject w = req.state.require("workstages", "id", room.get("workstageId").getAsInt());
            r.add("roomName", room.get("name"));
            r.add("floor", room.get("floor"));
            r.add("peopleNum", room.get("peopleCount"));
            r.addProperty("pic", UserHandler.imageUrl(req.state, UserHandler.text(room, "img")));
            r.add("stageName", w.get("stageName"));
            r.add("workstageId", w.get("id"));
            r.add("city", city(req.state, w).get("cityName"));
            r.addProperty("discountHours", o.has("discountHours") ? o.get("discountHours").getAsDouble() : 0);
            r.addProperty("meetingType", 1);
        }
        req.state.list(section).add(r);
    }

    private static JsonObject ownRefund(Req req, String section, String id) {
        JsonObject r = req.state.require(section, "id", id);
        if (r.get("userId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such refund");
        }
        return r;
    }

    /** score 1-5, orderId (a finished meeting order not yet rated), comment, img (comma-joined keys). */
    private Object comment(Req req) {
        JsonObject o = refresh(meetingOrder(req, req.required("orderId")));
        if (o.get("isComment").getAsInt() != 1) {
            throw new Fail(1, "this order cannot be rated");
        }
        int score = req.intParam("score", 0);
        if (score < 1 || score > 5) {
            throw new Fail(1, "the score is 1 to 5");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", req.state.nextId("meetingComments"));
        c.add("meetingroomId", o.get("roomId"));
        c.addProperty("userId", req.userId());
        c.add("orderId", o.get("id"));
        c.addProperty("comment", req.param("comment", ""));
        c.addProperty("score", score);
        c.addProperty("createTime", minute(System.currentTimeMillis()));
        JsonArray imgs = new JsonArray();
        for (String key : req.param("img", "").split(",")) {
            if (!key.isEmpty()) {
                imgs.add(UserHandler.imageUrl(req.state, key));
            }
        }
        c.add("imgs", imgs);
        req.state.list("meetingComments").add(c);
        o.addProperty("commented", true);
        refresh(o);
        JsonObject room = req.state.require("meetingRooms", "id", o.get("roomId").getAsInt());
        double sum = 0;
        List<JsonObject> all = req.state.filter("meetingComments", "meetingroomId", room.get("id").getAsInt());
        for (JsonObject x : all) {
            sum += x.get("score").getAsInt();
        }
        room.addProperty("score", Math.round(sum / all.size() * 10) / 10.0);
        return null;
    }

    // ---- day desks

    private static int deskLeft(State state, JsonObject station, String date) {
        int used = 0;
        for (JsonObject o : state.filter("deskOrders", "stationId", station.get("id").getAsInt())) {
            if (date.equals(UserHandler.text(o, "day")) && o.get("orderStatus").getAsInt() != 3) {
                used += o.get("count").getAsInt();
            }
        }
        return station.get("count").getAsInt() - used;
    }

    private Object stationList(Req req) {
        long date = req.time("date");
        JsonArray out = new JsonArray();
        for (JsonElement e : req.state.list("stations")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject w = req.state.require("workstages", "id", st.get("workstageId").getAsInt());
            JsonObject c = city(req.state, w);
            // The app names a city by its own code or, for a city that is a province (its default 110000), by the province's.
            if (!req.has("cityCode") || req.param("cityCode").equals(UserHandler.text(c, "cityCode"))
                    || req.param("cityCode").equals(UserHandler.text(c, "provinceCode"))) {
                JsonObject vo = Orders.pick(st, "id", "price");
                vo.addProperty("layoutStyle", 1);
                vo.addProperty("date", date);
                vo.addProperty("img", UserHandler.imageUrl(req.state, UserHandler.text(st, "img")));
                vo.add("workstageName", w.get("stageName"));
                vo.add("workstageAddress", w.get("address"));
                vo.addProperty("count", deskLeft(req.state, st, day(date)));
                out.add(vo);
            }
        }
        return out;
    }

    private static JsonObject stationVo(Req req, JsonObject st, long date) {
        JsonObject w = req.state.require("workstages", "id", st.get("workstageId").getAsInt());
        JsonObject vo = st.deepCopy();
        vo.addProperty("img", UserHandler.imageUrl(req.state, UserHandler.text(st, "img")));
        vo.add("workstageName", w.get("stageName"));
        vo.add("workstageAddress", w.get("address"));
        vo.addProperty("date", date);
        vo.addProperty("count", deskLeft(req.state, st, day(date)));
        return vo;
    }

    private Object stationInfo(Req req) {
        JsonObject st = req.state.require("stations", "id", req.required("stationId"));
        JsonObject vo = stationVo(req, st, req.time("date"));
        // StationInfoVo carries the day as yyyy-MM-dd.
        vo.addProperty("date", day(req.time("date")));
        JsonObject user = req.user();
        vo.add("userName", user.get("realname"));
        vo.add("userMobile", user.get("mobile"));
        vo.addProperty("zhimaStatus", user.has("zhimaStatus") ? user.get("zhimaStatus").getAsInt() : 0);
        JsonArray coupons = coupons(req.state, "bindingUser", String.valueOf(req.userId()), DESK_COUPON);
        vo.addProperty("isCoupon", coupons.size() > 0 ? 1 : 0);
        vo.add("list", coupons);
        vo.add("listCompany", payingCompanies(req, DESK_COUPON));
        return vo;
    }

    /** A day-desk order (date, stationId, count, payWay, payType, companyId) and its payment attempt: {orderId, payNumber, payStr}. */
    private Object deskPay(Req req) {
        JsonObject st = req.state.require("stations", "id", req.required("stationId"));
        long date = req.time("date");
        String day = day(date);
        int count = req.intParam("count", 1);
        long dayStart = Req.parseTime(day);
        if (dayStart + DAY <= System.currentTimeMillis()) {
            throw new Fail(1, "that day has passed");
        }
        if (count < 1 || count > deskLeft(req.state, st, day)) {
            throw new Fail(1, "only " + deskLeft(req.state, st, day) + " desks are free that day");
        }
        JsonObject company = null;
        if (req.intParam("payType", 1) == 2) {
            company = req.state.require("companies", "id", req.required("companyId"));
            JsonObject m = CompanyHandler.member(req.state, company, req.userId());
            if (m == null || m.get("accountAuth").getAsInt() != 1) {
                throw new Fail(1, "you may not book for " + UserHandler.text(company, "name"));
            }
        }
        List<JsonObject> coupons = pickCoupons(req, "couponCodes", DESK_COUPON, company);
        JsonObject o = Orders.create(req.state, "deskOrders", req.userId());
        JsonObject vo = stationVo(req, st, date);
        for (String f : new String[]{"img", "workstageName", "workstageAddress", "floor", "openTime", "closeTime", "manager", "mobile",
                "isWifi", "isReproTyp", "isCoupon", "isMeetingRoom", "isActivity", "isCoffeeHouse", "isSelfSupermarket",
                "isPurifiedWater", "isRelaxZone", "isPhoneBooth", "price"}) {
            if (vo.has(f)) {
                o.add(f, vo.get(f));
            }
        }
        BigDecimal total = st.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count));
        BigDecimal discount = useCoupons(o, coupons, total);
        BigDecimal due = total.subtract(discount);
        JsonObject user = req.user();
        o.add("stationId", st.get("id"));
        o.addProperty("day", day);
        o.addProperty("from", dayStart);
        o.addProperty("to", dayStart + DAY);
        o.addProperty("count", count);
        o.addProperty("code", String.format("D%06d", o.get("id").getAsInt()));
        o.addProperty("totalAmount", total);
        o.addProperty("payAmount", due);
        o.addProperty("dueAmount", due);
        o.addProperty("couponAmount", discount);
        o.addProperty("payWay", req.intParam("payWay", 0));
        o.addProperty("payType", req.intParam("payType", 1));
        o.addProperty("payStatus", 0);
        o.addProperty("companyId", company == null ? 0 : company.get("id").getAsInt());
        o.addProperty("companyName", company == null ? "" : UserHandler.text(company, "name"));
        o.add("userName", user.get("realname"));
        o.add("userPhone", user.get("mobile"));
        o.add("couponsVos", new JsonArray());
        o.addProperty("orderStatus", due.signum() == 0 ? 2 : 1);
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        JsonObject r = due.signum() == 0 ? new JsonObject() : payReply(Orders.pay(req.state, o, req.intParam("payWay", 0), due, 0));
        r.add("orderId", o.get("id"));
        return r;
    }

    private static JsonObject payReply(JsonObject payment) {
        JsonObject r = new JsonObject();
        r.add("payNumber", payment.get("payNumber"));
        r.addProperty("payStr", Orders.payStr(payment));
        return r;
    }
}
