package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Applies the locale that the set LocaleResolver picks to a context; with no resolver, contexts
 * keep their own locale.
 */
public class LocaleHelper {

    private static LocaleResolver sResolver;

    public static void setLocaleResolver(LocaleResolver resolver) {
        sResolver = resolver;
    }

    public static Locale getLocale(Context context) {
        return getLocale(context.getResources().getConfiguration());
    }

    public static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Returns a context whose resources use the resolved locale (for attachBaseContext).
     */
    public static Context wrapContext(Context context) {
        if (sResolver == null || context == null) return context;
        Locale locale = sResolver.resolveLocale(context);
        if (locale == null) return context;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrap(Context context) {
        return wrapContext(context);
    }

    /**
     * Updates the resources of the application to the resolved locale. A screen's own resources are
     * left alone: they may be the shared ones of another locale's wrapped contexts (wrapContext).
     */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context) {
        if (sResolver == null) return;
        Locale locale = sResolver.resolveLocale(context);
        if (locale == null) return;
        Locale.setDefault(locale);
        Context app = context.getApplicationContext();
        update((app != null ? app : context).getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
