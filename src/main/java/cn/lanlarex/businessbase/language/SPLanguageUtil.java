/*
 * Stores two language settings in one private preferences file behind a lazily built singleton:
 * the chosen language as an int and the last system locale as a language tag. Callers get the
 * shared instance with any Context, then read or write through it; each write is applied
 * asynchronously, and reads come from the same SharedPreferences object.
 */
package cn.lanlarex.businessbase.language;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the language choice (0 follow the system, 1 Chinese, 2 English) and the system locale seen
 * last, in the preferences file "language_setting".
 */
public class SPLanguageUtil {

    private static final String FILE = "language_setting";
    private static final String KEY_SELECT = "language_select";
    private static final String KEY_SYSTEM = "system_locale";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SPLanguageUtil instance;

    private final SharedPreferences preferences;

    private SPLanguageUtil(Context context) {
        // The application context is kept so the singleton does not hold an activity; the passed
        // context is used only if it has none.
        Context app = context.getApplicationContext();
        preferences = (app == null ? context : app).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static SPLanguageUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPLanguageUtil.class) {
                if (instance == null) {
                    instance = new SPLanguageUtil(context);
                }
            }
        }
        return instance;
    }

    public void saveLanguage(int select) {
        preferences.edit().putInt(KEY_SELECT, select).apply();
    }

    public int getSelectLanguage() {
        return preferences.getInt(KEY_SELECT, 0);
    }

    public Locale getSystemCurrentLocal() {
        String tag = preferences.getString(KEY_SYSTEM, null);
        // With no tag stored yet, the current default locale is returned.
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public void setSystemCurrentLocal(Locale locale) {
        preferences.edit().putString(KEY_SYSTEM, locale.toLanguageTag()).apply();
    }
}
