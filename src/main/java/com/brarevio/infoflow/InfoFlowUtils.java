/*
 * Formats dates for display and finds reply and mention markers in text. Each marker is wrapped in
 * triple pipes. Both finders build their pattern from the JBInterceptor singleton's current
 * schema. They return every match with its start and end offsets.
 */
package com.brarevio.infoflow;

import android.text.TextUtils;

import com.brarevio.infoflow.models.FindAtOrReplyVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoFlowUtils {
    // Omits the year when the date falls in the current year.
    public static String formatTime(Date date) {
        // Both formatters use the default locale and time zone. Comparing the two formatted year
        // strings decides whether the year is shown.
        DateFormat df = new SimpleDateFormat("yyyy");
        String curYear = df.format(new Date());
        String tarYear = df.format(date);

        String format = "MM-dd HH:mm";
        if (!TextUtils.equals(curYear, tarYear))
            format = "yyyy-MM-dd HH:mm";

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    // Finds "|||<schema>replyUser...|||" markers and their positions in the text.
    public static ArrayList<FindAtOrReplyVo> findReplyUsers(CharSequence input) {
        ArrayList<FindAtOrReplyVo> list = new ArrayList<>();
        FindAtOrReplyVo vo;
        // The schema is spliced in unquoted, so any regex metacharacters in it keep their regex
        // meaning. The lazy (.*?) stops at the first following |||, so two markers give two
        // matches.
        String reg = "\\|\\|\\|" + JBInterceptor.getInstance().getSchema() + "(replyUser)(.*?)\\|\\|\\|";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            vo = new FindAtOrReplyVo();
            vo.setString(matcher.group());
            // For a|||<schema>replyUserBob|||b with a schema of length s, start is 1 and the
            // exclusive end is 19 + s.
            vo.setStart(matcher.start());
            vo.setEnd(matcher.end());
            list.add(vo);
        }
        return list;
    }

    // Finds "|||<schema>atUser...|||" markers and their positions in the text.
    public static ArrayList<FindAtOrReplyVo> findAtUsers(CharSequence input) {
        ArrayList<FindAtOrReplyVo> list = new ArrayList<>();
        FindAtOrReplyVo vo;
        // Text without markers gives an empty list, not null.
        String reg = "\\|\\|\\|" + JBInterceptor.getInstance().getSchema() + "(atUser)(.*?)\\|\\|\\|";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            vo = new FindAtOrReplyVo();
            vo.setString(matcher.group());
            vo.setStart(matcher.start());
            vo.setEnd(matcher.end());
            list.add(vo);
        }
        return list;
    }
}
