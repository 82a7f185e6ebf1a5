/*
 * A pull-to-refresh header that shows a GIF centred near its top and ties the animation to the
 * refresh lifecycle. Construction builds the hidden GifImageView and then keeps its GifDrawable.
 * Pulling seeks through the GIF in step with the pull progress. Starting a refresh plays the GIF,
 * stopping pauses it, and a reset rewinds it to the first frame.
 */
package cn.calriro.iCOOL.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.calriro.iCOOL.R;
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

    /**
     * Last clamped pull progress, kept so that repeated values skip the seek.
     */
    private float progress;

    public NBGifLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // setupView must run before bindDrawable, which reads the drawable that setupView sets.
        setupView();
        bindDrawable();
    }

    protected void setupView() {
        // gifSize is still 0 during construction, so the 20dp default applies then; a size given
        // later goes through setGifSize.
        gifSize = gifSize == 0 ? DensityUtils.dp2px(context, 20F) : gifSize;
        margin = DensityUtils.dp2px(context, 5F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gifSize, gifSize);
        // Leaves 15dp above the GIF and 5dp below it.
        params.setMargins(0, DensityUtils.dp2px(context, 15F), 0, margin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gifView = new GifImageView(context);
        gifView.setLayoutParams(params);
        gifView.setImageResource(getGifRes());
        gifView.setVisibility(View.GONE);
        addView(gifView);
    }

    private void bindDrawable() {
        // The lifecycle callbacks below use this field without a null check, so they rely on this
        // cast having produced a drawable.
        gifDrawable = (GifDrawable) gifView.getDrawable();
    }

    protected int getGifRes() {
        return R.raw.nb_loading_gif;
    }

    public void setGifSize(int gifSize) {
        this.gifSize = gifSize;
        ImageView gifView = this.gifView;
        // gifView is null only before setupView has run; the size is then just stored for
        // setupView to use.
        if (gifView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
        layoutParams.height = gifSize;
        layoutParams.width = gifSize;
        gifView.setLayoutParams(layoutParams);
    }

    public void startLoading() {
        if (gifDrawable == null) {
            return;
        }
        gifView.setVisibility(View.VISIBLE);
        gifDrawable.start();
    }

    @Override
    public void onRefreshReset(MaterialRefreshLayout materialRefreshLayout) {
        gifDrawable.stop();
        gifDrawable.seekTo(0);
    }

    @Override
    public void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float progress) {
        float oldProgress = this.progress;
        // Progress is capped at 1 so that the seek never passes the end of the GIF.
        this.progress = Math.min(1, DensityUtils.ratio(1, progress));
        if (oldProgress == this.progress) {
            return;
        }
        gifView.setVisibility(View.VISIBLE);
        // Example: with a 1000 ms GIF and progress 0.5 this seeks to 500 ms; the view becomes
        // visible on the first change in progress.
        gifDrawable.seekTo((int) (gifDrawable.getDuration() * this.progress));
    }

    @Override
    public void onRefreshStart(MaterialRefreshLayout materialRefreshLayout) {
        gifDrawable.start();
    }

    @Override
    public void onRefreshStop(MaterialRefreshLayout materialRefreshLayout) {
        gifDrawable.stop();
    }
}
