package app.locale;

import android.content.Context;

/**
 * Wraps an activity's base context in the app's chosen locale (see LocaleHelper).
 */
public class LocaleWrapper {

    public static Context wrap(Context context) {
        return LocaleHelper.wrapContext(context);
    }
}
