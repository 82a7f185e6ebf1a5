/*
 * Builds HTTP responses from a status, a content type, UTF-8 body bytes and an ordered header map
 * that header() fills and returns for chaining. envelope wraps data as {retCode, retMsg, data,
 * task}, and retMsg passes through Texts.t; json, html, bytes and status build bodies without that
 * wrapper.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an endpoint answers. An endpoint that returns any other object answers ok(object).
 */
public class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope {"retCode","retMsg","data","task"}. */
    public static Reply envelope(int retCode, String retMsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retMsg", Texts.t(retMsg));
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        o.add("task", JsonNull.INSTANCE);
        return json(o);
    }

    public static Reply ok(Object data) {
        return envelope(0, "success", data);
    }

    public static Reply fail(int retCode, String retMsg) {
        return envelope(retCode, retMsg, null);
    }

    /** Plain JSON without the envelope. */
    public static Reply json(Object value) {
        String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        return new Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A whole HTML page with the given title and body markup. */
    public static Reply html(String title, String bodyHtml) {
        title = Texts.t(title);
        bodyHtml = Texts.html(bodyHtml);
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + bodyHtml + "</body></html>";
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", Texts.t(text).getBytes(StandardCharsets.UTF_8));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
