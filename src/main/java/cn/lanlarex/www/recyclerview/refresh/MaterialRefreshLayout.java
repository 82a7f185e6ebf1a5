/*
 * Pull state lives in three fields: mOffset, the content's downward shift; mDragging; and
 * mRefreshing. onInterceptTouchEvent claims a gesture once the finger moves down past the touch
 * slop while the content cannot scroll up. onTouchEvent then moves the content through setOffset,
 * which also reports pull progress to the header. On release, either startRefresh runs or the
 * content animates back. finishRefresh, called by the owner when its work is done, returns the
 * content and resets the header. Every movement after a release goes through animateTo, which
 * keeps at most one ValueAnimator running.
 */
package cn.lanlarex.www.recyclerview.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container. Its content is the child from the layout (or the one given to
 * addContentView); the header set with setRefreshStyle sits above it. Pulling the content down
 * while it is scrolled to the top reports the progress to the header; letting go past the header
 * height starts a refresh and calls the OnRefreshListener until finishRefresh().
 */
public class MaterialRefreshLayout extends FrameLayout {
    /**
     * Duration in ms of every offset animation: settling into a refresh, returning to 0, and
     * finishing.
     */
    private static final long ANIMATION_DURATION = 250L;

    private BaseRefreshLayout mHeader;
    private View mContent;
    private OnRefreshListener mListener;
    private int mHeaderHeight;
    private boolean mCanFingerRefresh = true;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * Current content translation in px: 0 at rest, mHeaderHeight while refreshing, and between 0
     * and twice the header height while dragging.
     */
    private float mOffset;
    private ValueAnimator mAnimator;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default header height is 60 dp rounded to pixels; on a density-2.0 screen, 120.5
        // becomes 120.
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unless addContentView already chose the content, the first inflated child that is not
        // the header becomes the content.
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader) {
                    mContent = child;
                    break;
                }
            }
        }
    }

    /** Adds the view that is pulled down; it is the content from then on. */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        addView(view, params);
        mContent = view;
    }

    public void setRefreshStyle(BaseRefreshLayout header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        if (header == null) return;
        // The header is added at index 0 so it is drawn beneath the content, which slides down to
        // reveal it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP);
        addView(header, 0, params);
        // The new header starts in its reset, not-pulled state.
        header.onPullReset(this);
    }

    public BaseRefreshLayout getRefreshStyle() {
        return mHeader;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        if (mHeader != null) {
            ViewGroup.LayoutParams params = mHeader.getLayoutParams();
            // Changing the height also moves the release threshold for a refresh and the
            // denominator of the pull-progress ratio.
            params.height = height;
            mHeader.setLayoutParams(params);
        }
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setMaterialRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setCanFingerRefresh(boolean canFingerRefresh) {
        mCanFingerRefresh = canFingerRefresh;
    }

    public void setRefreshEnabled(Boolean enabled) {
        // A null Boolean turns finger refresh off.
        setCanFingerRefresh(Boolean.TRUE.equals(enabled));
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts (with the listener called) or finishes a refresh from code. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // The call is ignored while a refresh is already running, so the listener's onRefresh
            // is not called twice.
            if (!mRefreshing) startRefresh();
        } else {
            finishRefresh();
        }
    }

    public void finishRefresh() {
        if (!mRefreshing) {
            // With no refresh running, this only returns a content left offset, and not during a
            // drag, when the finger controls the offset.
            if (mOffset != 0 && !mDragging) animateTo(0, null);
            return;
        }
        mRefreshing = false;
        // The header is told at once that the refresh is complete, but onPullReset waits until the
        // return animation ends. mListener.onfinish is called right away rather than after the
        // animation.
        if (mHeader != null) mHeader.onRefreshComplete(this);
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHeader != null) mHeader.onPullReset(MaterialRefreshLayout.this);
            }
        });
        if (mListener != null) mListener.onfinish();
    }

    private void startRefresh() {
        mRefreshing = true;
        // mRefreshing is set before animating, so setOffset stops sending pull progress while the
        // content settles at header height with the whole header shown.
        animateTo(mHeaderHeight, null);
        if (mHeader != null) mHeader.onRefreshStart(this);
        if (mListener != null) mListener.onRefresh(this);
    }

    private boolean canContentScrollUp() {
        // canScrollVertically(-1) is true while the content can still scroll toward its top; a
        // pull may start only when it is false.
        return mContent != null && mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touch handling is skipped entirely during a refresh, so refreshing content cannot be
        // dragged.
        if (!mCanFingerRefresh || mRefreshing || mContent == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // dy is measured from the down point, not from the last move. For example, with a
                // 24 px slop and content already at its top, a 30 px downward move takes the
                // gesture away from the children.
                if (dy > mTouchSlop && !canContentScrollUp()) {
                    mDragging = true;
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanFingerRefresh || mRefreshing || mContent == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Returning true on the down event keeps the following move events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                mDragging = true;
                // A running return or settle animation is cancelled so it does not fight the
                // finger for mOffset.
                if (mAnimator != null) mAnimator.cancel();
                // Resistance: the content moves at half the finger's speed, at most twice the header.
                setOffset(Math.max(0, Math.min(mOffset + dy / 2, mHeaderHeight * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Releasing at or past the header height starts a refresh. For example, at
                    // offset 200 with a 180 px header, the content animates back up to 180 and the
                    // listener is called.
                    if (mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        animateTo(0, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (mHeader != null) mHeader.onPullReset(MaterialRefreshLayout.this);
                            }
                        });
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (mContent != null) mContent.setTranslationY(offset);
        // Progress is offset divided by header height, e.g. 90/180 = 0.5, rising to 2.0 at full
        // overpull. It is not sent while refreshing, and a zero header height skips it, which
        // avoids dividing by zero.
        if (mHeader != null && !mRefreshing && mHeaderHeight > 0) {
            mHeader.onPullProgress(this, offset / mHeaderHeight);
        }
    }

    private void animateTo(float target, Animator.AnimatorListener listener) {
        // Cancelling the previous animator leaves one writer of mOffset; if that animator was
        // running, the cancel also fires its onAnimationEnd, so a pending header reset still
        // happens.
        if (mAnimator != null) mAnimator.cancel();
        // Starting from the current mOffset makes the motion continue from wherever the content
        // is.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        if (listener != null) mAnimator.addListener(listener);
        mAnimator.start();
    }
}
