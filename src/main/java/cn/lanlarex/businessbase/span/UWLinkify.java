package cn.lanlarex.businessbase.span;

import android.text.SpannableString;
import android.text.util.Linkify;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.TextUtil;

/**
 * Linkify plus the app's own rich text: the standard kinds named in mask (Linkify.ALL bits), and,
 * when mask has any bit above those, each |||<schema>atUser/replyUser...||| marker as the user's
 * name (TextUtil's TextSpan), or, in a text with no marker, every "<schema>..." route url.
 */
public class UWLinkify {

    public static boolean addLinks(SpannableString text, int mask, TextView textView) {
        boolean added = Linkify.addLinks(text, mask & Linkify.ALL);
        if ((mask & ~Linkify.ALL) != 0) {
            TextUtil.setAtOrReplySpan(text, textView.getContext(), text, (int) textView.getTextSize());
        }
        return added;
    }
}
