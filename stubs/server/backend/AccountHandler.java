package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import javax.imageio.ImageIO;

/**
 * The account beside UserHandler: SMS login, codes (SMS and voice, printed on the server's
 * output and kept in "smsCodes" {mobile, nationalCode, code, checked}), captcha images
 * ("captchas" {mobile, text}), register, reset password, national codes, logout, and the user's
 * counters, tag catalogue, onboarding, push binding and loyalty points ("points" of the user).
 */
public class AccountHandler implements Handler {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MAX_TAG_LENGTH = 10;

    @Override
    public void register(BackendServer s) {
        s.post("passport/smslogin", false, req -> {
            JsonObject user = existing(req);
            useCode(req, req.required("smsCode"));
            return UserHandler.session(req.state, user);
        });
        s.post("passport/sendSmsCode", false, this::sendSmsCode);
        s.post("passport/sendVoiceCode", false, req -> {
            sendCode(req);
            return null;
        });
        s.post("passport/checkSmsCode", false, req -> {
            JsonObject code = code(req, req.required("smsCode"));
            code.addProperty("checked", true);
            return null;
        });
        s.post("passport/register", false, this::registerUser);
        s.post("passport/resetPassword", false, req -> {
            JsonObject user = existing(req);
            JsonObject checked = null;
            for (JsonObject c : req.state.filter("smsCodes", "mobile", req.required("mobile"))) {
                if (nationalCode(req).equals(UserHandler.text(c, "nationalCode")) && c.get("checked").getAsBoolean()) {
                    checked = c;
                }
            }
            if (checked == null) {
                throw new Fail(1, "verify the SMS code first");
            }
            user.addProperty("password", password(req));
            req.state.list("smsCodes").remove(checked);
            user.addProperty("hasPassowrd", 1);
            return null;
        });
        s.get("passport/nationalCode", false, this::nationalCodes);
        s.get("passport/logout", false, req -> {
            req.state.sessions.remove(req.cookies.get("xy_wuid"));
            return Reply.ok("logged out").header("Set-Cookie", "xy_wuid=; Path=/; Max-Age=0");
        });
        s.get("passport/captcha", false, this::captcha);
        s.get("user/userData", true, req -> {
            JsonObject o = new JsonObject();
            o.addProperty("couponCnt", req.state.filter("coupons", "bindingUser", req.userId()).size());
            return o;
        });
        // type 1 interests, 2 skills: the catalogue's tags of that type, then the user's own (types 3, 4).
        s.get("user/tag", true, req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : req.state.filter("tags", "type", req.required("type"))) {
                out.add(t);
            }
            String own = "1".equals(req.param("type")) ? "selfInterestTags" : "selfSkillTags";
            if (req.user().has(own)) {
                out.addAll(req.user().getAsJsonArray(own));
            }
            return out;
        });
        s.get("user/validSelfTag", true, this::validSelfTag);
        s.post("user/start", true, req -> {
            Object vo = new UserHandler().updateProfile(req);
            JsonObject user = req.user();
            user.addProperty("complete", 1);
            if (req.has("type")) {
                user.addProperty("type", req.intParam("type", 1));
            }
            ((JsonObject) vo).addProperty("complete", 1);
            return vo;
        });
        s.post("sns/binding", true, req -> {
            req.user().addProperty("regid", req.required("regid"));
            return null;
        });
        s.post("sns/unbinding", true, req -> {
            req.user().remove("regid");
            return null;
        });
        s.get("getMembersonPoint", true, this::points);
    }

    private static String nationalCode(Req req) {
        return req.param("nationalCode", "86").replace("+", "");
    }

    private static JsonObject user(Req req) {
        String mobile = req.required("mobile");
        for (JsonObject u : req.state.filter("users", "mobile", mobile)) {
            String code = UserHandler.text(u, "nationalCode");
            if (nationalCode(req).equals(code.isEmpty() ? "86" : code)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject existing(Req req) {
        JsonObject u = user(req);
        if (u == null) {
            throw new Fail(1, "this mobile number is not registered");
        }
        return u;
    }

    private static String password(Req req) {
        String p = req.required("password");
        if (p.length() < 6) {
            throw new Fail(1, "the password needs at least 6 characters");
        }
        return p;
    }

    /** type login / reset need an account, register needs none; a captcha, when sent, must match the last one shown. */
    private Object sendSmsCode(Req req) {
        String type = req.param("type", "login");
        if ("register".equals(type) && user(req) != null) {
            throw new Fail(1, "this mobile number is registered already");
        }
        if (!"register".equals(type)) {
            existing(req);
        }
        if (req.has("captcha") && !req.param("captcha").isEmpty()) {
            JsonObject c = req.state.find("captchas", "mobile", req.required("mobile"));
            if (c == null || !UserHandler.text(c, "text").equalsIgnoreCase(req.param("captcha"))) {
                throw new Fail(1, "wrong picture code");
            }
            req.state.list("captchas").remove(c);
        }
        sendCode(req);
        return null;
    }

    private static void sendCode(Req req) {
        String mobile = req.required("mobile");
        for (JsonObject old : req.state.filter("smsCodes", "mobile", mobile)) {
            if (nationalCode(req).equals(UserHandler.text(old, "nationalCode"))) {
                req.state.list("smsCodes").remove(old);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("mobile", mobile);
        c.addProperty("nationalCode", nationalCode(req));
        c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        c.addProperty("checked", false);
        req.state.list("smsCodes").add(c);
        System.out.println("code for +" + nationalCode(req) + " " + mobile + ": " + UserHandler.text(c, "code"));
    }

    private static JsonObject code(Req req, String code) {
        for (JsonObject c : req.state.filter("smsCodes", "mobile", req.required("mobile"))) {
            if (nationalCode(req).equals(UserHandler.text(c, "nationalCode")) && code.equals(UserHandler.text(c, "code"))) {
                return c;
            }
        }
        throw new Fail(1, "wrong SMS code");
    }

    private static void useCode(Req req, String code) {
        req.state.list("smsCodes").remove(code(req, code));
    }

    private Object registerUser(Req req) {
        if (user(req) != null) {
            throw new Fail(1, "this mobile number is registered already");
        }
        String password = password(req);
        useCode(req, req.required("smsCode"));
        JsonObject u = new JsonObject();
        u.addProperty("id", req.state.nextId("users"));
        u.addProperty("mobile", req.required("mobile"));
        u.addProperty("nationalCode", nationalCode(req));
        u.addProperty("password", password);
        u.addProperty("username", req.required("mobile"));
        for (String f : new String[]{"realname", "nickname", "email", "headImage", "backgroundImg", "summary"}) {
            u.addProperty(f, "");
        }
        for (String f : new String[]{"sex", "constellation", "enterType", "complete", "followCnt", "fansCnt"}) {
            u.addProperty(f, 0);
        }
        u.addProperty("type", 1);
        u.addProperty("member", false);
        u.addProperty("hasPassowrd", 1);
        for (String f : new String[]{"interestTags", "skillTags", "selfInterestTags", "selfSkillTags", "userUniversities",
                "userHometowns", "workstageIds", "workstageNames", "corpDuties"}) {
            u.add(f, new JsonArray());
        }
        req.state.list("users").add(u);
        return null;
    }

    /** [ChooseCountryVo{sorted, nationalCodeList}] grouped by the seed's "nationalCodes" sorted letter. */
    private Object nationalCodes(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.state.list("nationalCodes")) {
            JsonObject code = e.getAsJsonObject().deepCopy();
            code.addProperty("type", 0);
            JsonObject group = null;
            for (JsonElement g : out) {
                if (UserHandler.text(g.getAsJsonObject(), "sorted").equals(UserHandler.text(code, "sorted"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.add("sorted", code.get("sorted"));
                group.add("nationalCodeList", new JsonArray());
                out.add(group);
            }
            group.getAsJsonArray("nationalCodeList").add(code);
        }
        return out;
    }

    /** A PNG of four random characters, remembered for the mobile. */
    private Object captcha(Req req) throws IOException {
        String mobile = req.required("mobile");
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        JsonObject c = req.state.find("captchas", "mobile", mobile);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("mobile", mobile);
            req.state.list("captchas").add(c);
        }
        c.addProperty("text", text.toString());
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(0, 0, 100, 40);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 22, 28 + RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** A tag name the user may add: not empty, at most 10 characters, not one of theirs of that type already. */
    private Object validSelfTag(Req req) {
        String name = req.required("tagName").trim();
        int type = req.intParam("tagType", 0);
        if (name.isEmpty() || name.length() > MAX_TAG_LENGTH) {
            throw new Fail(1, "a tag has 1 to " + MAX_TAG_LENGTH + " characters");
        }
        JsonObject user = req.user();
        for (String list : new String[]{"selfInterestTags", "selfSkillTags", "interestTags", "skillTags"}) {
            for (JsonElement e : user.has(list) ? user.getAsJsonArray(list) : new JsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (name.equalsIgnoreCase(UserHandler.text(t, "tagName")) && type == t.get("type").getAsInt()) {
                    throw new Fail(1, "you have this tag already");
                }
            }
        }
        return name;
    }

    private Object points(Req req) {
        JsonObject user = req.user();
        JsonObject account = new JsonObject();
        account.addProperty("Balance", String.valueOf(user.has("points") ? user.get("points").getAsInt() : 0));
        account.addProperty("PointType", "STAR$");
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject summary = new JsonObject();
        summary.addProperty("MemberNo", "M" + user.get("id").getAsInt());
        summary.add("AccountSummaries", accounts);
        JsonArray summaries = new JsonArray();
        summaries.add(summary);
        JsonObject vo = new JsonObject();
        vo.addProperty("CustomerNumber", "C" + user.get("id").getAsInt());
        vo.addProperty("Message", "");
        vo.addProperty("ErrorCode", 0);
        vo.add("MembershipSummaries", summaries);
        return vo;
    }
}
