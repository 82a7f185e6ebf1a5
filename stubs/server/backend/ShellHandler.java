/*
 * Registers routes for news, workstages, app versions and notices, each reading or changing the
 * shared State lists through req.state. News and notices go out in the reverse of their stored
 * order. getLocationStages ranks workstages by squared distance, with the longitude difference
 * scaled by the cosine of the caller's latitude. getLatestVersion picks the highest versionId of
 * the requested type ("1" by default) and points updateUrl at the download route, which answers a
 * zip holding only a version.txt. noticeVo sets dealResult to the matching group or company
 * application's status plus one, or to 4 when none matches.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app shell's home and notice centre: news ("news" {id, title, image, userName, createTime,
 * content}), workstages near a place and by city, the latest version ("appVersions" {type,
 * versionId, ...}; its updateUrl is where this server serves its package), and the caller's notices ("notices" of userId: read 0/1, messageChannel 2
 * groups / 3 company claims / else company joins (sent as 4, the app's company-join kind), messageType 1 invitation / 2 join request /
 * else a message, postId the company or group, fromUserId the sender; english: a text that this server wrote, served in
 * the request's language, where a stored one is served as stored).
 */
public class ShellHandler implements Handler {

    @Override
    public void register(BackendServer s) {
        s.get("news/getNewsList", false, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : req.state.list("news")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject vo = Orders.pick(n, "title", "userName", "createTime");
                vo.addProperty("id", n.get("id").getAsString());
                vo.addProperty("image", UserHandler.imageUrl(req.state, UserHandler.text(n, "image")));
                vo.addProperty("detailsUrl", req.state.baseUrl() + "news/detail?id=" + n.get("id").getAsString());
                out.add(0, vo);
            }
            return req.page(out);
        });
        s.get("news/detail", false, req -> {
            JsonObject n = req.state.require("news", "id", req.required("id"));
            return Reply.html(UserHandler.text(n, "title"), "<p>" + Reply.esc(UserHandler.text(n, "userName")) + "</p><p>"
                    + Reply.esc(UserHandler.text(n, "content")) + "</p>");
        });
        s.get("workstage/getLocationStages", false, req -> {
            double lon = Double.parseDouble(req.required("longitude"));
            double lat = Double.parseDouble(req.required("latitude"));
            List<JsonObject> stages = stages(req);
            stages.sort((a, b) -> Double.compare(distance(a, lon, lat), distance(b, lon, lat)));
            JsonArray out = new JsonArray();
            stages.forEach(w -> out.add(stageVo(w)));
            return out;
        });
        s.get("workstage/getStageList", false, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.state.list("cities")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray result = new JsonArray();
                for (JsonObject w : stages(req)) {
                    if (UserHandler.text(w, "cityCode").equals(UserHandler.text(c, "cityCode"))) {
                        result.add(stageVo(w));
                    }
                }
                if (result.size() > 0) {
                    JsonObject vo = new JsonObject();
                    vo.add("cityId", c.get("cityCode"));
                    vo.add("cityName", c.get("cityName"));
                    vo.add("result", result);
                    out.add(vo);
                }
            }
            return out;
        });
        s.get("appVersion/getLatestVersion", false, req -> {
            JsonObject latest = null;
            for (JsonObject v : req.state.filter("appVersions", "type", req.param("type", "1"))) {
                latest = latest == null || v.get("versionId").getAsInt() > latest.get("versionId").getAsInt() ? v : latest;
            }
            if (latest == null) {
                return null;
            }
            JsonObject vo = latest.deepCopy();
            vo.remove("type");
            vo.addProperty("updateUrl", req.state.baseUrl() + "appVersion/download/" + latest.get("versionId").getAsString() + "/");
            return vo;
        });
        // A version's package, at its updateUrl + the app's file name (<schema><channel>.apk): a
        // zip that names the version and the file.
        s.get("appVersion/download/*", false, req -> {
            String[] path = req.tail.split("/", 2);
            JsonObject v = req.state.require("appVersions", "versionId", path[0]);
            if (path.length < 2 || !path[1].endsWith(".apk")) {
                throw new Fail(1, "no such file " + req.tail);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((UserHandler.text(v, "versionName") + " " + path[1] + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return Reply.bytes("application/vnd.android.package-archive", bytes.toByteArray());
        });
        s.get("sns/notice", true, req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> mine = req.state.filter("notices", "userId", req.userId());
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(noticeVo(req.state, mine.get(i)));
            }
            return out;
        });
        s.delete("sns/notice", true, req -> {
            JsonObject n = req.state.require("notices", "id", req.required("id"));
            if (n.get("userId").getAsInt() != req.userId()) {
                throw new Fail(1, "no such notice");
            }
            req.state.list("notices").remove(n);
            return null;
        });
        s.post("sns/notice/delAll", true, req -> {
            List<JsonObject> mine = req.state.filter("notices", "userId", req.userId());
            mine.forEach(n -> req.state.list("notices").remove(n));
            return mine.size();
        });
        s.get("sns/notice/unReadCount", true, req -> {
            int unread = 0;
            for (JsonObject n : req.state.filter("notices", "userId", req.userId())) {
                unread += n.get("read").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("noticeUnReadCount", unread);
            return o;
        });
    }

    /** The workstages, of cityId (a city code) when sent. */
    private static List<JsonObject> stages(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list("workstages")) {
            if (!req.has("cityId") || req.param("cityId").equals(UserHandler.text(e.getAsJsonObject(), "cityCode"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static double distance(JsonObject w, double lon, double lat) {
        double dLat = w.get("latitude").getAsDouble() - lat;
        double dLon = (w.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLon * dLon;
    }

    private static JsonObject stageVo(JsonObject w) {
        JsonObject vo = new JsonObject();
        vo.addProperty("workStageId", w.get("id").getAsString());
        vo.add("workStageName", w.get("stageName"));
        return vo;
    }

    /**
     * NoticeVo: userId is the sender of a join request (whom the company admits), noticeUserId the
     * recipient; dealResult of an invitation or join request follows its application (of a group
     * on channel 2, else of a company): 1 open, 2 accepted, 3 refused, 4 gone.
     */
    private static JsonObject noticeVo(State state, JsonObject n) {
        JsonObject vo = (n.has("english") ? Texts.field(n, "content") : n.deepCopy()).getAsJsonObject();
        vo.remove("english");
        vo.add("noticeUserId", n.get("userId"));
        vo.add("isRead", n.get("read"));
        vo.remove("read");
        int type = n.has("messageType") ? n.get("messageType").getAsInt() : 3;
        vo.addProperty("messageType", type);
        int channel = n.has("messageChannel") ? n.get("messageChannel").getAsInt() : 4;
        vo.addProperty("messageChannel", channel == 2 || channel == 3 ? channel : 4);
        vo.addProperty("createAt", n.has("createAt") ? n.get("createAt").getAsLong() : 0);
        JsonObject from = n.has("fromUserId") ? state.find("users", "id", n.get("fromUserId").getAsInt()) : null;
        if (from != null) {
            vo.add("userId", from.get("id"));
            vo.add("messageUser", UserHandler.publicUser(state, from));
        }
        if (type == 1 || type == 2) {
            int applicant = (type == 1 ? n : vo).get("userId").getAsInt();
            int deal = 4;
            boolean group = vo.get("messageChannel").getAsInt() == 2;
            for (JsonObject a : state.filter(group ? "groupApplies" : "companyApplies", group ? "groupId" : "companyId", UserHandler.text(n, "postId"))) {
                if (a.get("userId").getAsInt() == applicant && (type == 1 ? "invite" : "apply").equals(UserHandler.text(a, "way"))) {
                    deal = a.get("status").getAsInt() + 1;
                }
            }
            vo.addProperty("dealResult", deal);
        }
        return vo;
    }
}
