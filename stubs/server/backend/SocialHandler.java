/*
 * Registers feed, comment, like, follow, user-search and group routes that read and change the
 * shared State lists, identifying the caller through req.userId(). feed() orders posts pinned
 * first, then newest. It keeps posts in no group, in an open group or in the caller's group, then
 * filters them by type and infoType. postVo joins each kept post with its author, up to three
 * latest comments, likes, mentioned users, labels and group. resolve() closes groupApplies rows as
 * accepted or refused and adds the user on accept. Deleting a post or comment also removes its
 * comments or direct replies.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The feed, groups and people. Seed "posts" {id, userId, title, content, infoType, imgUrls (keys,
 * comma-joined), groupId (0: none), top, createAt (millis), userIds (mentioned), salaryType,
 * budget, budgetUnit, postCompanyId, postCompanyName, labelIds}, "postComments" {id, postId,
 * userId, content, replyId, replyToUserId, createAt}, "postLikes" {targetId, likeType (1 a post,
 * 2 a comment), userId}, "follows" {userId, followedUserId}, "groups" {id, groupName, groupImage,
 * groupSummary, groupType (1 official, 2 users'), isVisible (1 closed: join by application, 3 open:
 * followed by fans), status (1 live, 2 dismissed)}, "groupMembers" {groupId, userId, identity (1
 * owner, 2 manager, 3 member or fan)}, "groupApplies" {id, groupId, userId, way "apply"|"invite",
 * status 0 open / 1 accepted / 2 refused}. GroupVo.isManager: 1 owner or manager, 2 member, 3 not
 * in the group. Feed administrators (a user's manager "sns") pin posts and delete any post or
 * comment. Official accounts (users of type 3) list in "operatorIds" the users who post as them.
 * Dates of FeedVo and comments go out as ISO 8601 (the app reads them as Date).
 */
public class SocialHandler implements Handler {
    private static final String[] CONSTELLATIONS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    @Override
    public void register(BackendServer s) {
        s.get("sns/news", true, this::feed);
        s.post("sns/news", true, this::post);
        s.delete("sns/news", true, req -> {
            JsonObject p = post(req, req.required("id"));
            mayEdit(req, p);
            req.state.list("posts").remove(p);
            for (JsonObject c : req.state.filter("postComments", "postId", p.get("id").getAsInt())) {
                req.state.list("postComments").remove(c);
            }
            return null;
        });
        s.post("sns/news/top", true, req -> {
            JsonObject p = post(req, req.required("id"));
            if (!admin(req)) {
                throw new Fail(1, "only the feed's administrators pin posts");
            }
            p.addProperty("top", req.intParam("top", 0) == 1 ? 1 : 0);
            return null;
        });
        s.get("sns/news/group", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : sorted(req.state.filter("posts", "groupId", g.get("id").getAsInt()))) {
                out.add(postVo(req.state, p, req.userId()));
            }
            return req.page(out);
        });
        s.get("sns/news/*", true, req -> postVo(req.state, post(req, req.tail), req.userId()));
        s.post("sns/like/*", true, this::like);
        s.get("sns/comment", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : req.state.filter("postComments", "postId", req.required("postid"))) {
                out.add(0, replyVo(req.state, c, req.userId()));
            }
            return req.page(out);
        });
        s.post("sns/comment", true, this::comment);
        s.delete("sns/comment", true, req -> {
            JsonObject c = req.state.require("postComments", "id", req.required("id"));
            JsonObject p = post(req, c.get("postId").getAsString());
            if (c.get("userId").getAsInt() != req.userId() && p.get("userId").getAsInt() != req.userId() && !admin(req)) {
                throw new Fail(1, "you may not delete this comment");
            }
            req.state.list("postComments").remove(c);
            for (JsonObject reply : req.state.filter("postComments", "replyId", c.get("id").getAsInt())) {
                req.state.list("postComments").remove(reply);
            }
            return null;
        });
        s.get("sns/getMyOfficialList", true, req -> users(req, u -> u.get("type").getAsInt() == 3 && u.has("operatorIds")
                && u.getAsJsonArray("operatorIds").contains(new com.google.gson.JsonPrimitive(req.userId()))));
        s.get("sns/newReport", true, req -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : users(req, u -> u.get("enterType").getAsInt() > 0 && u.get("id").getAsInt() != req.userId()
                    && !follows(req.state, req.userId(), u.get("id").getAsInt()))) {
                if (out.size() < 10) {
                    out.add(u);
                }
            }
            return out;
        });
        s.get("user/follow", true, req -> follow(req, req.required("beFollowedUserId"), true));
        s.get("user/cancelFollow", true, req -> follow(req, req.required("cancelledUserId"), false));
        s.get("user/allEnterUsers", true, req -> req.page(users(req, u -> ofTypes(req, u) && u.get("enterType").getAsInt() > 0)));
        s.get("user/filterUser", true, req -> req.page(users(req, u -> ofTypes(req, u) && matches(req, u))));
        s.get("user/filterCondition", true, this::filterCondition);
        s.get("user/filterUserInGroupNew", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            // isInGroup 1: everyone in the group; 2 (the add-manager search): its plain members.
            int lowest = req.intParam("isInGroup", 1) == 2 ? 3 : 1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : users(req, u -> identity(req.state, g, u.get("id").getAsInt()) >= lowest && matches(req, u))) {
                u.addProperty("groupIdentity", identity(req.state, g, u.get("id").getAsInt()));
                out.add(u);
            }
            return req.page(out);
        });
        registerGroups(s);
    }

    private void registerGroups(BackendServer s) {
        s.get("sns/groupList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : req.state.list("groups")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                    out.add(groupVo(req.state, e.getAsJsonObject(), req.userId()));
                }
            }
            return req.page(out);
        });
        s.get("sns/myGroupList", true, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.state.filter("groupMembers", "userId", req.userId())) {
                JsonObject g = req.state.require("groups", "id", m.get("groupId").getAsInt());
                if (g.get("status").getAsInt() == 1) {
                    out.add(groupVo(req.state, g, req.userId()));
                }
            }
            return req.page(out);
        });
        s.get("sns/getPostGroupDetail", true, req -> groupVo(req.state, req.state.require("groups", "id", req.required("groupId")), req.userId()));
        s.get("sns/addPostGroup", true, req -> {
            JsonObject g = new JsonObject();
            g.addProperty("id", req.state.nextId("groups"));
            g.addProperty("groupName", req.required("groupName"));
            g.addProperty("groupImage", "");
            g.addProperty("groupSummary", "");
            g.addProperty("groupType", 2);
            g.addProperty("isVisible", req.intParam("isVisible", 1));
            g.addProperty("status", 1);
            g.addProperty("createBy", req.userId());
            req.state.list("groups").add(g);
            join(req.state, g, req.userId(), 1);
            addMembers(req, g, g.get("isVisible").getAsInt() == 3 ? 2 : 3);
            return groupVo(req.state, g, req.userId());
        });
        s.get("sns/updGroup", true, req -> {
            JsonObject g = group(req, req.required("id"));
            manager(req, g);
            for (String f : new String[]{"groupName", "groupImage", "groupSummary"}) {
                if (req.has(f)) {
                    g.addProperty(f, req.param(f));
                }
            }
            return groupVo(req.state, g, req.userId());
        });
        s.get("sns/delGroup", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            if (identity(req.state, g, req.userId()) != 1) {
                throw new Fail(1, "only the owner can dismiss the group");
            }
            g.addProperty("status", 2);
            return UserHandler.text(g, "groupName");
        });
        s.get("sns/quitGroupByMember", true, this::quit);
        s.get("sns/applyJoinGroupByMember", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            if (g.get("isVisible").getAsInt() != 1 || identity(req.state, g, req.userId()) > 0 || openApply(req.state, g, req.userId(), "apply") != null) {
                throw new Fail(1, "you cannot apply to this group");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", req.state.nextId("groupApplies"));
            a.add("groupId", g.get("id"));
            a.addProperty("userId", req.userId());
            a.addProperty("way", "apply");
            a.addProperty("status", 0);
            req.state.list("groupApplies").add(a);
            return null;
        });
        s.post("sns/followed", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            int me = identity(req.state, g, req.userId());
            if (g.get("isVisible").getAsInt() != 3) {
                throw new Fail(1, "this group is joined by application");
            }
            if (req.intParam("flag", 1) == 1 && me == 0) {
                join(req.state, g, req.userId(), 3);
            } else if (req.intParam("flag", 1) == 2 && me == 3) {
                req.state.list("groupMembers").remove(member(req.state, g, req.userId()));
            }
            return String.valueOf(req.intParam("flag", 1));
        });
        s.get("sns/getGroupMemberList", true, req -> members(req, identity -> true));
        s.get("sns/getGroupFansList", true, req -> members(req, identity -> identity == 3));
        s.get("sns/groupApplyMemberList", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            manager(req, g);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : req.state.filter("groupApplies", "groupId", g.get("id").getAsInt())) {
                if ("apply".equals(UserHandler.text(a, "way")) && a.get("status").getAsInt() == 0) {
                    out.add(userVo(req.state, req.state.require("users", "id", a.get("userId").getAsInt()), req.userId()));
                }
            }
            return req.page(out);
        });
        s.get("sns/addMemberListByMass", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            manager(req, g);
            if (g.get("isVisible").getAsInt() == 3) {
                addMembers(req, g, 2);
            } else {
                invite(req, g);
            }
            return null;
        });
        s.get("sns/addMemberByMass", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            manager(req, g);
            return resolve(req, g, req.intParam("memberId", 0), "apply");
        });
        s.get("sns/addMemberByUser", true, req -> resolve(req, group(req, req.required("groupId")), req.userId(), "invite"));
        s.get("sns/updMemberByGroupMass", true, req -> {
            JsonObject g = group(req, req.required("groupId"));
            manager(req, g);
            JsonObject m = member(req.state, g, req.required("acceptUserId"));
            if (m == null || m.get("identity").getAsInt() == 1) {
                throw new Fail(1, "this member's role cannot change");
            }
            switch (req.intParam("flag", 0)) {
                case 1: m.addProperty("identity", 2); break;
                case 2: m.addProperty("identity", 3); break;
                case 3: req.state.list("groupMembers").remove(m); break;
                default: throw new Fail(1, "bad parameter flag");
            }
            return null;
        });
    }

    // ---- people

    private interface Test {
        boolean test(JsonObject user);
    }

    /** Public UserVos of the users that pass, with beFollowed as the caller sees it. */
    private static List<JsonObject> users(Req req, Test test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list("users")) {
            if (test.test(e.getAsJsonObject())) {
                out.add(userVo(req.state, e.getAsJsonObject(), req.userId()));
            }
        }
        return out;
    }

    static JsonObject userVo(State state, JsonObject user, int viewer) {
        JsonObject vo = UserHandler.publicUser(state, user);
        vo.addProperty("beFollowed", follows(state, viewer, user.get("id").getAsInt()));
        return vo;
    }

    private static boolean follows(State state, int userId, int followed) {
        for (JsonObject f : state.filter("follows", "userId", userId)) {
            if (f.get("followedUserId").getAsInt() == followed) {
                return true;
            }
        }
        return false;
    }

    /** type: comma-joined user types to list (all when not sent). */
    private static boolean ofTypes(Req req, JsonObject u) {
        return !req.has("type") || Arrays.asList(req.param("type").split(",")).contains(u.get("type").getAsString());
    }

    /** realname (part of it), tag[i] (an interest or skill tag id), workstageId, constellation, sex. */
    private static boolean matches(Req req, JsonObject u) {
        String name = req.param("realname", "").toLowerCase();
        if (!UserHandler.text(u, "realname").toLowerCase().contains(name)) {
            return false;
        }
        for (int i = 0; req.has("tag[" + i + "]"); i++) {
            boolean has = false;
            for (String list : new String[]{"interestTags", "skillTags"}) {
                for (JsonElement t : u.getAsJsonArray(list)) {
                    has |= req.param("tag[" + i + "]").equals(t.getAsJsonObject().get("id").getAsString());
                }
            }
            if (!has) {
                return false;
            }
        }
        return (!req.has("workstageId") || u.getAsJsonArray("workstageIds").contains(new com.google.gson.JsonPrimitive(req.param("workstageId"))))
                && (!req.has("constellation") || req.param("constellation").equals(u.get("constellation").getAsString()))
                && (!req.has("sex") || req.param("sex").equals(u.get("sex").getAsString()));
    }

    private Object follow(Req req, String id, boolean on) {
        JsonObject other = req.state.require("users", "id", id);
        JsonObject me = req.user();
        if (other == me || follows(req.state, req.userId(), other.get("id").getAsInt()) == on) {
            throw new Fail(1, on ? "you follow this user already" : "you do not follow this user");
        }
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", req.userId());
            f.add("followedUserId", other.get("id"));
            req.state.list("follows").add(f);
        } else {
            for (JsonObject f : req.state.filter("follows", "userId", req.userId())) {
                if (f.get("followedUserId").getAsInt() == other.get("id").getAsInt()) {
                    req.state.list("follows").remove(f);
                }
            }
        }
        me.addProperty("followCnt", Math.max(0, me.get("followCnt").getAsInt() + (on ? 1 : -1)));
        other.addProperty("fansCnt", Math.max(0, other.get("fansCnt").getAsInt() + (on ? 1 : -1)));
        return null;
    }

    /** FilterVo: the catalogue's interest and skill tags, the workstages and the twelve constellations (ids from 1). */
    private Object filterCondition(Req req) {
        JsonObject vo = new JsonObject();
        vo.add("interestTags", items(req.state.filter("tags", "type", 1), "id", "tagName"));
        vo.add("skillTags", items(req.state.filter("tags", "type", 2), "id", "tagName"));
        List<JsonObject> stages = new ArrayList<>();
        req.state.list("workstages").forEach(e -> stages.add(e.getAsJsonObject()));
        vo.add("workstages", items(stages, "id", "stageName"));
        JsonArray constellations = new JsonArray();
        for (int i = 0; i < CONSTELLATIONS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("filterName", Texts.t(CONSTELLATIONS[i]));
            constellations.add(item);
        }
        vo.add("constellation", constellations);
        return vo;
    }

    private static JsonArray items(List<JsonObject> list, String id, String name) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject item = new JsonObject();
            item.add("id", o.get(id));
            item.add("filterName", o.get(name));
            out.add(item);
        }
        return out;
    }

    // ---- posts

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static JsonObject post(Req req, String id) {
        return req.state.require("posts", "id", id);
    }

    /** Pinned first, then newest first. */
    private static List<JsonObject> sorted(List<JsonObject> posts) {
        posts.sort((a, b) -> a.get("top").getAsInt() != b.get("top").getAsInt() ? b.get("top").getAsInt() - a.get("top").getAsInt()
                : Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        return posts;
    }

    /**
     * type 1 every post the caller may see (outside groups, or in open groups and the caller's),
     * 2 those of people the caller follows, 3 those related to the caller (theirs, mentioning,
     * commented or liked by them); infoType (when sent) the kind.
     */
    private Object feed(Req req) {
        int me = req.userId();
        String type = req.param("type", "1");
        List<JsonObject> all = new ArrayList<>();
        req.state.list("posts").forEach(e -> all.add(e.getAsJsonObject()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sorted(all)) {
            int author = p.get("userId").getAsInt();
            JsonObject g = req.state.find("groups", "id", p.get("groupId").getAsInt());
            boolean visible = g == null || g.get("isVisible").getAsInt() == 3 || identity(req.state, g, me) > 0;
            boolean related = author == me || p.getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(me));
            for (JsonObject c : req.state.filter("postComments", "postId", p.get("id").getAsInt())) {
                related |= c.get("userId").getAsInt() == me;
            }
            related |= liked(req.state, p.get("id").getAsInt(), 1, me);
            boolean wanted = "2".equals(type) ? follows(req.state, me, author) : !"3".equals(type) || related;
            if (visible && wanted && (!req.has("infoType") || req.param("infoType").equals(p.get("infoType").getAsString()))) {
                out.add(postVo(req.state, p, me));
            }
        }
        return req.page(out);
    }

    /** A new post (into groupId when sent: the caller must be in the group). Answers ShowCouponVo (no reward). */
    private Object post(Req req) {
        int groupId = req.intParam("groupId", 0);
        if (groupId != 0 && identity(req.state, group(req, String.valueOf(groupId)), req.userId()) == 0) {
            throw new Fail(1, "join the group to post in it");
        }
        if (req.param("content", "").trim().isEmpty() && req.param("imgUrls", req.param("imgUrl", "")).isEmpty()) {
            throw new Fail(1, "the post is empty");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", req.state.nextId("posts"));
        JsonObject author = req.state.require("users", "id", "1".equals(req.param("isOfficePost", "0")) ? req.required("userId") : String.valueOf(req.userId()));
        if (author.get("id").getAsInt() != req.userId() && !(author.has("operatorIds")
                && author.getAsJsonArray("operatorIds").contains(new com.google.gson.JsonPrimitive(req.userId())))) {
            throw new Fail(1, "only its operators post as an official account");
        }
        p.addProperty("userId", author.get("id").getAsInt());
        p.addProperty("title", req.param("title", ""));
        p.addProperty("content", req.param("content", ""));
        p.addProperty("infoType", req.intParam("infoType", 1));
        p.addProperty("imgUrls", req.param("imgUrls", req.param("imgUrl", "")));
        p.addProperty("groupId", groupId);
        p.addProperty("top", 0);
        p.addProperty("createAt", System.currentTimeMillis());
        JsonArray mentioned = new JsonArray();
        for (String id : req.param("userids", "").split(",")) {
            if (!id.trim().isEmpty() && req.state.find("users", "id", id.trim()) != null) {
                mentioned.add(Integer.parseInt(id.trim()));
            }
        }
        p.add("userIds", mentioned);
        JsonArray labels = new JsonArray();
        for (JsonElement l : req.indexed("postCompanyLabels")) {
            labels.add(l.getAsJsonObject().get("id"));
        }
        p.add("labelIds", labels);
        p.addProperty("salaryType", req.intParam("salaryType", 0));
        p.addProperty("budget", req.intParam("budget", 0));
        p.addProperty("budgetUnit", req.intParam("budgetUnit", 0));
        p.addProperty("postCompanyId", req.intParam("postCompanyId", 0));
        p.addProperty("postCompanyName", req.param("postCompanyName", ""));
        req.state.list("posts").add(p);
        JsonObject r = new JsonObject();
        r.add("id", p.get("id"));
        r.addProperty("isCouponShow", 0);
        return r;
    }

    /** A feed administrator: the user's manager is "sns" (UserVo.manager, as the app reads it). */
    private static boolean admin(Req req) {
        return "sns".equals(UserHandler.text(req.user(), "manager"));
    }

    /** The author, a manager of the post's group, or a feed administrator. */
    private static void mayEdit(Req req, JsonObject p) {
        JsonObject g = req.state.find("groups", "id", p.get("groupId").getAsInt());
        if (p.get("userId").getAsInt() != req.userId() && (g == null || !isManager(req.state, g, req.userId())) && !admin(req)) {
            throw new Fail(1, "you may not change this post");
        }
    }

    private static boolean liked(State state, int targetId, int likeType, int userId) {
        for (JsonObject l : state.filter("postLikes", "targetId", targetId)) {
            if (l.get("likeType").getAsInt() == likeType && l.get("userId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> likes(State state, int targetId, int likeType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : state.filter("postLikes", "targetId", targetId)) {
            if (l.get("likeType").getAsInt() == likeType) {
                out.add(l);
            }
        }
        return out;
    }

    /** sns/like/{id}/{isLike}: isLike 1 likes, else unlikes; likeType 1 a post, 2 a comment. */
    private Object like(Req req) {
        String[] parts = req.tail.split("/");
        if (parts.length != 2) {
            throw new Fail(1, "bad like path");
        }
        int likeType = req.intParam("likeType", 1);
        JsonObject target = req.state.require(likeType == 2 ? "postComments" : "posts", "id", parts[0]);
        int id = target.get("id").getAsInt();
        boolean on = "1".equals(parts[1]);
        if (liked(req.state, id, likeType, req.userId()) == on) {
            throw new Fail(1, on ? "liked already" : "not liked");
        }
        if (on) {
            JsonObject l = new JsonObject();
            l.addProperty("id", req.state.nextId("postLikes"));
            l.addProperty("targetId", id);
            l.addProperty("likeType", likeType);
            l.addProperty("userId", req.userId());
            req.state.list("postLikes").add(l);
        } else {
            for (JsonObject l : likes(req.state, id, likeType)) {
                if (l.get("userId").getAsInt() == req.userId()) {
                    req.state.list("postLikes").remove(l);
                }
            }
        }
        return null;
    }

    /** postId, content, userids (mentioned), replyId / replyToUserId / replyToUserName for a reply. Answers the new comment's id. */
    private Object comment(Req req) {
        JsonObject p = post(req, req.required("postId"));
        String content = req.required("content").trim();
        if (content.isEmpty()) {
            throw new Fail(1, "the comment is empty");
        }
        int replyId = req.intParam("replyId", 0);
        if (replyId != 0 && req.state.find("postComments", "id", replyId) == null) {
            throw new Fail(1, "the comment replied to is gone");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", req.state.nextId("postComments"));
        c.add("postId", p.get("id"));
        c.addProperty("userId", req.userId());
        c.addProperty("content", content);
        c.addProperty("replyId", replyId);
        c.addProperty("replyToUserId", req.intParam("replyToUserId", 0));
        c.addProperty("userids", req.param("userids", ""));
        c.addProperty("createAt", System.currentTimeMillis());
        req.state.list("postComments").add(c);
        return c.get("id").getAsString();
    }

    private static JsonObject replyVo(State state, JsonObject c, int viewer) {
        JsonObject u = state.require("users", "id", c.get("userId").getAsInt());
        JsonObject vo = Orders.pick(c, "id", "postId", "replyId", "content", "userId");
        vo.addProperty("createAt", iso(c.get("createAt").getAsLong()));
        vo.addProperty("replyCnt", state.filter("postComments", "replyId", c.get("id").getAsInt()).size());
        vo.add("replyUser", userVo(state, u, viewer));
        vo.add("realName", u.get("realname"));
        vo.addProperty("likedCnt", likes(state, c.get("id").getAsInt(), 2).size());
        vo.addProperty("isLiked", liked(state, c.get("id").getAsInt(), 2, viewer) ? 1 : 0);
        return vo;
    }

    /** FeedVo of the post as the viewer sees it. */
    static JsonObject postVo(State state, JsonObject p, int viewer) {
        int id = p.get("id").getAsInt();
        JsonObject vo = Orders.pick(p, "id", "userId", "title", "content", "infoType", "top", "groupId", "salaryType", "budget",
                "budgetUnit", "postCompanyId", "postCompanyName");
        vo.addProperty("status", 1);
        vo.addProperty("postType", 1);
        vo.addProperty("type", 1);
        vo.add("createBy", p.get("userId"));
        vo.add("updateBy", p.get("userId"));
        vo.addProperty("createAt", iso(p.get("createAt").getAsLong()));
        vo.add("updateAt", vo.get("createAt"));
        vo.add("postUser", userVo(state, state.require("users", "id", p.get("userId").getAsInt()), viewer));
        vo.addProperty("flag", p.get("userId").getAsInt() == viewer ? 1 : 2);
        JsonArray urls = new JsonArray();
        for (String key : UserHandler.text(p, "imgUrls").split(",")) {
            if (!key.isEmpty()) {
                urls.add(UserHandler.imageUrl(state, key));
            }
        }
        vo.add("imgUrlList", urls);
        vo.addProperty("imgUrl", urls.size() == 0 ? "" : urls.get(0).getAsString());
        StringBuilder joined = new StringBuilder();
        urls.forEach(u -> joined.append(joined.length() == 0 ? "" : ",").append(u.getAsString()));
        vo.addProperty("imgUrls", joined.toString());
        vo.addProperty("imgInfo", "");
        List<JsonObject> comments = state.filter("postComments", "postId", id);
        vo.addProperty("replyCnt", comments.size());
        JsonArray latest = new JsonArray();
        JsonArray top3 = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && latest.size() < 3; i--) {
            JsonObject reply = replyVo(state, comments.get(i), viewer);
            latest.add(reply);
            reply = reply.deepCopy();
            reply.add("createAt", comments.get(i).get("createAt"));
            top3.add(reply);
        }
        vo.add("postReplies", latest);
        vo.add("replytop3s", latest);
        // The list rows read replytop3: the same replies as a JSON string, dates in epoch ms.
        vo.addProperty("replytop3", top3.toString());
        JsonArray likers = new JsonArray();
        for (JsonObject l : likes(state, id, 1)) {
            JsonObject liked = new JsonObject();
            liked.add("id", l.get("id"));
            liked.addProperty("postId", id);
            liked.add("likedUser", userVo(state, state.require("users", "id", l.get("userId").getAsInt()), viewer));
            likers.add(liked);
        }
        vo.add("postLikeds", likers);
        vo.addProperty("likedCnt", likers.size());
        vo.addProperty("isLiked", liked(state, id, 1, viewer) ? 1 : 0);
        JsonArray mentioned = new JsonArray();
        for (JsonElement u : p.getAsJsonArray("userIds")) {
            JsonObject user = state.find("users", "id", u.getAsInt());
            if (user != null) {
                mentioned.add(userVo(state, user, viewer));
            }
        }
        vo.add("useIds", mentioned);
        JsonArray labels = new JsonArray();
        for (JsonElement l : p.getAsJsonArray("labelIds")) {
            for (JsonElement type : state.list("companyTypes")) {
                for (JsonElement child : type.getAsJsonObject().getAsJsonArray("childCompayCategory")) {
                    if (child.getAsJsonObject().get("id").getAsInt() == l.getAsInt()) {
                        JsonObject label = new JsonObject();
                        label.add("id", l);
                        label.add("name", child.getAsJsonObject().get("categoryName"));
                        labels.add(label);
                    }
                }
            }
        }
        vo.add("postCompanyLabels", labels);
        JsonObject g = state.find("groups", "id", p.get("groupId").getAsInt());
        vo.addProperty("groupName", g == null ? "" : UserHandler.text(g, "groupName"));
        vo.addProperty("isGroupManager", g != null && isManager(state, g, viewer) ? 1 : 0);
        vo.addProperty("salaryTypeStr", "");
        vo.addProperty("budgetUnitStr", "");
        return vo;
    }

    // ---- groups

    /** A live group, else retCode 1. */
    private static JsonObject group(Req req, String id) {
        JsonObject g = req.state.require("groups", "id", id);
        if (g.get("status").getAsInt() != 1) {
            throw new Fail(1, "the group was dismissed");
        }
        return g;
    }

    private static JsonObject member(State state, JsonObject g, Object userId) {
        for (JsonObject m : state.filter("groupMembers", "groupId", g.get("id").getAsInt())) {
            if (m.get("userId").getAsString().equals(String.valueOf(userId))) {
                return m;
            }
        }
        return null;
    }

    /** The user's identity in the group (1 owner, 2 manager, 3 member), 0 if not in it. */
    private static int identity(State state, JsonObject g, int userId) {
        JsonObject m = member(state, g, userId);
        return m == null ? 0 : m.get("identity").getAsInt();
    }

    private static boolean isManager(State state, JsonObject g, int userId) {
        int identity = identity(state, g, userId);
        return identity == 1 || identity == 2;
    }

    private static void manager(Req req, JsonObject g) {
        if (!isManager(req.state, g, req.userId())) {
            throw new Fail(1, "you do not manage this group");
        }
    }

    private static JsonObject join(State state, JsonObject g, int userId, int identity) {
        JsonObject m = new JsonObject();
        m.add("groupId", g.get("id"));
        m.addProperty("userId", userId);
        m.addProperty("identity", identity);
        state.list("groupMembers").add(m);
        return m;
    }

    /**
     * memberIds (comma-joined) join the group with the identity: members of a closed group, managers
     * of an open one (a fan already in it is raised to manager).
     */
    private static void addMembers(Req req, JsonObject g, int identity) {
        for (String id : req.param("memberIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject u = req.state.require("users", "id", id.trim());
                JsonObject m = member(req.state, g, u.get("id").getAsInt());
                if (m == null) {
                    join(req.state, g, u.get("id").getAsInt(), identity);
                } else if (m.get("identity").getAsInt() > identity) {
                    m.addProperty("identity", identity);
                }
            }
        }
    }

    /**
     * memberIds (comma-joined) not yet in the group are invited: an open "invite" each and a group
     * notice (messageChannel 2, messageType 1) that sns/addMemberByUser answers; plain members named
     * become managers (the add-manager screen sends the same request).
     */
    private static void invite(Req req, JsonObject g) {
        for (String id : req.param("memberIds", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            int userId = req.state.require("users", "id", id.trim()).get("id").getAsInt();
            JsonObject m = member(req.state, g, userId);
            if (m != null && m.get("identity").getAsInt() > 2) {
                m.addProperty("identity", 2);
            }
            if (m != null || openApply(req.state, g, userId, "invite") != null) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", req.state.nextId("groupApplies"));
            a.add("groupId", g.get("id"));
            a.addProperty("userId", userId);
            a.addProperty("way", "invite");
            a.addProperty("status", 0);
            req.state.list("groupApplies").add(a);
            JsonObject n = new JsonObject();
            n.addProperty("id", req.state.nextId("notices"));
            n.addProperty("userId", userId);
            n.addProperty("fromUserId", req.userId());
            n.addProperty("messageChannel", 2);
            n.addProperty("messageType", 1);
            n.add("postId", g.get("id"));
            n.addProperty("content", UserHandler.text(req.user(), "realname") + " invited you to " + UserHandler.text(g, "groupName") + ".");
            n.addProperty("english", true);
            n.addProperty("read", 0);
            n.addProperty("createAt", System.currentTimeMillis());
            req.state.list("notices").add(n);
        }
    }

    private static JsonObject openApply(State state, JsonObject g, int userId, String way) {
        for (JsonObject a : state.filter("groupApplies", "groupId", g.get("id").getAsInt())) {
            if (a.get("userId").getAsInt() == userId && way.equals(UserHandler.text(a, "way")) && a.get("status").getAsInt() == 0) {
                return a;
            }
        }
        return null;
    }

    /** The open application ("apply") or invitation ("invite") of userId: flag 1 accepts (the user joins), else refuses. */
    private static Object resolve(Req req, JsonObject g, int userId, String way) {
        JsonObject a = openApply(req.state, g, userId, way);
        if (a == null) {
            throw new Fail(1, "no open " + way + " for this user");
        }
        boolean accept = req.intParam("flag", 0) == 1;
        a.addProperty("status", accept ? 1 : 2);
        if (accept && member(req.state, g, userId) == null) {
            join(req.state, g, userId, 3);
        }
        return null;
    }

    /** The caller leaves; the last manager of a group with other members must hand over first. */
    private Object quit(Req req) {
        JsonObject g = group(req, req.required("groupId"));
        JsonObject me = member(req.state, g, req.userId());
        if (me == null || g.get("groupType").getAsInt() == 1) {
            throw new Fail(1, "you cannot leave this group");
        }
        List<JsonObject> members = req.state.filter("groupMembers", "groupId", g.get("id").getAsInt());
        JsonObject heir = null;
        for (JsonObject m : members) {
            if (m != me && m.get("identity").getAsInt() <= 2) {
                heir = m;
            }
        }
        if (me.get("identity").getAsInt() <= 2 && heir == null && members.size() > 1) {
            throw new Fail(1, "make another member a manager first");
        }
        req.state.list("groupMembers").remove(me);
        if (me.get("identity").getAsInt() == 1 && heir != null) {
            heir.addProperty("identity", 1);
        }
        if (members.size() == 1) {
            g.addProperty("status", 2);
        }
        return UserHandler.text(g, "groupName");
    }

    private interface Identities {
        boolean test(int identity);
    }

    private static Object members(Req req, Identities test) {
        JsonObject g = group(req, req.required("groupId"));
        List<JsonObject> out = new ArrayList<>();
        for (int identity = 1; identity <= 3; identity++) {
            for (JsonObject m : req.state.filter("groupMembers", "groupId", g.get("id").getAsInt())) {
                if (m.get("identity").getAsInt() == identity && test.test(identity)) {
                    JsonObject vo = userVo(req.state, req.state.require("users", "id", m.get("userId").getAsInt()), req.userId());
                    vo.addProperty("groupIdentity", identity);
                    out.add(vo);
                }
            }
        }
        return req.page(out);
    }

    /** GroupVo as the viewer sees it. */
    static JsonObject groupVo(State state, JsonObject g, int viewer) {
        JsonObject vo = Orders.pick(g, "id", "groupName", "groupSummary", "groupType", "isVisible", "status");
        vo.addProperty("groupImage", UserHandler.imageUrl(state, UserHandler.text(g, "groupImage")));
        int me = identity(state, g, viewer);
        vo.addProperty("isManager", me == 1 || me == 2 ? 1 : me == 3 ? 2 : 3);
        vo.addProperty("flag", me > 0 ? 1 : 0);
        vo.addProperty("isApply", g.get("isVisible").getAsInt() == 3 ? (me > 0 ? 1 : 0) : openApply(state, g, viewer, "apply") != null ? 1 : 0);
        List<JsonObject> members = state.filter("groupMembers", "groupId", g.get("id").getAsInt());
        vo.addProperty("memberCount", members.size());
        int managers = 0;
        JsonArray heads = new JsonArray();
        for (JsonObject m : members) {
            managers += m.get("identity").getAsInt() <= 2 ? 1 : 0;
            if (heads.size() < 5) {
                JsonObject u = userVo(state, state.require("users", "id", m.get("userId").getAsInt()), viewer);
                u.add("groupIdentity", m.get("identity"));
                heads.add(u);
            }
        }
        vo.addProperty("massCount", managers);
        vo.add("groupMemberList", heads);
        vo.addProperty("postCount", String.valueOf(state.filter("posts", "groupId", g.get("id").getAsInt()).size()));
        return vo;
    }
}
