package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Companies, their members, join requests and invitations, claims, and visitor appointments.
 * Seed: "companies" (CompanyVo fields), "companyMembers" {companyId, userId, isAdmin (1 the
 * admin), companyIdentity (0 manager, 1 member), accountAuth (1 may book for the company)},
 * "companyApplies" {id, companyId, userId, way "apply"|"invite", status 0 open / 1 accepted /
 * 2 refused}, "companyClaims", "companyTypes", "notices", "visits" (OrderVo: a guest's visit to
 * visitedUserId; status 1 waiting, 2 agreed, 3 refused; sendOrReceiveFlag "r" for the visited
 * user), "tourBookings" (VisitVo of userId). authenticateStatus: 0 none, 1 applied, 3 certified.
 */
public class CompanyHandler implements Handler {
    private static final List<String> UPDATABLE = Arrays.asList("name", "type", "typeIds", "userName", "phone", "email",
            "summary", "logo", "backgroundImage", "legalPerson", "creditCode", "identityCode", "address", "provinceCode",
            "provinceName", "city", "cityName", "licenseImage", "flag", "aliyunAccount");
    private static final String[] VISIT_STATUS = {"", "Waiting", "Agreed", "Refused"};

    @Override
    public void register(BackendServer s) {
        s.get("company/companyDetail/*", false, this::detail);
        s.get("company/companyList", true, req -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : req.state.filter("companyMembers", "userId", req.userId())) {
                out.add(companyVo(req.state, req.state.require("companies", "id", m.get("companyId").getAsInt()), m));
            }
            return out;
        });
        s.get("company/type", false, req -> req.state.list("companyTypes"));
        s.get("company/provinceCity", false, this::provinceCity);
        s.post("user/filterCompany", false, req -> {
            String name = req.param("companyName", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : req.state.list("companies")) {
                if (UserHandler.text(e.getAsJsonObject(), "name").toLowerCase().contains(name)) {
                    found.add(companyVo(req.state, e.getAsJsonObject(), null));
                }
            }
            return req.page(found);
        });
        s.post("company/companyCreate", true, this::create);
        s.post("company/companyUpdate", true, req -> {
            JsonObject c = company(req, req.required("id"));
            manager(req, c);
            for (String f : UPDATABLE) {
                if (req.has(f)) {
                    c.addProperty(f, req.param(f));
                }
            }
            return companyVo(req.state, c, member(req.state, c, req.userId()));
        });
        s.get("company/authenticationApply", true, req -> {
            JsonObject c = company(req, req.required("companyId"));
            admin(req, c);
            if (c.get("authenticateStatus").getAsInt() == 3) {
                throw new Fail(1, "the company is already certified");
            }
            c.addProperty("authenticateStatus", 1);
            c.addProperty("flag", req.intParam("flag", 0));
            c.addProperty("aliyunAccount", req.param("aliyunAccount", ""));
            return null;
        });
        s.get("company/claimApply", true, this::claim);
        s.get("company/companyUserList/*", true, req -> {
            JsonObject c = company(req, req.tail);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject m : req.state.filter("companyMembers", "companyId", c.get("id").getAsInt())) {
                users.add(memberVo(req.state, m));
            }
            return req.page(users);
        });
        s.get("company/updateCompanyUser", true, this::updateMember);
        s.get("company/quitCompany", true, req -> {
            JsonObject c = company(req, req.required("companyId"));
            JsonObject m = member(req.state, c, req.userId());
            if (m == null) {
                throw new Fail(1, "you are not a member of this company");
            }
            if (m.get("isAdmin").getAsInt() == 1) {
                throw new Fail(1, "the admin cannot leave the company");
            }
            req.state.list("companyMembers").remove(m);
            return null;
        });
        s.get("company/companyApplyList", true, req -> {
            JsonObject c = company(req, req.required("companyId"));
            manager(req, c);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject a : openApplies(req.state, c, "apply")) {
                users.add(UserHandler.publicUser(req.state, req.state.require("users", "id", a.get("userId").getAsInt())));
            }
            return req.page(users);
        });
        s.get("company/addCompanyUser", true, req -> {
            JsonObject c = company(req, req.required("companyId"));
            manager(req, c);
            return resolve(req, c, req.intParam("userId", 0), "apply");
        });
        s.get("company/addCompanyByUser", true, req -> resolve(req, company(req, req.required("companyId")), req.userId(), "invite"));
        s.get("company/applyJoinCompanyByUser", true, req -> {
            JsonObject c = company(req, req.required("companyId"));
            if (member(req.state, c, req.userId()) != null) {
                throw new Fail(1, "you are already a member");
            }
            for (JsonObject a : openApplies(req.state, c, "apply")) {
                if (a.get("userId").getAsInt() == req.userId()) {
                    throw new Fail(1, "you have applied already");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", req.state.nextId("companyApplies"));
            a.add("companyId", c.get("id"));
            a.addProperty("userId", req.userId());
            a.addProperty("way", "apply");
            a.addProperty("status", 0);
            req.state.list("companyApplies").add(a);
            return null;
        });
        s.get("company/addCompanyUserList", true, req -> {
            JsonObject c = company(req, req.required("companyId"));
            manager(req, c);
            for (String id : req.required("userIds").split(",")) {
                JsonObject u = req.state.require("users", "id", id.trim());
                if (member(req.state, c, u.get("id").getAsInt()) == null) {
                    addMember(req.state, c, u.get("id").getAsInt(), 0, 1);
                }
            }
            return null;
        });
        s.get("user/filterUserInCompany", true, this::filterUsers);
        s.get("sns/notice/read", true, req -> {
            markRead(req, req.required("noticeId"));
            return null;
        });
        s.get("workstageVisit/visitList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : req.state.list("visits")) {
                JsonObject v = e.getAsJsonObject();
                int me = req.userId();
                if (v.get("visitedUserId").getAsInt() == me || v.get("guestUserId").getAsInt() == me) {
                    JsonObject vo = v.deepCopy();
                    vo.addProperty("sendOrReceiveFlag", v.get("visitedUserId").getAsInt() == me ? "r" : "s");
                    vo.addProperty("strStatus", Texts.t(VISIT_STATUS[v.get("status").getAsInt()]));
                    out.add(vo);
                }
            }
            return req.page(out);
        });
        s.get("workstageVisit/agree", true, req -> answerVisit(req, 2));
        s.get("workstageVisit/refuse", true, req -> answerVisit(req, 3));
        s.get("workstageVisit/bookingVisitList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : req.state.filter("tourBookings", "userId", req.userId())) {
                JsonObject vo = b.deepCopy();
                vo.addProperty("strStatus", Texts.t(b.get("status").getAsInt() == 1 ? "Booked" : "Done"));
                out.add(vo);
            }
            return req.page(out);
        });
    }

    /**
     * UserCompanyVo of the company as the caller (if any) sees it (canApply 2: the caller's join
     * request is open; canClaim 2: the caller's claim is under review); noticeId marks that
     * notice read.
     */
    private Object detail(Req req) {
        JsonObject c = company(req, req.tail);
        if (req.has("noticeId") && req.user() != null) {
            markRead(req, req.param("noticeId"));
        }
        JsonObject me = req.user() == null ? null : member(req.state, c, req.userId());
        boolean applied = false;
        if (req.user() != null) {
            for (JsonObject a : openApplies(req.state, c, "apply")) {
                applied |= a.get("userId").getAsInt() == req.userId();
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("canApply", me != null ? 0 : applied ? 2 : 1);
        boolean claimed = false;
        if (req.user() != null) {
            for (JsonObject claim : req.state.filter("companyClaims", "companyId", c.get("id").getAsInt())) {
                claimed |= claim.get("userId").getAsInt() == req.userId() && claim.get("status").getAsInt() == 1;
            }
        }
        vo.addProperty("canClaim", admin(req.state, c) != null ? 0 : claimed ? 2 : 1);
        vo.addProperty("isAdmin", me != null && me.get("companyIdentity").getAsInt() == 0 ? 1 : 0);
        JsonArray heads = new JsonArray();
        int managers = 0;
        for (JsonObject m : req.state.filter("companyMembers", "companyId", c.get("id").getAsInt())) {
            heads.add(UserHandler.imageUrl(req.state, UserHandler.text(req.state.require("users", "id", m.get("userId").getAsInt()), "headImage")));
            managers += m.get("companyIdentity").getAsInt() == 0 ? 1 : 0;
        }
        vo.add("userHeadImages", heads);
        vo.addProperty("showAliYun", c.get("flag").getAsInt() == 1);
        vo.addProperty("companyManagerCnt", managers);
        vo.add("company", companyVo(req.state, c, me));
        return vo;
    }

    private Object create(Req req) {
        String name = req.required("name");
        if (req.state.find("companies", "name", name) != null) {
            throw new Fail(1, "a company of that name exists");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", req.state.nextId("companies"));
        for (String f : UPDATABLE) {
            c.addProperty(f, req.param(f, ""));
        }
        c.addProperty("flag", req.intParam("flag", 0));
        c.addProperty("companyChannel", req.intParam("companyChannel", 3));
        c.addProperty("authenticateStatus", 0);
        c.addProperty("isAuthenticate", 0);
        req.state.list("companies").add(c);
        JsonObject m = addMember(req.state, c, req.userId(), 1, 0);
        m.addProperty("isAdmin", 1);
        return companyVo(req.state, c, m);
    }

    private Object claim(Req req) {
        JsonObject c = company(req, req.required("companyId"));
        if (admin(req.state, c) != null) {
            throw new Fail(1, "the company has an admin already");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("id", req.state.nextId("companyClaims"));
        for (String f : new String[]{"userName", "identityCode", "mobile", "identityImage", "cardImage", "companyName", "department", "position", "claimChannel", "identityType"}) {
            claim.addProperty(f, req.param(f, ""));
        }
        claim.add("companyId", c.get("id"));
        claim.addProperty("userId", req.userId());
        claim.addProperty("status", 1);
        req.state.list("companyClaims").add(claim);
        return null;
    }

    /** flag 1 make manager, 2 unmake, 3 remove, 4 grant booking for the company, 5 revoke it. */
    private Object updateMember(Req req) {
        JsonObject c = company(req, req.required("companyId"));
        manager(req, c);
        JsonObject m = member(req.state, c, req.required("acceptUserId"));
        if (m == null) {
            throw new Fail(1, "not a member of this company");
        }
        int flag = req.intParam("flag", 0);
        if (m.get("isAdmin").getAsInt() == 1 && flag != 4 && flag != 5) {
            throw new Fail(1, "the admin's role cannot change");
        }
        switch (flag) {
            case 1: m.addProperty("companyIdentity", 0); break;
            case 2: m.addProperty("companyIdentity", 1); break;
            case 3: req.state.list("companyMembers").remove(m); break;
            case 4: m.addProperty("accountAuth", 1); break;
            case 5: m.addProperty("accountAuth", 0); break;
            default: throw new Fail(1, "bad parameter flag");
        }
        return null;
    }

    /** An open request ("apply") or invitation ("invite") of userId: flag 1 accepts (the user joins), 2 refuses. */
    private Object resolve(Req req, JsonObject c, int userId, String way) {
        for (JsonObject a : openApplies(req.state, c, way)) {
            if (a.get("userId").getAsInt() == userId) {
                int flag = req.intParam("flag", 0);
                if (flag != 1 && flag != 2) {
                    throw new Fail(1, "bad parameter flag");
                }
                a.addProperty("status", flag);
                if (flag == 1 && member(req.state, c, userId) == null) {
                    addMember(req.state, c, userId, 0, 1);
                }
                return null;
            }
        }
        throw new Fail(1, "no open " + way + " for this user");
    }

    private Object filterUsers(Req req) {
        List<String> ids = req.params("companyIds_is");
        boolean inCompany = req.intParam("isInCompany", 1) == 1;
        String name = req.param("realname", "").toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean in = false;
            for (String id : ids) {
                in |= member(req.state, req.state.find("companies", "id", id), u.get("id").getAsInt()) != null;
            }
            if (in == inCompany && UserHandler.text(u, "realname").toLowerCase().contains(name)) {
                out.add(UserHandler.publicUser(req.state, u));
            }
        }
        return req.page(out);
    }

    private Object answerVisit(Req req, int status) {
        JsonObject v = req.state.require("visits", "id", req.required("id"));
        if (v.get("visitedUserId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such visit");
        }
        if (v.get("status").getAsInt() != 1) {
            throw new Fail(1, "the visit was answered already");
        }
        v.addProperty("status", status);
        if (status == 2) {
            v.addProperty("visitCode", String.valueOf(100000 + v.get("id").getAsInt() * 7919 % 900000));
        }
        return Texts.t(VISIT_STATUS[status]);
    }

    private Object provinceCity(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.state.list("cities")) {
            JsonObject city = e.getAsJsonObject();
            JsonObject province = null;
            for (JsonElement p : out) {
                if (UserHandler.text(p.getAsJsonObject(), "provinceCode").equals(UserHandler.text(city, "provinceCode"))) {
                    province = p.getAsJsonObject();
                }
            }
            if (province == null) {
                province = new JsonObject();
                province.add("geoCode", city.get("provinceCode"));
                province.add("geoName", city.get("provinceName"));
                province.add("provinceCode", city.get("provinceCode"));
                province.add("provinceName", city.get("provinceName"));
                province.add("cities", new JsonArray());
                out.add(province);
            }
            JsonObject c = new JsonObject();
            c.add("geoCode", city.get("cityCode"));
            c.add("geoName", city.get("cityName"));
            province.getAsJsonArray("cities").add(c);
        }
        return out;
    }

    private static void markRead(Req req, String noticeId) {
        JsonObject n = req.state.require("notices", "id", noticeId);
        if (n.get("userId").getAsInt() != req.userId()) {
            throw new Fail(1, "no such notice");
        }
        n.addProperty("read", 1);
    }

    private static JsonObject company(Req req, String id) {
        return req.state.require("companies", "id", id);
    }

    static JsonObject member(State state, JsonObject company, Object userId) {
        if (company == null) {
            return null;
        }
        for (JsonObject m : state.filter("companyMembers", "companyId", company.get("id").getAsInt())) {
            if (m.get("userId").getAsString().equals(String.valueOf(userId))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject admin(State state, JsonObject company) {
        for (JsonObject m : state.filter("companyMembers", "companyId", company.get("id").getAsInt())) {
            if (m.get("isAdmin").getAsInt() == 1) {
                return m;
            }
        }
        return null;
    }

    /** The caller must be a manager of the company: retCode -3 otherwise. */
    private static void manager(Req req, JsonObject c) {
        JsonObject m = member(req.state, c, req.userId());
        if (m == null || m.get("companyIdentity").getAsInt() != 0) {
            throw new Fail(-3, "you are not a manager of this company");
        }
    }

    private static void admin(Req req, JsonObject c) {
        JsonObject m = member(req.state, c, req.userId());
        if (m == null || m.get("isAdmin").getAsInt() != 1) {
            throw new Fail(-3, "you are not the admin of this company");
        }
    }

    private static List<JsonObject> openApplies(State state, JsonObject c, String way) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : state.filter("companyApplies", "companyId", c.get("id").getAsInt())) {
            if (way.equals(UserHandler.text(a, "way")) && a.get("status").getAsInt() == 0) {
                out.add(a);
            }
        }
        return out;
    }

    private static JsonObject addMember(State state, JsonObject c, int userId, int accountAuth, int identity) {
        JsonObject m = new JsonObject();
        m.add("companyId", c.get("id"));
        m.addProperty("userId", userId);
        m.addProperty("isAdmin", 0);
        m.addProperty("companyIdentity", identity);
        m.addProperty("accountAuth", accountAuth);
        state.list("companyMembers").add(m);
        return m;
    }

    /** CompanyVo with the member count, companyId and the caller's accountAuth (see wireAccountAuth). */
    static JsonObject companyVo(State state, JsonObject c, JsonObject me) {
        JsonObject vo = c.deepCopy();
        vo.add("companyId", c.get("id"));
        vo.addProperty("userCnt", state.filter("companyMembers", "companyId", c.get("id").getAsInt()).size());
        vo.addProperty("accountAuth", wireAccountAuth(me));
        vo.addProperty("showAliYun", c.get("flag").getAsInt() == 1);
        vo.addProperty("logo", UserHandler.imageUrl(state, UserHandler.text(c, "logo")));
        return vo;
    }

    private static JsonObject memberVo(State state, JsonObject m) {
        JsonObject vo = UserHandler.publicUser(state, state.require("users", "id", m.get("userId").getAsInt()));
        vo.add("companyIdentity", m.get("companyIdentity"));
        vo.addProperty("accountAuth", wireAccountAuth(m));
        return vo;
    }

    /** The app reads accountAuth 0 as "may book for the company" and 1 as "may not". */
    private static int wireAccountAuth(JsonObject member) {
        return member != null && member.get("accountAuth").getAsInt() == 1 ? 0 : 1;
    }
}
