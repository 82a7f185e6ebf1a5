// Stand-in for the context-wrapper library's LocaleWrapper under its obfuscated name
// (c.d.a.a.a.b_2; g = wrap): the same as com.context.wrapper.core.util.LocaleWrapper.
package c.d.a.a.a;

import android.content.Context;

import com.context.wrapper.core.util.LocaleWrapper;

public class b_2 {

    public static Context g(Context context) {
        return LocaleWrapper.wrap(context);
    }
}
