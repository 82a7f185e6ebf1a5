/*
 * Draws a vertical column of index labels centred in the view and turns touches on it into a
 * chosen entry for a listener. onDraw and notifySelection compute the same top offset from text
 * size and spacing, so a touch lands on the label drawn at that height. Every touch event goes to
 * the listener, with isFinish true only when the finger lifts.
 */
package cn.lanlarex.meeting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.lanlarex.meeting.beans.IndexVo;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewIndex extends AppCompatTextView {
    private List<IndexVo> indexes = new ArrayList<>();
    private OnSelectListener onSelectListener;
    /**
     * Gap in pixels between neighbouring labels, set in the constructor to 10dp converted to
     * pixels.
     */
    private int itemSpacing = 0;
    private int indexCount = 27;

    public RecyclerViewIndex(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSpacing(attrs);
    }

    public OnSelectListener getmOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.onSelectListener = mOnSelectListener;
    }

    private void initSpacing(AttributeSet attrs) {
        itemSpacing = DensityUtils.dpToPx(getContext(), 10);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Appends without checking for duplicates, so an entry added twice is drawn and hit-tested
     * twice; postInvalidate lets this be called off the UI thread.
     */
    public void addIndex(IndexVo indexVo) {
        indexes.add(indexVo);
        countItems();
        postInvalidate();
    }

    private void countItems() {
        int size = indexes.size();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (indexes.isEmpty()) {
            return;
        }
        int mHeight = getHeight();
        int mWidth = getWidth();
        Paint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the whole block vertically: with height 600, three entries, text size 40 and
        // spacing 30, the block is 3*40 + 2*30 = 180 and the first label starts at (600-180)/2 =
        // 210. A block taller than the view gives a negative offset.
        int topDistance = (int) ((mHeight - (indexes.size() * getTextSize() + (indexes.size() - 1) * itemSpacing)) / 2);
        for (int i = 0; i < indexes.size(); i++) {
            Rect rect = new Rect();
            paint.getTextBounds(indexes.get(i).getName(), 0, indexes.get(i).getName().length(), rect);
            int mNameWidth = rect.width();
            // Centres each label horizontally using its measured glyph width.
            int leftSize = (mWidth - mNameWidth) / 2;
            // fm.top is negative, so subtracting (top+bottom)/2 puts the baseline where the glyph
            // box's vertical centre lands on topDistance + textSize/2 + i*(textSize+itemSpacing).
            float y = topDistance + getTextSize() / 2 + ((getTextSize() + itemSpacing) * i) - fm.top / 2 - fm.bottom / 2;
            canvas.drawText(indexes.get(i).getName(), leftSize, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // Down, move and cancel all report a provisional pick, and only ACTION_UP marks it final;
        // returning true keeps the move events coming.
        if (action != MotionEvent.ACTION_UP) {
            notifySelection(y, false);
        } else {
            notifySelection(y, true);
        }
        return true;
    }

    private void notifySelection(float y, boolean isFinish) {
        if (indexes.isEmpty()) {
            return;
        }
        Paint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float offset = getTextSize() - (fm.bottom - fm.descent + fm.ascent - fm.top);
        int mHeight = getHeight();
        int topDistance = (int) ((mHeight - (indexes.size() * getTextSize() + (indexes.size() - 1) * itemSpacing)) / 2);
        // Map the touch position to the nearest index entry
        int position = (int) ((y - (topDistance - itemSpacing / 2)) / (getTextSize() + itemSpacing));
        // Each label owns a band of textSize+spacing that starts half a gap above it. With the
        // numbers above the bands start at 210-15 = 195, so y = 300 gives (300-195)/70 = 1.5,
        // truncated to entry 1. Touches above or below the column clamp to the first or last
        // entry.
        if (position <= 0) {
            position = 0;
        } else if (position >= indexes.size()) {
            position = indexes.size() - 1;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelect(indexes.get(position), isFinish);
        }
    }

    public interface OnSelectListener {
        void onSelect(IndexVo indexVo, boolean isFinish);
    }
}
