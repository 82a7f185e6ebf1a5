/*
 * Static helpers for company screens. One inflates a label view for each comma-separated tag, and
 * one truncates text and appends an icon. Others pick a display name for a user, falling back to a
 * masked phone number. The last formats a timestamp as a date.
 */
package cn.lanlarex.company;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompanyViewUtils {

    /**
     * Returns null, not an empty list, when the activity is null or finishing or the text is
     * empty, so callers must check for null.
     */
    public static List<View> createLabelViews(Activity context, String labelTxts, int layoutId){


        if(context==null||context.isFinishing()||TextUtils.isEmpty(labelTxts)){

            return null;
        }

        List<View> labelViews = new ArrayList<>();
        String[] labelStrs;
        // String.split drops trailing empty strings, so "a,b," yields two labels while ",a" yields
        // an empty first label.
        if(labelTxts.contains(",")){

            labelStrs = labelTxts.split(",");
        }else{

            labelStrs = new String[1];
            labelStrs[0] = labelTxts;
        }


        for(String labelStr : labelStrs) {

            // Each label is inflated with no parent, so the root's layout_ attributes are ignored
            // until the caller adds it to a container.
            View labelView = LayoutInflater.from(context).inflate(layoutId, null);
            TextView labelTv = (TextView) labelView.findViewById(IdRes.company_label);
            labelTv.setText(labelStr);
            labelViews.add(labelView);
        }

        return labelViews;
    }

    /**
     * 末尾追加图标
     * @param paint
     * @param width
     *
     * @param text
     * @return
     */
    @NonNull
    public static SpannableStringBuilder ellipsizeWithIcon(Context context, TextPaint paint, int width, String text, int icon) {
        float textSize = paint.getTextSize();
        // The cast applies to textSize before doubling: a size of 14.5 gives 14 * 2 = 28, so a
        // width of 300 leaves 272 for the text.
        int attachPadding = (int) textSize * 2;
        int realWidth = width - attachPadding;
        // 截断, 注意要减去追加的padding
        String value = (String) TextUtils.ellipsize(text, paint, realWidth,
                TextUtils.TruncateAt.END);
        // 添加一个空格
        value = (String) TextUtils.concat(value, " ");
        // SPAN字段, 为后面添加的图标
        String replaceImageForSpan = "img";
        // span开始
        int spanStart = value.length();
        // span结束
        int spanEnd = spanStart + replaceImageForSpan.length();
        // 异化textview
        SpannableStringBuilder spannerText = new SpannableStringBuilder(
                value + replaceImageForSpan);
        // 绑定span
        Drawable imgResDrawable = context.getResources()
                .getDrawable(icon);
        // An ImageSpan draws nothing useful without bounds, so the drawable is sized to its
        // intrinsic width and height.
        imgResDrawable.setBounds(0, 0, imgResDrawable.getIntrinsicWidth(),
                imgResDrawable.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(imgResDrawable, ImageSpan.ALIGN_BASELINE);
        spannerText.setSpan(imgSpan, spanStart, spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannerText;
    }

    public static String getDisplayName(UserVo userVo) {

        String displayName = "";
        if(userVo == null){

            return displayName;
        }

        // The real name wins whenever it is non-empty; otherwise the masked mobile number is
        // shown, or "" if that is empty too.
        if(TextUtils.isEmpty(userVo.getRealname())){

            displayName = maskPhone(userVo.getMobile());
        } else{

            displayName = userVo.getRealname();
        }

        return displayName;
    }

    public static String maskPhone(String pNumber) {

        if(TextUtils.isEmpty(pNumber)){

            return "";
        }

        // Numbers of six characters or fewer come back unmasked.
        if (pNumber.length() <= 6){
            return pNumber;
        }
        StringBuilder buf = new StringBuilder();
        for (int i=0; i < pNumber.length(); i++){
            char theChar = pNumber.charAt(i);
            // Only the first and last characters survive: "1234567" becomes "1*****7".
            if (i >= 1 && i < pNumber.length()-1){
                theChar = '*';
            }
            buf.append(theChar);
        }
        return buf.toString();

    }

    public static String formatDate(long time){
        Date date = new Date(time);
        // A new formatter is created on each call, in the default locale and time zone; 0 gives
        // the epoch day in that zone, such as 1970/01/01 in UTC.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");
        return sd.format(date);
    }

}
