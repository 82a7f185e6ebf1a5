package cn.lanlarex.businessbase.span;

import android.text.Spannable;
import android.text.util.Linkify;
import android.widget.TextView;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.regex.Pattern;

/**
 * Linkify plus the app's own route links: the standard kinds named in mask (Linkify.ALL bits),
 * and, when mask has any bit above those, every "<schema>..." route url in the text.
 */
public class UWLinkify {

    public static boolean addLinks(Spannable text, int mask, TextView textView) {
        boolean added = Linkify.addLinks(text, mask & Linkify.ALL);
        if ((mask & ~Linkify.ALL) != 0) {
            String schema = JBInterceptor.getInstance().getSchema();
            if (schema != null && !schema.isEmpty()) {
                Pattern pattern = Pattern.compile(Pattern.quote(schema) + "[^\\s]+");
                added |= Linkify.addLinks(text, pattern, null);
            }
        }
        return added;
    }
}
