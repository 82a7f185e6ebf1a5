/*
 * A ViewGroup that shows a row of round images loaded from URL strings on the left and a count
 * text pinned to the right. Child 0 is always the count TextView; setMembers keeps children from
 * index 1 as image views, reusing existing ones, adding missing ones and removing surplus ones.
 * The number shown is capped by how many heads fit across the screen width beside the widest
 * expected count text. Measuring sums the children and the gaps between them, layout places heads
 * left to right spaced by offset, and a null or empty list hides the view.
 */
package cn.lanlarex.company.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IntegerIds;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.List;

public class MutiHeadView extends ViewGroup {

    private TextView countView;
    private List<String> members;
    /**
     * Heads actually shown: the list size capped by getMaxCount.
     */
    private int visibleCount;
    private int headSize;
    /**
     * Gap in pixels between heads; a negative value makes them overlap.
     */
    private int offset;

    public MutiHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MutiHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initCountView();
        // setHeadSize must run before setOffset, because setOffset's check compares against
        // headSize.
        setHeadSize(25);
        setOffset(6);
    }

    private void initCountView() {
        countView = new TextView(getContext());
        countView.setTextColor(getResources().getColor(ColorRes.base_text_color_gray_light));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Replaced by updateCountText as soon as a non-empty list is set.
        countView.setText("ahahaha");
        addView(countView);
    }

    public void setHeadSize(float dp) {
        int px = DensityUtils.dp2px(getContext(), dp);
        headSize = px;
        // Heads created later share this new object; heads already added keep the params object
        // they were given.
        childLayoutParams = new LayoutParams(headSize, headSize);
    }

    public void setOffset(float dp) {
        int px = DensityUtils.dp2px(getContext(), dp);
        offset = px;
        // An overlap must be smaller than a head, e.g. with a 25dp head an offset of -25dp throws.
        if (offset < 0 && Math.abs(offset) >= headSize) {
            throw new RuntimeException("Offset can not >= HeadSize !");
        }
    }

    public synchronized void setMembers(List<String> members) {
        // An equal non-empty list skips rebinding; null and empty lists are always processed.
        if (members != null && !members.isEmpty() && members.equals(this.members)) return;
        this.members = members;
        // A list of 12 with room for 9 gives visibleCount 9; a null list gives 0 and hides the
        // view.
        visibleCount = (members == null ? 0 : Math.min(members.size(), getMaxCount()));
        if (visibleCount == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateCountText();
        updateHeads(visibleCount);
    }

    private boolean hasMembers() {
        return members != null && !members.isEmpty();
    }

    private void updateCountText() {
        // The count reflects the whole list, not only the visible heads, e.g. 12 members with 9
        // heads shown reads as 12.
        countView.setText(getContext().getResources().getQuantityString(
                IntegerIds.company_member_count, members.size(), members.size()));
    }

    private void updateHeads(int visibleCount) {
        if (visibleCount <= 0) return;
        bindHeadImages(visibleCount);
        removeExtraHeads(visibleCount);
    }

    private void bindHeadImages(int visibleCount) {
        // Child 0 is the count text, head views start at index 1
        for (int i = 0; i < visibleCount; i++) {
            if (i + 1 < getChildCount()) {
                loadHeadImage((UWImageView) getChildAt(i + 1), members.get(i));
            } else {
                loadHeadImage(createHeadView(), members.get(i));
            }
        }
    }

    private UWImageView createHeadView() {
        UWImageView iv = new UWImageView(getContext());
        iv.setLayoutParams(getChldrenLayoutParams());
        addView(iv);
        return iv;
    }

    private void removeExtraHeads(int visibleCount) {
        if (getChildCount() <= visibleCount + 1) return;
        // Drops heads beyond visibleCount so images from a longer earlier list do not remain.
        removeViews(visibleCount + 1, getChildCount() - visibleCount - 1);
    }

    private void loadHeadImage(UWImageView imageView, String url) {
        // Requests a headSize-square image and uses the same default drawable while loading and on
        // failure, rounded by headSize.
        UWImageLoader.displayRoundedImageCompat(getContext(), imageView, UWImageLoader.getResizedUrl(url, headSize, headSize),
                DrawableRes.user_info_default, DrawableRes.user_info_default, headSize);
    }

    private LayoutParams childLayoutParams;

    /**
     * All heads share this one LayoutParams instance.
     */
    private LayoutParams getChldrenLayoutParams() {
        if (childLayoutParams == null)
            childLayoutParams = new LayoutParams(headSize, headSize);
        return childLayoutParams;
    }

    private int getMaxCount() {
        // n heads need n*headSize + (n-1)*offset, hence one offset is added back: screen 1080,
        // text 200, no padding, head 75, offset 18 gives (1080-200+18)/93 = 9.
        return (ScreenUtils.getScreenWidth() - getTextWidth() + offset - getPaddingLeft() - getPaddingRight())
                / (headSize + offset);
    }

    private int getTextWidth() {
        // Sized for a count of 999 plus the same 20dp gap that computeContentSize adds, so the
        // space kept for text does not shift as the count changes.
        return (int) countView.getPaint().measureText(getContext().getResources().getQuantityString(
                IntegerIds.company_member_count, 999, 999)) + DensityUtils.dp2px(getContext(), 20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no members, the default ViewGroup measurement is used.
        if (!hasMembers()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        computeContentSize();
        int width = measureContentWidth(widthMeasureSpec);
        int height = measureContentHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureContentWidth(int widthMeasureSpec) {
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        width = contentWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        return width;
    }

    private int measureContentHeight(int heightMeasureSpec) {
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        height = contentHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        return height;
    }

    private int contentHeight;
    private int contentWidth;

    private void computeContentSize() {
        contentWidth = 0;
        contentHeight = 0;
        if (!hasMembers()) return;
        // Count width plus a 20dp gap, then each head plus offset; the trailing offset is removed
        // after the loop because n heads have n-1 gaps, e.g. text 100, gap 40, three 75px heads
        // with offset 18 give 100+40+225+36 = 401.
        contentWidth = countView.getMeasuredWidth() + DensityUtils.dp2px(getContext(), 20);
        contentHeight = countView.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
            contentWidth += offset;
            contentHeight = Math.max(contentHeight, getChildAt(i).getMeasuredHeight());
        }
        contentWidth -= offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed when there are no members.
        if (!hasMembers()) return;
        layoutCountView();
        layoutHeads();
    }

    private void layoutCountView() {
        int l = getMeasuredWidth() - countView.getMeasuredWidth() - getPaddingRight();
        // The count is centred on the full measured height, not the padded height.
        int t = (getMeasuredHeight() - countView.getMeasuredHeight()) / 2;
        int r = getMeasuredWidth() - getPaddingRight();
        int b = t + countView.getMeasuredHeight();
        countView.layout(l, t, r, b);
    }

    private void layoutHeads() {
        int l = getPaddingLeft();
        // Every head is a headSize square centred vertically; each next one starts headSize +
        // offset to the right.
        int t = (getMeasuredHeight() - headSize) / 2;
        int r = l + headSize;
        int b = t + headSize;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
            l += headSize;
            l += offset;
            r = l + headSize;
        }
    }

}
