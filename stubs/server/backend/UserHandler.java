package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Session and user: passport/formlogin, user/ucenter (GET, POST), user/uhome. Users are the seed's
 * "users" (UserVo fields plus "password").
 */
public class UserHandler implements Handler {
    /** Profile fields that POST user/ucenter sets when sent. */
    private static final List<String> EDITABLE = Arrays.asList(
            "headImage", "backgroundImg", "realname", "nickname", "email", "faceImg", "sex", "constellation");
    /** Fields nobody but the user sees (the mobile goes out: the app masks it where a person has no real name). */
    private static final List<String> PRIVATE = Arrays.asList(
            "password", "token", "username", "nationalCode", "hasPassowrd", "email", "idCard", "idCardType", "cardNumber", "faceImg", "zhimaStatus");
    private static final int TAG_INTEREST = 3;
    private static final int TAG_SKILL = 4;

    @Override
    public void register(BackendServer s) {
        s.post("passport/formlogin", false, this::login);
        s.get("user/ucenter", true, req -> self(req.state, req.user(), req.cookies.get("xy_wuid")));
        s.post("user/ucenter", true, this::updateProfile);
        s.get("user/uhome", true, this::home);
    }

    /** mobile + password (+ nationalCode, "86" if none) -> LoginRespVo{userId, complete, token}, cookie xy_wuid. */
    private Object login(Req req) {
        String mobile = req.required("mobile");
        String password = req.required("password");
        String nationalCode = req.param("nationalCode", "86").replace("+", "");
        JsonObject user = null;
        for (JsonElement e : req.state.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (mobile.equals(text(u, "mobile")) && nationalCode.equals(text(u, "nationalCode").isEmpty() ? "86" : text(u, "nationalCode"))) {
                user = u;
            }
        }
        if (user == null || !password.equals(text(user, "password"))) {
            throw new Fail(1, "wrong mobile or password");
        }
        return session(req.state, user);
    }

    /** A new session of the user: LoginRespVo{userId, complete, token} and the xy_wuid cookie. */
    static Reply session(State state, JsonObject user) {
        int id = user.get("id").getAsInt();
        String token = state.newSession(id);
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", id);
        vo.addProperty("complete", user.has("complete") ? user.get("complete").getAsInt() : 0);
        vo.addProperty("token", token);
        return Reply.ok(vo).header("Set-Cookie", "xy_wuid=" + token + "; Path=/");
    }

    /** Any subset of the profile; lists are replaced as the edit flags say. Answers the updated UserVo. */
    Object updateProfile(Req req) {
        JsonObject user = req.user();
        JsonObject fields = new JsonObject();
        for (String field : EDITABLE) {
            if (req.has(field) && user.has(field) && user.get(field).isJsonPrimitive() && user.get(field).getAsJsonPrimitive().isNumber()) {
                fields.addProperty(field, req.intParam(field, 0));
            } else if (req.has(field)) {
                fields.addProperty(field, req.param(field));
            }
        }
        int own = req.intParam("editTagType", 0);
        int system = req.intParam("editSystemTagType", 0);
        fields.entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        if ("1".equals(req.param("editUniversity"))) {
            user.add("userUniversities", req.indexed("userUniversities"));
        }
        if ("1".equals(req.param("editHomeTown"))) {
            user.add("userHometowns", req.indexed("userHometowns"));
        }
        // editTagType: 1 own interest tags, 2 own skill tags, 3 both; editSystemTagType the same for catalogue tags.
        if (own == 1 || own == 3) {
            user.add("selfInterestTags", ownTags(req, "selfInterestTags", TAG_INTEREST));
        }
        if (own == 2 || own == 3) {
            user.add("selfSkillTags", ownTags(req, "selfSkillTags", TAG_SKILL));
        }
        if (system == 1 || system == 3) {
            user.add("interestTags", catalogueTags(req, "interestTags"));
        }
        if (system == 2 || system == 3) {
            user.add("skillTags", catalogueTags(req, "skillTags"));
        }
        return self(req.state, user, req.cookies.get("xy_wuid"));
    }

    private Object home(Req req) {
        JsonObject user = req.state.find("users", "id", req.required("userId"));
        if (user == null) {
            throw new Fail(1, "no such user");
        }
        return publicUser(req.state, user);
    }

    private static JsonArray ownTags(Req req, String prefix, int type) {
        JsonArray tags = req.indexed(prefix);
        for (JsonElement e : tags) {
            e.getAsJsonObject().addProperty("type", type);
            e.getAsJsonObject().addProperty("custom", 1);
        }
        return tags;
    }

    /** The seed's "tags" ({id, tagName, type}) picked by prefix[i].id. */
    private static JsonArray catalogueTags(Req req, String prefix) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : req.indexed(prefix)) {
            JsonObject tag = req.state.find("tags", "id", text(e.getAsJsonObject(), "id"));
            if (tag != null) {
                tags.add(tag.deepCopy());
            }
        }
        return tags;
    }

    /** The logged-in user's own UserVo (no password; token = the session). */
    public static JsonObject self(State state, JsonObject user, String token) {
        JsonObject vo = withUrls(state, user);
        vo.remove("password");
        vo.addProperty("token", token);
        return vo;
    }

    /** Another user's public UserVo. Other parts use it for member lists and the like. */
    public static JsonObject publicUser(State state, JsonObject user) {
        JsonObject vo = withUrls(state, user);
        for (String field : PRIVATE) {
            vo.remove(field);
        }
        return vo;
    }

    private static final String[] SEXES = {"", "Male", "Female"};
    private static final String[] CONSTELLATIONS = {"", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    /** The stored user with its image URLs and the names of its sex and constellation (strSex, strConstellation). */
    private static JsonObject withUrls(State state, JsonObject user) {
        JsonObject vo = user.deepCopy();
        int sex = user.has("sex") ? user.get("sex").getAsInt() : 0;
        int constellation = user.has("constellation") ? user.get("constellation").getAsInt() : 0;
        vo.addProperty("strSex", sex > 0 && sex < SEXES.length ? Texts.t(SEXES[sex]) : "");
        vo.addProperty("strConstellation", constellation > 0 && constellation < CONSTELLATIONS.length ? Texts.t(CONSTELLATIONS[constellation]) : "");
        vo.addProperty("headImageUrl", imageUrl(state, text(user, "headImage")));
        vo.addProperty("backgroundImgUrl", imageUrl(state, text(user, "backgroundImg")));
        return vo;
    }

    /** An image key as a URL ("" for none; a full URL stays as it is). */
    public static String imageUrl(State state, String key) {
        if (key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return state.imgUrl() + key;
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
