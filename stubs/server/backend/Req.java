package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: method, path (doubled slashes folded, no leading slash), the parameters of the
 * query, of a url-encoded form and of a multipart body in one map, the uploaded files, the cookies
 * and the session's user.
 */
public class Req {
    public final String method;
    public final String path;
    /** For a route registered as "prefix/*": the rest of the path after "prefix/". */
    public String tail = "";
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final State state;

    public static class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** target is the request target as sent ("/a//b?x=1"), not parsed as a URI. */
    public Req(State state, String method, String target, String contentType, List<String> cookieHeaders, byte[] body) {
        this.state = state;
        this.method = method;
        int q = target.indexOf('?');
        String rawPath = q < 0 ? target : target.substring(0, q);
        this.path = normalize(decode(rawPath.replace("+", "%2B")));
        if (q >= 0) {
            parseUrlEncoded(target.substring(q + 1));
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) {
                parseMultipart(body, m.group(1));
            }
        }
        for (String header : cookieHeaders) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    /**
     * Folds doubled slashes and drops the leading slash and the base path "uw/" (see
     * BackendServer.BASE_PATH), so "/uw//wifi/errorPage" and "/wifi/errorPage" are both
     * "wifi/errorPage".
     */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        String base = BackendServer.BASE_PATH;
        return p.equals(base) ? "" : p.startsWith(base + "/") ? p.substring(base.length() + 1) : p;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            add(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int headersStart = start + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (end < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[end - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = group(headers, "(?i)[; ]name=\"([^\"]*)\"");
            String filename = group(headers, "(?i)filename=\"([^\"]*)\"");
            String partType = group(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(filename, partType, content));
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The first value of the parameter, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** A parameter the endpoint cannot do without: missing or empty answers retCode 1. */
    public String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new Fail(1, "missing parameter " + name);
        }
        return v;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "bad parameter " + name);
        }
    }

    /** A required date or time parameter as epoch millis (see parseTime). */
    public long time(String name) {
        long t = parseTime(required(name));
        if (t < 0) {
            throw new Fail(1, "bad parameter " + name);
        }
        return t;
    }

    /**
     * Epoch millis (local zone) of "yyyy-MM-dd", "yyyy-MM-dd HH:mm[:ss]" (also with '/'), or of a
     * number of millis (seconds when it has 10 digits); -1 if it is none of these.
     */
    public static long parseTime(String text) {
        String t = text.trim().replace('/', '-');
        if (t.matches("\\d{10}")) {
            return Long.parseLong(t) * 1000;
        }
        if (t.matches("\\d{11,}")) {
            return Long.parseLong(t);
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) {
                return d.getTime();
            }
        }
        return -1;
    }

    /** Every value of a repeated parameter. */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.emptyList() : v;
    }

    /**
     * Indexed form fields "prefix[i].field" as an array of objects ordered by i, e.g.
     * userUniversities[0].universityName.
     */
    public JsonArray indexed(String prefix) {
        Pattern p = Pattern.compile(Pattern.quote(prefix) + "\\[(\\d+)\\]\\.(\\w+)");
        TreeMap<Integer, JsonObject> items = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (m.matches()) {
                String value = e.getValue().get(0);
                JsonObject item = items.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new JsonObject());
                if (value.matches("-?\\d{1,9}")) {
                    item.addProperty(m.group(2), Integer.parseInt(value));
                } else {
                    item.addProperty(m.group(2), value);
                }
            }
        }
        JsonArray out = new JsonArray();
        items.values().forEach(out::add);
        return out;
    }

    /** The user of the xy_wuid session cookie, or null. */
    public JsonObject user() {
        Integer id = state.sessions.get(cookies.get("xy_wuid"));
        return id == null ? null : state.find("users", "id", id);
    }

    /** The session user's id (only for session endpoints, which never run without one). */
    public int userId() {
        return user().get("id").getAsInt();
    }

    /**
     * One page of items as {"result","totalPage","totalRecord"}: page currentPageNo (from 1) of
     * pageSize items (10 when the app sends none).
     */
    public JsonObject page(Iterable<?> items) {
        List<Object> all = new ArrayList<>();
        items.forEach(all::add);
        int size = Math.max(1, intParam("pageSize", 10));
        int page = Math.max(1, intParam("currentPageNo", 1));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            result.add(Reply.GSON.toJsonTree(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("totalPage", (all.size() + size - 1) / size);
        o.addProperty("totalRecord", all.size());
        return o;
    }
}
