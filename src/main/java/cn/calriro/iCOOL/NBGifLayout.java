/*
 * A refresh header that shows an animated GIF, centered horizontally with small top and bottom
 * margins, and drives it from the pull callbacks. While the user pulls, the GIF is scrubbed to a
 * frame in proportion to the pull distance. It plays when the refresh starts and stops when it
 * completes, and a reset stops it and rewinds it to the first frame. The drawable is read from the
 * image view once, right after the view is built, and every callback uses that shared reference.
 */
package cn.calriro.iCOOL;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.DensityUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class NBGifLayout extends BaseRefreshLayout {

    private Context context;
    private GifImageView gifView;
    private GifDrawable gifDrawable;
    private int gifSize;
    private int margin;
    private float progress;

    public NBGifLayout(Context context) {
        super(context);
        init(context);
    }

    public NBGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context =context;
        initViews();
        initDrawable();
    }

    protected void initViews() {
        // Falls back to 20dp when no size has been set.
        gifSize = gifSize == 0 ? DensityUtils.dp2px(context, 20) : gifSize;
        margin = DensityUtils.dp2px(context, 5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gifSize, gifSize);
        params.setMargins(0, margin, 0, margin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gifView = new GifImageView(context);
        gifView.setLayoutParams(params);
        gifView.setImageResource(getGifRes());
        gifView.setVisibility(GONE);
        addView(gifView);
    }

    private void initDrawable() {
        // The cast relies on getGifRes naming a GIF, which GifImageView loads as a GifDrawable; it
        // must run after setImageResource in initViews, which is why init calls them in that
        // order.
        gifDrawable = (GifDrawable) gifView.getDrawable();
    }

    /**
     * Subclasses can override this to use another GIF; it is read during construction.
     */
    protected int getGifRes() {
        return cn.lanlarex.businessbase.R.raw.nb_loading_gif;
    }

    public void setGifSize(int size) {
        gifSize = size;
        // Before the view exists, only the size is stored.
        if (gifView == null) return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
        params.height = size;
        params.width = size;
        gifView.setLayoutParams(params);
    }

    public void startGif() {
        if (gifDrawable == null) return;
        gifView.setVisibility(VISIBLE);
        gifDrawable.start();
    }


    @Override
    public void onPullReset(MaterialRefreshLayout materialRefreshLayout) {
        gifDrawable.stop();
        // Rewinding makes the next pull start from the first frame.
        gifDrawable.seekTo(0);
    }

    @Override
    public void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction) {
        float oldPrecent= progress;

        // The fraction is capped at 1, so pulling past the trigger point holds the last frame, and
        // an unchanged value returns early to skip a redundant seek.
        progress = DensityUtils.multiply(1,fraction);
        progress=Math.min(1,progress);
        if (oldPrecent==progress){
            return;
        }

        // show the frame that matches how far the user has pulled
        gifView.setVisibility(VISIBLE);
        // For example, a 1000 ms GIF at progress 0.4 seeks to 400 ms.
        gifDrawable.seekTo((int)(gifDrawable.getDuration()*progress));

    }

    @Override
    public void onRefreshStart(MaterialRefreshLayout materialRefreshLayout) {
        gifDrawable.start();
    }

    @Override
    public void onRefreshComplete(MaterialRefreshLayout materialRefreshLayout) {
        gifDrawable.stop();
    }
}
