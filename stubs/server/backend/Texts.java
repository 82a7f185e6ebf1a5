package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's texts in the language each request asks for: its "lang" parameter as the app's
 * HttpParamsBuilder sends it (zh_CN or en_US; a request without one reads as the app's default,
 * zh_CN). Handlers write their texts in English; texts.json (next to this class) pairs each with
 * its Chinese. A key with {0}, {1} ... is a pattern: the values in those places are kept, and
 * translated too when one is a key itself ("apply"). BackendServer chooses the language of each
 * request; retMsg (Reply.envelope), pages (Reply.html) and plain answers (Reply.status) pass
 * through here, and handlers pass the names they compute through t().
 */
public final class Texts {
    private static final Map<String, String> CHINESE = new HashMap<>();
    private static final List<Pattern> PATTERNS = new ArrayList<>();
    private static final List<String> PATTERN_CHINESE = new ArrayList<>();
    private static final Pattern PLACE = Pattern.compile("\\{(\\d)\\}");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final ThreadLocal<Boolean> ENGLISH = ThreadLocal.withInitial(() -> false);

    static {
        try (InputStreamReader r = new InputStreamReader(Texts.class.getResourceAsStream("texts.json"), StandardCharsets.UTF_8)) {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                CHINESE.put(e.getKey(), e.getValue().getAsString());
                if (PLACE.matcher(e.getKey()).find()) {
                    keys.add(e.getKey());
                }
            }
            // The pattern with the most fixed text first: "Status for {0}: not authorised." before "{0} is required".
            keys.sort((a, b) -> PLACE.matcher(b).replaceAll("").length() - PLACE.matcher(a).replaceAll("").length());
            for (String key : keys) {
                StringBuilder regex = new StringBuilder();
                int from = 0;
                Matcher m = PLACE.matcher(key);
                while (m.find()) {
                    regex.append(Pattern.quote(key.substring(from, m.start()))).append("(?<v").append(m.group(1)).append(">.+?)");
                    from = m.end();
                }
                PATTERNS.add(Pattern.compile(regex.append(Pattern.quote(key.substring(from))).toString(), Pattern.DOTALL));
                PATTERN_CHINESE.add(CHINESE.get(key));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("texts.json not readable", e);
        }
    }

    private Texts() {
    }

    /** The language of the request answered on this thread: English for en_US, else Chinese, as the app matches it. */
    static void use(String lang) {
        ENGLISH.set(lang != null && lang.toLowerCase().startsWith("en"));
    }

    /** The English text in the request's language (as it is when the table has no such text). */
    public static String t(String english) {
        if (english == null || ENGLISH.get()) {
            return english;
        }
        String chinese = CHINESE.get(english);
        if (chinese != null) {
            return chinese;
        }
        for (int i = 0; i < PATTERNS.size(); i++) {
            Matcher m = PATTERNS.get(i).matcher(english);
            if (m.matches()) {
                StringBuffer out = new StringBuffer();
                Matcher place = PLACE.matcher(PATTERN_CHINESE.get(i));
                while (place.find()) {
                    String value = m.group("v" + place.group(1));
                    place.appendReplacement(out, Matcher.quoteReplacement(CHINESE.getOrDefault(value, value)));
                }
                return place.appendTail(out).toString();
            }
        }
        return english;
    }

    /** HTML markup with the text between its tags in the request's language. */
    static String html(String markup) {
        StringBuilder out = new StringBuilder();
        Matcher tag = TAG.matcher(markup);
        int from = 0;
        while (tag.find()) {
            out.append(htmlText(markup.substring(from, tag.start()))).append(tag.group());
            from = tag.end();
        }
        return out.append(htmlText(markup.substring(from))).toString();
    }

    private static String htmlText(String escaped) {
        String text = escaped.trim();
        String plain = text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        String translated = t(plain);
        if (text.isEmpty() || translated.equals(plain)) {
            return escaped;
        }
        int start = escaped.indexOf(text);
        return escaped.substring(0, start) + Reply.esc(translated) + escaped.substring(start + text.length());
    }

    /**
     * A copy of the object (or of each object of the array) with the field, a text the state keeps
     * in English, in the request's language.
     */
    static JsonElement field(JsonElement element, String field) {
        JsonElement copy = element.deepCopy();
        for (JsonElement e : copy.isJsonArray() ? copy.getAsJsonArray() : java.util.Collections.singletonList(copy)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).isJsonPrimitive()) {
                o.addProperty(field, t(o.get(field).getAsString()));
            }
        }
        return copy;
    }
}
