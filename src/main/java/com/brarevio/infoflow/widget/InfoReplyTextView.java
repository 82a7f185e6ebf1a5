/*
 * Shows reply text with no line limit, taking an InfoReplyVo instead of an InfoVo, and sets the
 * text colour from ColorRes. setTextContext builds or reuses a span cached on the reply. It
 * rewrites the first reply mention found into a formatted label, collapses blank lines, and adds
 * links. Link taps go to JBInterceptor, and a long press copies the text.
 */
package com.brarevio.infoflow.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.span.ClickableOnTouch;
import cn.lanlarex.businessbase.span.UWLinkify;
import cn.lanlarex.www.utils.ClipboardUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.ColorRes;
import com.brarevio.infoflow.InfoFlowUtils;
import com.brarevio.infoflow.StringIds;
import com.brarevio.infoflow.models.FindAtOrReplyVo;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class InfoReplyTextView extends InfoTextView {

    public InfoReplyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // super.init inflates the views, so contentView exists before the colour is set.
        super.init(context, attrs);
        setContentLinesLimit(false);
        contentView.setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
    }

    @Override
    public void setTextContent(InfoVo demand) {
        // Blocks the inherited InfoVo entry point; callers must use setTextContext with an
        // InfoReplyVo.
        throw new IllegalStateException("Please use setTextContext(DemandReplyVo reply) instand");
    }

    public void setTextContext(final InfoReplyVo reply) {
        // An empty reply clears the text but keeps the listeners set by an earlier bind.
        if (null == reply || TextUtils.isEmpty(reply.getContent())) {
            contentView.setText("");
            return;
        }
        //添加链接
        contentView.setText(buildContent(reply), TextView.BufferType.SPANNABLE);

        ClickableOnTouch clickableMovementMethod = new ClickableOnTouch();
        clickableMovementMethod.setOnClick(new ClickableOnTouch.OnClickListener() {
            @Override
            public void onClick(String clickableUrl) {
                JBInterceptor.getInstance().interceptUri(((Activity) context), clickableUrl);
            }
        });
        contentView.setOnTouchListener(clickableMovementMethod);
        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the displayed text, which is the processed content rather than the raw
                // reply. Returning true consumes the long press.
                ClipboardUtils.copy(context, contentView.getText().toString());
                ToastUtils.showToastResource(context, StringIds.copied_to_clipboard);
                return true;
            }
        });
    }

    private SpannableString buildContent(InfoReplyVo reply) {
        SpannableString content = reply.getContextSpan();
        // Reuses the span cached on the reply and skips all the rewriting below.
        if (null != content) return content;
        String contentStr = reply.getContent().trim();
        // The marker check runs on the untrimmed content, but the search runs on the trimmed text.
        if (reply.getContent().contains("replyUser")) {
            ArrayList<FindAtOrReplyVo> infoAts = InfoFlowUtils.findReplyUsers(contentStr);
            if (infoAts != null && !infoAts.isEmpty()) {
                // Only the first mention found is formatted, but String.replace rewrites every
                // occurrence of its text.
                contentStr = contentStr.replace(infoAts.get(0).getString(), context.getString(StringIds.info_detail_reply, infoAts.get(0).getString()));
            }
        }
        //替换换行
        contentStr = contentStr.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");
        // By now, a newline followed by blank or whitespace-only lines has collapsed to one
        // newline. For example, "a\n\n\nb" becomes "a\nb", and even a single blank line is
        // removed.
        content = new SpannableString(contentStr);
        // Links are added before the span is cached, so later binds keep them.
        UWLinkify.addLinks(content, 127, contentView);
        reply.setContextSpan(content);
        return content;
    }

}
