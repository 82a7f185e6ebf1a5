package cn.lanlarex.businessbase.span;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView: a tap on a TextSpan (a user's name) runs its click, a tap on a
 * URLSpan hands its url to the OnClickListener, a tap on another ClickableSpan clicks it. Touches
 * elsewhere are left to the view (so long presses and row clicks still work).
 */
public class ClickableOnTouch implements View.OnTouchListener {

    public interface OnClickListener {
        void onClick(String clickableUrl);
    }

    private OnClickListener onClick;

    public void setOnClick(OnClickListener onClick) {
        this.onClick = onClick;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) return false;
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned)) return false;
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false;
        Layout layout = widget.getLayout();
        if (layout == null) return false;
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x > layout.getLineWidth(line)) return false;
        int offset = layout.getOffsetForHorizontal(line, x);
        TextSpan[] names = ((Spanned) text).getSpans(offset, offset, TextSpan.class);
        if (names.length > 0) {
            if (action == MotionEvent.ACTION_UP) names[0].onClick(widget);
            return true;
        }
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) return false;
        if (action == MotionEvent.ACTION_UP) {
            if (spans[0] instanceof URLSpan && onClick != null) {
                onClick.onClick(((URLSpan) spans[0]).getURL());
            } else {
                spans[0].onClick(widget);
            }
        }
        return true;
    }
}
