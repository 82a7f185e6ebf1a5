/*
 * Draws a circular refresh indicator: a dark disc, a lighter inner disc and a stroked arrow-like
 * path, all sized by the current pull scale. The pull callbacks drive it: onPullReset shrinks the
 * view, onPullProgress scales and fades it in, onRefreshStart starts an endlessly repeating
 * animator, and onRefreshComplete stops that animator and hides the view. Each draw recomputes the
 * circle, inner and arrow bounds from scale, while the arrow path and its measured length stay
 * cached until detach. During a refresh, each animator frame cuts a growing prefix of that path
 * into segmentPath and invalidates, so the gray path is traced over in black.
 */
package cn.lanlarex.www.recyclerview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.lanlarex.www.utils.DensityUtils;

public class URLayout extends BaseRefreshLayout {

    private static final String TAG = URLayout.class.getSimpleName();
    /**
     * Black disc filling circleBounds; the lighter disc painted over it leaves a dark ring.
     */
    private final Paint shadowPaint = new Paint(); // 阴影画笔
    private final Paint circlePaint = new Paint(); // 圆画笔
    private final Paint arcPaint = new Paint();    // 箭头圆弧画笔
    private final Paint pathPaint = new Paint();   // 路径画笔
    private final Path shapePath = new Path();     // 箭头路径
    private final Path segmentPath = new Path();   // 进度条路径
    private final PathMeasure pathMeasure = new PathMeasure(); // 路径测量工具
    private final RectF circleBounds = new RectF();// 外切圆矩形对象
    private final RectF innerBounds = new RectF(); //　内部圆矩形对象
    private final RectF arrowBounds = new RectF(); // 箭头矩形对象
    private final int fillColor = Color.parseColor("#f5f5f5");
    private final int strokeColor = Color.parseColor("#bfbfbf");
    private ValueAnimator animator;

    private float maxSize;
    private float innerSize;

    private float topPadding;    // 圆起始Y值
    private float inset;         // 箭头内边距
    private float strokeWidth;   // 箭头圆弧线的宽度
    /**
     * Pull scale, capped at 1 by onPullProgress; it sizes circleBounds on every draw.
     */
    private float scale;         // 放大倍率
    /**
     * Measured length of shapePath; zero or less means the path is not built yet, which both
     * updateProgress and draw check before building it.
     */
    private float pathLength;    // 箭头长度

    private boolean refreshing;    // 是否刷新

    private boolean useMaxSize;

    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame maps the animated 0..1 value to a prefix of the arrow path, and
            // invalidate makes draw show it.
            float progress = (float) animation.getAnimatedValue();
            updateProgress(progress);
            invalidate();
        }
    };

    public URLayout(Context context) {
        this(context,null);
    }

    public URLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public URLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        refreshing = false;
        useMaxSize = false;
        init();
    }

    private void init(){
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // One animation cycle traces the whole path once in 2000 ms.
        duration = 2000L;
        maxSize = dpToPx(getContext(),25);
        // At full size the inner disc is 88% of the outer one, so with maxSize 50px the dark ring
        // is (50-44)/2 = 3px wide.
        innerSize = maxSize *0.88f;
        topPadding = dpToPx(getContext(),15);
        initPaints();
        initAnimator();
        // Clears the flag that lets the framework skip this view's drawing, so the overridden draw
        // runs.
        setWillNotDraw(false);
    }

    private void initPaints(){
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0xff000000);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(fillColor);


        arcPaint.setAntiAlias(true);
        // strokeWidth is still 0 here; computeArrowBounds sets the width of both stroke paints on
        // every draw.
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(strokeColor);

        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(strokeWidth);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setColor(0xff000000);
    }

    public void setInnerCircleColor(int color){
        // Sets the color of the gray arrow stroke drawn by arcPaint, not the fill of the inner
        // disc.
        arcPaint.setColor(color);
    }

    private void initAnimator(){
        animator = ValueAnimator.ofFloat(0.0f,1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
    }

    public void setMaxSize(int max){
        this.maxSize = (float)max;
        // Keeps the inner disc at 88% of the new size.
        this.innerSize = maxSize * 0.88f;
    }

    public void setTopPadding(int top){
        this.topPadding = top;
    }


    @Override
    public void setDuration(long duration) {
        // startAnimator reads the inherited duration field each time it starts, so a new value
        // applies from the next refresh.
        super.setDuration(duration);
    }

    protected void updateProgress(float renderProgress){
        float progress = renderProgress;

        // arrowBounds stays empty until the first draw has measured the bounds, so no path can be
        // built before then.
        if(arrowBounds.isEmpty()){
            return;
        }

        // 创建箭头路径
        if(pathLength<=0){
            shapePath.reset();
            shapePath.set(createShapePath(arrowBounds));

            pathMeasure.setPath(shapePath,false);
            pathLength = pathMeasure.getLength();
        }


        segmentPath.reset();
        // Copies the first progress share of the path into segmentPath, starting with a moveTo;
        // for example, progress 0.25 of a 120px path keeps the first 30px.
        pathMeasure.getSegment(0.0f,pathLength*progress,segmentPath,true);

    }

    /**
     * 创建路径
     */
    private Path createShapePath(RectF bound){
        Path path = new Path();
        RectF bf = new RectF();

        // The box is shrunk by half the stroke width so the round-capped stroke stays inside
        // bound.
        bf.left = bound.left + inset;
        bf.top = bound.top + inset;
        bf.right = bound.right - inset;
        bf.bottom = bound.bottom - inset;

        // A stroke down the left side, then a lower half-arc curving back up to the top middle,
        // forming a U shape.
        path.moveTo(bf.left,bf.top);
        path.lineTo(bf.left,bf.top+bf.height()*2.0f/3.0f);
        RectF rectF1 = new RectF(bf.left,bf.top+bf.height()*0.3f,bf.left+bf.width()*0.5f,bf.bottom);
        path.arcTo(rectF1,180,-180,false);

        path.lineTo(bf.left+bf.width()*0.5f,bf.top);
        // A short top line, a right half-arc bowl from top to middle, and a diagonal leg to the
        // bottom-right corner.
        path.lineTo(bf.left+bf.width()*0.6f,bf.top);
        RectF rectF2 = new RectF(bf.left+bf.width()*0.6f,bf.top,bf.right,bf.top+bf.height()*0.5f);
        path.arcTo(rectF2,-90,180,false);
        path.lineTo(bf.left+bf.width()*0.8f,bf.top+bf.height()*0.625f);
        path.lineTo(bf.right ,bf.bottom);
        // Retraces the leg, so the measured length counts it twice and the progress stroke ends at
        // the leg's joint.
        path.lineTo(bf.left+bf.width()*0.8f,bf.top+bf.height()*0.625f);

        return path;
    }

    private void measureBounds(Rect bounds) {
        // Inner and arrow bounds are both derived from circleBounds, so the circle must be
        // computed first.
        computeCircleBounds(bounds);
        computeInnerBounds(circleBounds);
        computeArrowBounds(circleBounds);
    }

    /**
     * 创建外切圆
     */
    private void computeCircleBounds(Rect bounds) {
        // With maxSize 50px and scale 0.5, the circle is 25px and centered horizontally in bounds.
        float size = scale *maxSize;

        RectF temp = new RectF();

        temp.left = (bounds.left) + (bounds.width() - size) / 2f;

        temp.top = (bounds.top) + (bounds.height() - size) / 2f;
        // Centering applies only while it stays above topPadding; for a 200px-tall view with a
        // 50px circle and 30px padding, top is 75, so it becomes 30.
        if(temp.top>topPadding){
            temp.top = topPadding;
        }

        temp.right = temp.left + size;
        temp.bottom = temp.top + size;
        circleBounds.set(temp);
    }

    private void computeInnerBounds(RectF bounds){
        innerBounds.setEmpty();

        // A circle narrower than half of maxSize leaves innerBounds empty, so the fill disc is
        // drawn with radius 0.
        if(bounds.width()<(maxSize/2.0f)){
            return;
        }
        // factor grows linearly from 0 at half of maxSize to 1 at full size; with maxSize 50 and
        // width 37.5, factor is 0.5 and the inner disc is 22px.
        float factor = (bounds.width() - maxSize/2.0f) / (maxSize/2.0f);
        float size = innerSize*factor;
        RectF temp = new RectF();
        temp.left = (bounds.left) + (bounds.width() - size) / 2f;
        temp.top = (bounds.top) + (bounds.height() - size) / 2f;
        temp.right = bounds.right - (bounds.width() - size) / 2f;
        temp.bottom = bounds.bottom - (bounds.height() - size) / 2f;
        innerBounds.set(temp);
    }

    private void computeArrowBounds(RectF bounds){
        // The arrow box keeps the middle half of the width and the middle 3/8 of the height; a
        // 50px circle gives 25 by 18.75.
        arrowBounds.left = bounds.left + bounds.width() / 4.0f;
        arrowBounds.top = bounds.top + bounds.height() * 5.0f / 16.0f;
        arrowBounds.right = bounds.right - bounds.width() / 4.0f;
        arrowBounds.bottom = bounds.bottom - bounds.height() * 5.0f / 16.0f;

        // With that box the stroke is 3.75px and the inset 1.875px.
        strokeWidth = arrowBounds.height()/5.0f;
        arcPaint.setStrokeWidth(strokeWidth);
        pathPaint.setStrokeWidth(strokeWidth);
        inset = strokeWidth / 2.0f;
    }



    @Override
    public void draw(Canvas canvas) {

        // The base view and its children draw first, and the indicator is painted over them.
        super.draw(canvas);

        if(useMaxSize){
            // This measures a maxSize square at the origin instead of the view's own size.
            measureBounds(new Rect(0, 0, (int) maxSize, (int) maxSize));
        }else{
            measureBounds(new Rect(0,0,getWidth(),getHeight()));
        }


        // draw shadow
        int state = canvas.save();
        // The dark full disc is drawn first, then the lighter inner disc over it.
        canvas.drawCircle(circleBounds.centerX(),circleBounds.centerY(),
                Math.min(circleBounds.height(),circleBounds.width())/2,shadowPaint);
        canvas.drawCircle(innerBounds.centerX(),innerBounds.centerY(),
                Math.min(innerBounds.height(),innerBounds.width())/2,circlePaint);
        canvas.restoreToCount(state);

        // The arrow appears only when scale has reached 1, because only then does scale*maxSize
        // equal maxSize.
        if(circleBounds.width() >= maxSize){
        // draw arrow
        if(pathLength <= 0){
            shapePath.reset();
            shapePath.set(createShapePath(arrowBounds));

            pathMeasure.setPath(shapePath,false);
            pathLength = pathMeasure.getLength();
        }
            canvas.drawPath(shapePath,arcPaint);
        }

        // draw progress
        if(refreshing){
            // The black progress prefix from updateProgress is drawn over the gray arrow.
            canvas.drawPath(segmentPath,pathPaint);
        }
    }

    private void startAnimator(){
        // stopAnimator removes the listener and zeroes the repeat count and duration, so all three
        // are restored here before a restart.
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        if(!animator.isRunning()){
            animator.start();
        }
    }

    private void stopAnimator(){
        // The listener is removed before end(), so the final jump to 1 does not update
        // segmentPath.
        animator.removeUpdateListener(updateListener);
        animator.setRepeatCount(0);
        animator.setDuration(0);
        animator.end();
    }

    @Override
    public void onPullReset(MaterialRefreshLayout materialRefreshLayout) {
        // Shrinks the view to nearly nothing.
        scale = 0.001f;
        ViewCompat.setScaleX(this,scale);
        ViewCompat.setScaleY(this,scale);
    }

    @Override
    public void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction) {
        scale = fraction / 1.0f;
        scale = DensityUtils.multiply(1.0f,scale);
        // Whatever the pull fraction, scale stops at 1, so the circle never grows past maxSize;
        // alpha follows the same value.
        scale = Math.min(1.0f,scale);
        ViewCompat.setScaleX(this,scale);
        ViewCompat.setScaleY(this,scale);
        ViewCompat.setAlpha(this,scale);
    }

    @Override
    public void onRefreshStart(MaterialRefreshLayout materialRefreshLayout) {
        // Turns on drawing of segmentPath in draw.
        refreshing = true;
        startAnimator();
    }

    @Override
    public void onRefreshComplete(MaterialRefreshLayout materialRefreshLayout) {
        refreshing = false;
        stopAnimator();
        // Hides the view through its scale properties; the scale field keeps its last value.
        ViewCompat.setScaleX(this,0);
        ViewCompat.setScaleY(this,0);
    }

    public static float dpToPx(Context context, float dpValue) {
        // For example, 25dp at density 3 gives 75px.
        float density = context.getResources().getDisplayMetrics().density;
        return dpValue * density;
    }

    @Override
    protected void onDetachedFromWindow() {
        shapePath.reset();
        segmentPath.reset();
        // Resetting the length makes the arrow path rebuild on the next draw after the view is
        // reattached.
        pathLength = 0;
        if (animator != null) {
            animator.cancel();
        }

        super.onDetachedFromWindow();
    }
}
