// Stand-in for the context-wrapper library's LocaleWrapper: wraps a context in the app's chosen
// locale, handing on to the app's own app.locale.LocaleWrapper.
package com.context.wrapper.core.util;

import android.content.Context;

public class LocaleWrapper {

    public static Context wrap(Context context) {
        return app.locale.LocaleWrapper.wrap(context);
    }
}
