package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Doors, cabinets and the workstage map. Seed "doors" {id, workstageId, name, mac (the lock's
 * 9-byte id in 18 hex digits, as the app reads it), mileviaKey, qrCode (the "$$$MJ..." code on
 * the door), did, pid}, "doorPermissions" {mobile, doorId, startDate, stopDate ("yyyy-MM-dd")},
 * "cabinetPermissions" (BluetoothCupboardPermissionsVo of a phone). Every opening, by QR code,
 * remotely or uploaded from the phone's Bluetooth log, lands in "doorLogs" {userId, mobile,
 * deviceCode, openType (4 Bluetooth, 2 scan, 3 remote), openStatus (0 opened, 1 refused, as the
 * app logs them), openResult, openTimeLong}. The entrance pass of a workstage ("doorPasses"
 * {code, userId, workstageId, expires}) is shown as a QR code of its code, grey once expired.
 */
public class DoorHandler implements Handler {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long PASS_MILLIS = 60L * 1000;
    private static final long DAY = 24L * 3600 * 1000;

    @Override
    public void register(BackendServer s) {
        s.get("door/offlinePermissions", true, this::offlinePermissions);
        s.get("door/scanOpen", true, req -> {
            String code = req.required("code");
            return open(req, req.state.find("doors", "qrCode", code), code, 2);
        });
        s.get("door/open", true, req -> {
            JsonObject door = null;
            for (JsonObject d : req.state.filter("doors", "did", req.required("did"))) {
                if (req.param("pid", "").equals(UserHandler.text(d, "pid"))) {
                    door = d;
                }
            }
            return open(req, door, req.required("did") + ":" + req.param("opr", ""), 3);
        });
        s.post("door/uploadLogs", true, req -> {
            int count = 0;
            for (JsonElement e : JsonParser.parseString(req.required("logs")).getAsJsonArray()) {
                JsonObject log = e.getAsJsonObject();
                log.addProperty("userId", req.userId());
                req.state.list("doorLogs").add(log);
                count++;
            }
            return count;
        });
        s.get("activity/checkEntrance", true, this::checkEntrance);
        s.get("qrcode/scHikvisionQrCode", true, this::pass);
        s.get("qrcode/show", false, this::passImage);
        s.get("cabinet/cabinetAuth", true, req -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject c : req.state.filter("cabinetPermissions", "phone", req.required("phone"))) {
                if (c.get("startDate").getAsLong() <= now && now <= c.get("stopDate").getAsLong()) {
                    JsonObject vo = c.deepCopy();
                    vo.remove("phone");
                    out.add(vo);
                }
            }
            return out;
        });
        s.get("map/workStageMap", false, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.state.list("workstages")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject item = Orders.pick(w, "latitude", "longitude");
                item.add("workStageId", w.get("id"));
                item.add("workStageName", w.get("stageName"));
                item.addProperty("placeNum", req.state.filter("places", "workstageId", w.get("id").getAsInt()).size());
                out.add(item);
            }
            return out;
        });
        s.get("leasePlace/placeListByWorkStageId", false, req -> {
            JsonObject w = req.state.require("workstages", "id", req.required("workStageId"));
            JsonArray out = new JsonArray();
            for (JsonObject p : req.state.filter("places", "workstageId", w.get("id").getAsInt())) {
                JsonObject vo = Orders.pick(p, "id", "name", "price");
                vo.addProperty("img", UserHandler.imageUrl(req.state, UserHandler.text(p, "img")));
                vo.add("address", w.get("address"));
                out.add(vo);
            }
            return out;
        });
    }

    /**
     * The caller's doors valid today, page (from 0) of size: BluetoothVo{version, permissions}, the
     * dates as the app reads them ("yyyy-MM-dd HH:mm:ss", the whole of both days).
     */
    private Object offlinePermissions(Req req) {
        String mobile = ownMobile(req, req.required("mobile"));
        List<JsonObject> valid = validPermissions(req.state, mobile);
        long from = (long) req.intParam("page", 0) * req.intParam("size", Integer.MAX_VALUE);
        JsonArray permissions = new JsonArray();
        StringBuilder version = new StringBuilder();
        for (int i = 0; i < valid.size(); i++) {
            JsonObject p = valid.get(i);
            JsonObject door = req.state.require("doors", "id", p.get("doorId").getAsInt());
            version.append(door.get("id").getAsInt()).append(UserHandler.text(p, "stopDate"));
            if (i >= from && permissions.size() < req.intParam("size", Integer.MAX_VALUE)) {
                JsonObject vo = Orders.pick(door, "mac", "mileviaKey", "name");
                vo.addProperty("startDate", UserHandler.text(p, "startDate") + " 00:00:00");
                vo.addProperty("stopDate", UserHandler.text(p, "stopDate") + " 23:59:59");
                permissions.add(vo);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", Integer.toHexString(version.toString().hashCode()));
        o.add("permissions", permissions);
        return o;
    }

    /** A mobile the caller asks about must be their own. */
    private static String ownMobile(Req req, String mobile) {
        if (!mobile.equals(UserHandler.text(req.user(), "mobile"))) {
            throw new Fail(1, "not your mobile number");
        }
        return mobile;
    }

    /** The permissions of the mobile whose dates include today. */
    private static List<JsonObject> validPermissions(State state, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject p : state.filter("doorPermissions", "mobile", mobile)) {
            if (Req.parseTime(UserHandler.text(p, "startDate")) <= now && now < Req.parseTime(UserHandler.text(p, "stopDate")) + DAY) {
                out.add(p);
            }
        }
        return out;
    }

    /** Opens the door if the caller may, logging the attempt either way. */
    private static Object open(Req req, JsonObject door, String deviceCode, int openType) {
        String mobile = UserHandler.text(req.user(), "mobile");
        boolean allowed = false;
        if (door != null) {
            for (JsonObject p : validPermissions(req.state, mobile)) {
                allowed |= p.get("doorId").getAsInt() == door.get("id").getAsInt();
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", req.userId());
        log.addProperty("mobile", mobile);
        log.addProperty("deviceCode", door == null ? deviceCode : UserHandler.text(door, "qrCode"));
        log.addProperty("openType", openType);
        log.addProperty("openStatus", allowed ? 0 : 1);
        log.addProperty("openResult", door == null ? "unknown door" : allowed ? "opened" : "no permission");
        log.addProperty("openTimeLong", System.currentTimeMillis());
        req.state.list("doorLogs").add(log);
        if (!allowed) {
            throw new Fail(1, UserHandler.text(log, "openResult"));
        }
        return UserHandler.text(door, "name");
    }

    /**
     * The caller's ticket of the activity: code 2 with the activity's name on the first entrance,
     * code 1 with the name after that, code 1 without a name when they hold no valid ticket;
     * retCode 1 before the activity opens (an hour before it starts).
     */
    private Object checkEntrance(Req req) {
        JsonObject activity = req.state.require("activities", "id", req.required("activityId"));
        if (System.currentTimeMillis() < activity.get("startTime").getAsLong() - 3600L * 1000) {
            throw new Fail(1, "the activity has not started");
        }
        JsonObject ticket = null;
        for (JsonObject o : req.state.filter("activityOrders", "activityId", activity.get("id").getAsInt())) {
            if (o.get("userId").getAsInt() == req.userId() && o.get("status").getAsInt() == 1 && o.get("isPay").getAsInt() != 2) {
                ticket = o;
            }
        }
        JsonObject r = new JsonObject();
        if (ticket == null) {
            r.addProperty("code", 1);
            r.addProperty("name", "");
        } else {
            r.addProperty("code", ticket.has("enteredAt") ? 1 : 2);
            r.add("name", activity.get("name"));
            ticket.addProperty("enteredAt", System.currentTimeMillis());
        }
        return r;
    }

    /** A fresh entrance pass of the workstage for a caller with a door there: {qrCodeUrl}. */
    private Object pass(Req req) {
        JsonObject w = req.state.require("workstages", "id", req.required("workstageId"));
        boolean allowed = false;
        for (JsonObject p : validPermissions(req.state, UserHandler.text(req.user(), "mobile"))) {
            JsonObject door = req.state.require("doors", "id", p.get("doorId").getAsInt());
            allowed |= door.get("workstageId").getAsInt() == w.get("id").getAsInt();
        }
        if (!allowed) {
            throw new Fail(1, "you have no door at " + UserHandler.text(w, "stageName"));
        }
        JsonObject pass = new JsonObject();
        pass.addProperty("code", String.format("%08d", RANDOM.nextInt(100000000)));
        pass.addProperty("userId", req.userId());
        pass.add("workstageId", w.get("id"));
        pass.addProperty("expires", System.currentTimeMillis() + PASS_MILLIS);
        req.state.list("doorPasses").add(pass);
        JsonObject r = new JsonObject();
        r.addProperty("qrCodeUrl", req.state.baseUrl() + "qrcode/show?code=" + UserHandler.text(pass, "code"));
        return r;
    }

    /** A PNG showing a live pass's code as text (no QR encoder on the JDK). */
    private Object passImage(Req req) throws IOException {
        JsonObject pass = req.state.require("doorPasses", "code", req.required("code"));
        boolean live = pass.get("expires").getAsLong() > System.currentTimeMillis();
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(UserHandler.text(pass, "code"), BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, !code.get(x, y) ? Color.WHITE.getRGB() : live ? Color.BLACK.getRGB() : Color.GRAY.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }
}
