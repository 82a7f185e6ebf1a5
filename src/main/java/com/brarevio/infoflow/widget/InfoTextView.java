/*
 * Shows post text in an inflated layout that holds a content TextView and a second view revealed
 * when the text is cut. Both setTextContent variants build a link-styled span and attach a touch
 * handler that sends tapped URLs to JBInterceptor. When the line limit is on, they measure the
 * text against the screen width, trim it to eight lines and show the second view. The InfoVo
 * variant caches the span and an over-limit result on the InfoVo, so a rebind skips that work; the
 * String variant redoes it on every call.
 */
package com.brarevio.infoflow.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.span.ClickableOnTouch;
import cn.lanlarex.businessbase.span.UWLinkify;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.infoflow.IdRes;
import com.brarevio.infoflow.LayoutResources;
import com.brarevio.infoflow.models.InfoVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class InfoTextView extends LinearLayout {

    /**
     * True by default; subclasses can switch it off in init.
     */
    private boolean contentLinesLimit = true;

    /**
     * Must be an Activity, because link taps cast it to one.
     */
    protected Context context;
    protected TextView contentView, allView;

    public InfoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * Called from the constructor, so an override runs before the subclass's field initializers.
     * It must call super first to get contentView and allView.
     */
    protected void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(getContext(), LayoutResources.view_info_text, this);
        findViews();
    }

    private void findViews() {
        contentView = (TextView) findViewById(IdRes.tv_info_content);
        allView = (TextView) findViewById(IdRes.tv_info_all);
    }

    public void setContentLinesLimit(boolean contentLinesLimit) {
        this.contentLinesLimit = contentLinesLimit;
    }

    public void setTextContent(final InfoVo info) {
        if (null == info || TextUtils.isEmpty(info.getContent())) {
            contentView.setVisibility(GONE);
            allView.setVisibility(GONE);
            return;
        }
        contentView.setVisibility(VISIBLE);
        contentView.getLineCount();
        // Built once per InfoVo and reused on later binds.
        if (info.getContextSpan() == null) {
            info.setContextSpan(buildSpannable(info.getContent()));
        }
        // 添加链接
        contentView.setText(info.getContextSpan(), TextView.BufferType.SPANNABLE);
        /*interceptor*/
        ClickableOnTouch clickableMovementMethod = new ClickableOnTouch();
        clickableMovementMethod.setOnClick(new ClickableOnTouch.OnClickListener() {
            @Override
            public void onClick(String clickableUrl) {
                // Casts the view's context to Activity, so any other context type throws
                // ClassCastException on a tap.
                JBInterceptor.getInstance().interceptUri(((Activity) context), clickableUrl);
            }
        });
        contentView.setOnTouchListener(clickableMovementMethod);

        if (contentLinesLimit) {
            contentView.setMaxLines(8);
            // Only an over-limit result sets isMeasure, so text within the limit is measured again
            // on each bind.
            if (!info.isMeasure()) {
                updateMaxLine(info);
            }
            allView.setVisibility(info.isMaxLine() ? VISIBLE : GONE);
        } else {
            // Replaces any eight-line limit left on this view by an earlier bind.
            contentView.setMaxLines(999);
            allView.setVisibility(GONE);
        }
    }


    public void setTextContent(final String info) {
        if (TextUtils.isEmpty(info)) {
            contentView.setVisibility(GONE);
            allView.setVisibility(GONE);
            return;
        }
        contentView.setVisibility(VISIBLE);
        contentView.getLineCount();
        SpannableString spannableString = buildSpannable(info);

        // 添加链接
        contentView.setText(spannableString, TextView.BufferType.SPANNABLE);
        /*interceptor*/
        ClickableOnTouch clickableMovementMethod = new ClickableOnTouch();
        clickableMovementMethod.setOnClick(new ClickableOnTouch.OnClickListener() {
            @Override
            public void onClick(String clickableUrl) {
                JBInterceptor.getInstance().interceptUri(((Activity) context), clickableUrl);
            }
        });
        contentView.setOnTouchListener(clickableMovementMethod);

        if (contentLinesLimit) {
            contentView.setMaxLines(8);
            // Nothing is cached here: the string is linkified and measured again on every call.
            boolean overSize = checkMaxLines(spannableString);
            allView.setVisibility(overSize ? VISIBLE : GONE);
        } else allView.setVisibility(GONE);
    }

    private SpannableString buildSpannable(String info) {
        SpannableString spannableString = new SpannableString(info);
        UWLinkify.addLinks(spannableString, 127, contentView);
        return spannableString;
    }

    private boolean checkMaxLines(SpannableString contentSpan) {
        // The width is the screen width less 20 dp rather than the view's own width. The height is
        // unbounded, so every line gets laid out.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(context, 20), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);

        // getLineEnd(7) is the end of the eighth line, so the shown text keeps exactly eight lines
        // of the span with their link spans.
        if (contentView.getLineCount() > 8) {
            contentView.setText(contentSpan.subSequence(0, contentView.getLayout().getLineEnd(7)));
            return true;
        }
        return false;
    }

    private void updateMaxLine(InfoVo demandVo) {
        // checkMaxLines may already have replaced contentView's text with the cut span.
        boolean isMaxLine = checkMaxLines(demandVo.getContextSpan());
        demandVo.setMaxLine(isMaxLine);
        demandVo.setMeasure(isMaxLine);
        if (isMaxLine) {
            // Copies the cut text and its spans into the InfoVo, so later binds show it without
            // measuring again.
            SpannableString contentSpan = new SpannableString(contentView.getText());
            demandVo.setContextSpan(contentSpan);
        }
    }

}
