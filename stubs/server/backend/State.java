package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's memory: the seed's sections (users, cities, workstages, ... one JSON array a
 * section, changed in place), the sessions, the upload tokens and the uploaded images.
 */
public class State {
    public final JsonObject data;
    /** xy_wuid cookie value -> user id. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** upload token -> deadline in epoch seconds. */
    public final Map<String, Long> uploadTokens = new HashMap<>();
    public final Map<String, Image> images = new HashMap<>();
    String baseUrl;

    public static class Image {
        public final String contentType;
        public final byte[] bytes;

        public Image(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public State(JsonObject data) {
        this.data = data;
    }

    /** Reads a seed file (backend/seed.json on the class path unless another stream is given). */
    public static State load(InputStream in) {
        if (in == null) {
            in = State.class.getResourceAsStream("seed.json");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed not readable", e);
        }
    }

    /** The section's array, created empty when the seed has none. */
    public JsonArray list(String section) {
        if (!data.has(section)) {
            data.add(section, new JsonArray());
        }
        return data.getAsJsonArray(section);
    }

    /** The first object of the section whose field, as text, equals value; null if none. */
    public JsonObject find(String section, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** find(), or retCode 1 "no such ..." when there is none. */
    public JsonObject require(String section, String field, Object value) {
        JsonObject o = find(section, field, value);
        if (o == null) {
            throw new Fail(1, "no such " + section + " " + value);
        }
        return o;
    }

    /** Every object of the section whose field, as text, equals value. */
    public List<JsonObject> filter(String section, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** One more than the largest numeric id of the sections (one id space when several are given). */
    public int nextId(String... sections) {
        int max = 0;
        for (String section : sections) {
            for (JsonElement e : list(section)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id")) {
                    max = Math.max(max, o.get("id").getAsInt());
                }
            }
        }
        return max + 1;
    }

    public String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** The base URL the server answers on, ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** Where uploaded images are served; an image's URL is imgUrl() + key. */
    public String imgUrl() {
        return baseUrl + "img/";
    }
}
