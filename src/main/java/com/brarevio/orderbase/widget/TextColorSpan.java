/*
 * Span that draws a small inflated layout holding the given text as an image inside spanned text.
 * Each getDrawable call measures the layout at its natural size, lays it out, snapshots it through
 * the view drawing cache and wraps the bitmap in a drawable of that size. Touches are not detected
 * here: whatever handles them must call onClick, which forwards to the listener set with
 * setClickListener.
 */
package com.brarevio.orderbase.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.orderbase.IdRes;
import com.brarevio.orderbase.ResourceIds;

public class TextColorSpan extends DynamicDrawableSpan {

    private Context context;
    private FrameLayout spanView;
    private TextView textView;
    /**
     * UNSPECIFIED lets the layout take whatever size its content wants, with no parent constraint.
     */
    private static final int unspecifiedSpec = View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    private Resources resources;

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TextColorSpan(Context context, String content) {
        super();
        initView(context, content);
    }

    private void initView(Context context, String content) {
        this.context = context;
        resources = context.getResources();
        // Inflated with a null parent because the view is only drawn to a bitmap and never
        // attached.
        spanView = (FrameLayout) LayoutInflater.from(this.context).inflate(ResourceIds.text_color_span, null);
        textView = (TextView) spanView.findViewById(IdRes.span_text);
        textView.setText(content);
    }

    @Override
    public Drawable getDrawable() {
        spanView.measure(unspecifiedSpec, unspecifiedSpec);
        spanView.layout(0, 0, spanView.getMeasuredWidth(), spanView.getMeasuredHeight());
        spanView.setDrawingCacheEnabled(true);
        spanView.buildDrawingCache(true);
        Bitmap cropBitmap = spanView.getDrawingCache();
        Drawable drawable = new BitmapDrawable(resources, cropBitmap);
        // Bounds must be set for the span to size and place the drawable; here they equal the
        // bitmap's size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        return drawable;
    }

    public void onClick(TextView tv) {
        if (clickListener != null) clickListener.onClick(tv);
    }

    /**
     * Toggles the text's selected state; the change appears only in drawables built by later
     * getDrawable calls.
     */
    public void setSelected(boolean noZhima) {
        textView.setSelected(noZhima);
    }
}
