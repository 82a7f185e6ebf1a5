/*
 * Text helpers for rich text that build, find and render inline mention markers of the form
 * |||<schema>atUser?query||| or |||<schema>replyUser?query|||, plus small display formatters.
 * buildAtString writes a marker into text, getLanlarexList finds markers with their offsets, and
 * the setAtOrReplySpan variants strip the delimiters, parse the query into a UserVo and attach a
 * TextSpan whose click opens the profile route through JBInterceptor. Where a text has no markers,
 * schema links can become URLSpans instead. Every method is static and the class keeps no state.
 */
package cn.lanlarex.businessbase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.businessbase.span.TextSpanVo;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * Colors the range [start, end) of name; INCLUSIVE_EXCLUSIVE means text later inserted at
     * start takes the color and text inserted at end does not. The indices must lie within name or
     * setSpan throws.
     */
    public static CharSequence getHighLighText(CharSequence name, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        ForegroundColorSpan lightSpan = new ForegroundColorSpan(color);
        builder.setSpan(lightSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns the plain indexOf result, -1 when indexof is absent; a null str returns 0 without
     * searching.
     */
    public static int isNoindexOf(String str, String indexof) {
        int result = 0;
        if (str != null) {
            return str.indexOf(indexof);
        }
        return result;
    }

    /**
     * A null value yields an empty string rather than a formatted zero.
     */
    public static String getBigDecimal(BigDecimal data) {
        String price = "";
        if (data != null) {
            // Digits past the second decimal are rounded half up; fewer decimals are padded,
            // so 1.5 gives "1.50".
            BigDecimal bd = data.setScale(2, BigDecimal.ROUND_HALF_UP);
            price= bd.toString();
        }
        return price;
    }

    /**
     * Records each match of the current schema followed by an optional run of link characters,
     * with its text and [start, end) offsets into str.
     */
    public static ArrayList<TextSpanVo> getLanlarexLinkList(CharSequence str) {
        ArrayList<TextSpanVo> urwrokList = new ArrayList<>();
        String pattern = String.format("%s([a-zA-Z0-9\\\\&%%_\\\\./-~-]*)?", JBInterceptor.getInstance().getSchema());

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);

        // find() scans left to right without overlap, so the list comes out in text order.
        while (m.find()) {

            TextSpanVo span = new TextSpanVo();
            span.setSrc(m.group());
            span.setStart(m.start());
            span.setEnd(m.end());
            urwrokList.add(span);
        }
        return urwrokList;
    }

    public static ArrayList<TextSpanVo> getLanlarexList(CharSequence str) {
        ArrayList<TextSpanVo> urwrokList = new ArrayList<>();
        // The lazy (.*?) stops at the nearest closing "|||", so two markers next to each other
        // stay separate; since '.' skips line breaks, a marker split across lines is not found.
        String pattern = String.format("\\|\\|\\|%s(atUser|replyUser)(.*?)\\|\\|\\|", JBInterceptor.getInstance().getSchema());

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);

        while (m.find()) {
            TextSpanVo span = new TextSpanVo();
            span.setSrc(m.group());
            span.setStart(m.start());
            span.setEnd(m.end());
            urwrokList.add(span);
        }
        return urwrokList;
    }

    /**
     * Only the first marker in content is used, and the span goes over the caller's start and end,
     * not the marker's own offsets.
     */
    public static void setAtOrReplySpan(Editable editableText, Context context, CharSequence content,int start,int end) {
        ArrayList<TextSpanVo> atUser = TextUtil.getLanlarexList(content);
        if (!atUser.isEmpty()) {
            String atUserStr = atUser.get(0).getSrc();
            setAtOrReplySpan_(editableText, context,atUserStr,start,end);
        }
    }
    /**
     * Spans each marker at its own offsets; only when content holds no marker at all does it fall
     * back to linking plain schema links. Offsets come from content, so content must match the
     * text of editableText.
     */
    public static void setAtOrReplySpan(SpannableString editableText, Context context, CharSequence content,int size) {
        ArrayList<TextSpanVo> atUser = TextUtil.getLanlarexList(content);
        if (!atUser.isEmpty()) {
            for(int i=0;i<atUser.size();i++){
                String atUserStr = atUser.get(i).getSrc();
                setAtOrReplySpanColor(editableText, context,atUserStr,atUser.get(i).getStart(),atUser.get(i).getEnd(),size,-1);
            }
        }else{
            atUser= TextUtil.getLanlarexLinkList(content);
            setLanlarexLinkSpan(editableText,atUser);
        }
    }

    private static void setLanlarexLinkSpan(SpannableString editableText, ArrayList<TextSpanVo> atUser) {
        // Each link becomes a URLSpan whose URL is the matched text itself.
        for (int i = 0; i < atUser.size(); i++) {
            final String atUserStr = atUser.get(i).getSrc();
            URLSpan widgetDrawableSpan=new URLSpan(atUserStr);
            editableText.setSpan(widgetDrawableSpan, atUser.get(i).getStart(), atUser.get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * atUserStr must be a full marker as returned by getLanlarexList, at least six characters with
     * "|||" at both ends.
     */
    private static void setAtOrReplySpan_(Editable editableText, final Context context,
                                          String atUserStr, int start, int end) {
        String src = atUserStr;
        // Drops the three-character "|||" on each side, leaving schema, kind and query for
        // getUrlParameter.
        atUserStr = atUserStr.substring(3);
        atUserStr = atUserStr.substring(0, atUserStr.length() - 3);

        HashMap<String, String> array = JBInterceptor.getInstance().getUrlParameter(atUserStr);
        final UserVo userVo = new UserVo();
        if (array.containsKey("userId")) {
            // Integer.valueOf throws NumberFormatException on a non-numeric userId; absent keys
            // leave the UserVo field unset.
            userVo.setId(Integer.valueOf(array.get("userId")));
        }
        if (array.containsKey("mobile")) {
            userVo.setMobile(array.get("mobile"));
        }
        if (array.containsKey("userName")) {
            userVo.setRealname(array.get("userName"));
        }

        TextSpanVo textSpanVo = new TextSpanVo();
        textSpanVo.setColor(context.getResources().getColor(R.color.uw_text_color_blue));
        // The span shows "@" plus the real name in place of the marker, while src keeps the full
        // marker text.
        textSpanVo.setReplice("@" + userVo.getRealname());
        textSpanVo.setSrc(src);
        textSpanVo.setUserVo(userVo);
        TextSpan textSpan = new TextSpan(textSpanVo);
        textSpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent();
                // The clicked user's id travels as the "uid" extra to the "profile" route.
                intent.putExtra("uid",userVo.getId());
                JBInterceptor.getInstance().nativeImpWithSchema(context,"profile",intent);
            }
        });
        editableText.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds the exact marker that getLanlarexList matches and the span helpers parse, for example
     * |||<schema>atUser?userId=5&userName=Ann&mobile=138...|||.
     */
    public static String buildAtString(UserVo user) {
        // A null user or an id of zero or less gives an empty string, so nothing is inserted. The
        // values are joined as they are, with no encoding.
        if (user != null && user.getId() > 0) {
            String at = String.format("|||%satUser?userId=", JBInterceptor.getInstance().getSchema());
            return at + user.getId() + "&userName=" + user.getRealname() + "&mobile=" + user.getMobile() + "|||";
        } else {
            return "";
        }
    }

    public static void setAtOrReplySpanColor(Spannable editableText, final Context context,
                                             String atUserStr, int start, int end,int size,int color) {
        String src = atUserStr;
        // Same delimiter stripping and query parsing as setAtOrReplySpan_, but the marker kind
        // then decides the label.
        atUserStr = atUserStr.substring(3);
        atUserStr = atUserStr.substring(0, atUserStr.length() - 3);

        HashMap<String, String> array = JBInterceptor.getInstance().getUrlParameter(atUserStr);
        final UserVo userVo = new UserVo();

        if (array.containsKey("userId")) {
            userVo.setId(Integer.valueOf(array.get("userId")));
        }
        if (array.containsKey("mobile")) {
            userVo.setMobile(array.get("mobile"));
        }
        if (array.containsKey("userName")) {
            userVo.setRealname(array.get("userName"));
        }

        // atUser markers read "@name"; replyUser markers show the bare name; a string with neither
        // gets no span.
        if (atUserStr.contains("atUser")) {
            TextSpanVo textSpanVo = new TextSpanVo();
            textSpanVo.setColor(context.getResources().getColor(R.color.uw_text_color_blue));
            textSpanVo.setReplice("@" + userVo.getRealname());
            textSpanVo.setUserVo(userVo);
            textSpanVo.setSrc(src);
            TextSpan textSpan = new TextSpan(textSpanVo);
            textSpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent();
                    intent.putExtra("uid",userVo.getId());
                    JBInterceptor.getInstance().nativeImpWithSchema(context,"profile",intent);
                }
            });
            editableText.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (atUserStr.contains("replyUser")) {
            TextSpanVo textSpanVo = new TextSpanVo();
            textSpanVo.setColor(context.getResources().getColor(R.color.uw_text_color_blue));
            textSpanVo.setReplice(userVo.getRealname());
            textSpanVo.setUserVo(userVo);
            textSpanVo.setSrc(src);
            TextSpan textSpan = new TextSpan(textSpanVo);
            textSpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent();
                    intent.putExtra("uid",userVo.getId());
                    JBInterceptor.getInstance().nativeImpWithSchema(context,"profile",intent);
                }
            });
            editableText.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Masks every character but the first and last once the input is longer than six characters,
     * so "12345678" becomes "1******8"; six characters or fewer come back unchanged, and null or
     * empty gives "".
     */
    public static String getPswMobile(String pNumber) {
        if (TextUtils.isEmpty(pNumber)) {
            return "";
        }
        if (pNumber.length() <= 6) {
            return pNumber;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pNumber.length(); i++) {
            char c = pNumber.charAt(i);
            if (i >= 1 && i < pNumber.length() - 1) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Prefers the real name and falls back to the masked mobile; a null user gives "".
     */
    public static String getUserName(UserVo userVo) {
        if (userVo != null) {
            if (TextUtils.isEmpty(userVo.getRealname())) {
                return getPswMobile(userVo.getMobile());
            } else {
                return userVo.getRealname();
            }
        } else {
            return "";
        }
    }
    /**
     * Same rule for a notice message user.
     */
    public static String getUserName(NoticeVo.MessageUserBean userVo) {
        if (userVo != null) {
            if (TextUtils.isEmpty(userVo.getRealname())) {
                return getPswMobile(userVo.getMobile());
            } else {
                return userVo.getRealname();
            }
        } else {
            return "";
        }
    }
    //获得TextView文本的高度
    public static int getTextViewHeight(TextView pTextView) {
        // The layout is null until the view has been laid out, in which case 0 is returned.
        Layout layout = pTextView.getLayout();
        if (layout != null) {
            // getLineTop at index lineCount is the bottom of the last line, so this is the full
            // text height.
            int desired = layout.getLineTop(pTextView.getLineCount());
            // Compound padding covers the view's padding plus any top or bottom compound drawable.
            int padding = pTextView.getCompoundPaddingTop() + pTextView.getCompoundPaddingBottom();
            return desired + padding;
        }
        return 0;
    }

    /**
     * Negative floors read as basement labels, so -2 gives "B2" and 3 gives "3".
     */
    public static String getFloor(int floor) {
        if (floor >= 0) {
            return "" + floor;
        } else {
            return "B" + Math.abs(floor);
        }
    }

    public static final String charCount(int codepoint) {
        // Code points in the basic plane fit one char; supplementary ones need a surrogate pair
        // from toChars.
        return Character.charCount(codepoint) == 1 ? String.valueOf((char) codepoint) : new String(Character.toChars(codepoint));
    }

    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        // A null and an empty sequence count as equal in either order; other cases follow
        // TextUtils.equals.
        if (cs1 == null && cs2 != null && cs2.length() == 0) {
            return true;
        }
        if (cs2 == null && cs1 != null && cs1.length() == 0) {
            return true;
        }
        return TextUtils.equals(cs1, cs2);
    }

    /*
         * 隐藏文本超出部分
         */
    @NonNull
    public static SpannableStringBuilder getSpannableStringWithIcon(Context context, TextPaint drawPaint, int mMaxEllipsisAreaWidth, String ellipsize, int drawable) {
        // The cast applies to the text size before doubling, so a size of 14.5 reserves 28 pixels
        // for the space and icon.
        int icWidth = (int) drawPaint.getTextSize() * 2;//自织布局绘制间距
        ellipsize = (String) TextUtils.ellipsize(ellipsize, drawPaint, mMaxEllipsisAreaWidth - icWidth, TextUtils.TruncateAt.END);
        // The space keeps the icon apart from the last character or ellipsis.
        ellipsize = (String) TextUtils.concat(ellipsize, " ");
        String imgTag = "img";
        // The three placeholder characters "img" are drawn as the icon by the ImageSpan over
        // [start, end).
        int start = ellipsize.length();
        int end = start + imgTag.length();
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(ellipsize + imgTag);
        Drawable dr = context.getResources().getDrawable(drawable);
        // An ImageSpan draws its drawable within its bounds, so they are set to the intrinsic size
        // here.
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(dr, ImageSpan.ALIGN_BASELINE);
        ssBuilder.setSpan(imgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssBuilder;
    }

    //获取URL中的第一个图片URL地址
    public static String getImageFromWeb(String[] strings) {
        // Returns the first element with an image extension, ignoring case; a null element stops
        // the scan and returns "".
        if (strings == null) {
            return "";
        }
        for (int i = 0; i < strings.length; i++) {
            String image = "";
            if (strings[i] == null) {
                return image;
            }
            if (strings[i].toLowerCase().endsWith(".png") || strings[i].toLowerCase().endsWith(".jpg")
                    || strings[i].toLowerCase().endsWith(".jpeg") || strings[i].toLowerCase().endsWith(".gif")
                    || strings[i].toLowerCase().endsWith(".bmp") || strings[i].toLowerCase().endsWith(".webp")) {
                image = strings[i];
                return image;
            }
        }

        return "";
    }


    public static boolean getIsText(CharSequence str) {
        // The whole input must be ASCII letters, digits or CJK unified ideographs; because of '*',
        // an empty input also matches.
        String pattern = "([A-Za-z0-9\\u4e00-\\u9fa5])*";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
