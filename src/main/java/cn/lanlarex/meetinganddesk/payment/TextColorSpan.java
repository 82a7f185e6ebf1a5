/*
 * Renders text as an image span. A small inflated layout holding a TextView is measured, laid out
 * and captured into a bitmap each time getDrawable runs. The stored click listener is not attached
 * to any view, so whoever handles touches on the span must call dispatchClick.
 */
package cn.lanlarex.meetinganddesk.payment;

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

import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.Layout2;

public class TextColorSpan extends DynamicDrawableSpan {
    /**
     * An unspecified spec lets the container size itself to its text.
     */
    private static final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    private Context context;
    private TextView textView;
    private FrameLayout container;
    private Resources resources;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TextColorSpan(Context context, String text) {
        init(context, text);
    }

    private void init(Context context, String text) {
        this.context = context;
        resources = context.getResources();
        //Inflate our UI from its XML layout description.
        container = (FrameLayout) LayoutInflater.from(this.context)
                .inflate(Layout2.text_color_span, null);

        textView = (TextView) container
                .findViewById(ResourceIds2.span_text);
        textView.setText(text);
    }

    @Override
    public Drawable getDrawable() {
        // Measure and layout must run before the drawing cache is built, or the captured bitmap
        // would have no size.
        container.measure(unspecifiedSpec, unspecifiedSpec);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());

        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache(true);
        Bitmap b = container.getDrawingCache();
        Drawable d = new BitmapDrawable(resources, b);
        // The bounds match the bitmap's size, so the span takes exactly that width in the text
        // line.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;

    }

    public void dispatchClick(TextView widget) {
        if(clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    /**
     * 设置文字的选中状态
     */
    public void setSelected(boolean isSelect) {
        // Changes only the inner TextView's state, which shows in the next bitmap from
        // getDrawable.
        textView.setSelected(isSelect);
    }

}
