/*
 * Emulates view property animation by attaching a zero-duration, fill-after Animation to a view
 * and rebuilding its transformation on each draw. The properties are alpha, translation, rotation,
 * scale, pivot, scroll and x/y. `of` keeps one proxy per view and installs a fresh one whenever
 * the view's current animation is no longer the cached proxy. Each transform setter captures the
 * old on-screen bounds, stores the new value, then invalidates the union of old and new bounds in
 * the parent, so both the vacated and the newly covered areas redraw. applyTransformation supplies
 * the stored alpha and the matrix from buildTransform.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class AnimationProxy extends Animation {
    /**
     * Parsed from the platform SDK string at class load; true for API levels below 11.
     */
    public static final boolean IS_LEGACY;
    static {
        IS_LEGACY = Integer.valueOf(Build.VERSION.SDK) < 11;
    }

    /**
     * One proxy per view; weak keys let an entry drop once its view is collected, and each proxy
     * reaches its view only weakly, so it does not pin its own key.
     */
    private static final WeakHashMap<View, AnimationProxy> proxies =
            new WeakHashMap<View, AnimationProxy>();
    private final Camera camera = new Camera();
    private float translationX;
    private float translationY;
    /**
     * False until a pivot setter runs, and while false the pivot is the view's centre. After that
     * both stored pivots are used, so setting only pivotX to 10 leaves the Y pivot at 0 rather
     * than height / 2.
     */
    private boolean pivotSet;
    private float pivotX;
    private float pivotY;
    private float rotationX;
    private float rotationY;
    private float rotation;
    /**
     * Alpha and the scales start at 1 and the other transform values at 0, so a new proxy draws
     * the view unchanged.
     */
    private float alpha = 1;
    private float scaleX = 1;
    private float scaleY = 1;
    /**
     * previousBounds holds the parent-space bounds from before the latest change; currentBounds
     * and transformMatrix are scratch objects reused to avoid allocating during bounds work.
     */
    private final RectF previousBounds = new RectF();
    private final RectF currentBounds = new RectF();
    private final Matrix transformMatrix = new Matrix();

    /**
     * Weak so the proxy never keeps the view alive; every method that needs the view checks for
     * null and then does nothing or returns 0.
     */
    private final WeakReference<View> targetView;

    /**
     * Reuses the cached proxy only while it is still the view's attached animation. If another
     * animation replaced it, a new proxy is attached and its transform state starts again from the
     * defaults.
     */
    public static AnimationProxy of(View view) {
        AnimationProxy res = proxies.get(view);
        if (res == null || res != view.getAnimation()) {
            res = new AnimationProxy(view);
            proxies.put(view, res);
        }
        return res;
    }

    /**
     * Zero duration with fill-after keeps the transformation applied after the animation ends, so
     * the stored values keep showing until they are changed.
     */
    private AnimationProxy(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);

        targetView = new WeakReference<View>(view);
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Alpha does not move the view's bounds, so only the view itself is invalidated, and nothing
     * happens when the value is unchanged.
     */
    public void setAlpha(float alpha){
        if (this.alpha != alpha) {
            this.alpha = alpha;

            View view = targetView.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        // The !pivotSet test lets the first call take effect even when the value equals the stored
        // 0, because until then the centre was the pivot.
        if (!pivotSet || this.pivotX != pivotX) {
            // Bounds must be captured before the field changes and invalidated after it, so the
            // redraw covers both the old and the new area; every transform setter keeps this
            // order.
            captureBounds();

            pivotSet = true;
            this.pivotX = pivotX;

            invalidateBounds();
        }
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        if (!pivotSet || this.pivotY != pivotY) {
            captureBounds();

            pivotSet = true;
            this.pivotY = pivotY;

            invalidateBounds();
        }
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        if (this.rotation != rotation) {
            captureBounds();

            this.rotation = rotation;

            invalidateBounds();
        }
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            captureBounds();

            this.rotationX = rotationX;

            invalidateBounds();
        }
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            captureBounds();

            this.rotationY = rotationY;

            invalidateBounds();
        }
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            captureBounds();


            this.scaleX = scaleX;

            invalidateBounds();
        }
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            captureBounds();

            this.scaleY = scaleY;

            invalidateBounds();
        }
    }

    /**
     * Scroll is read and written on the view itself rather than folded into the matrix; with no
     * view it reads 0 and writes nothing.
     */
    public int getScrollX() {
        View view = targetView.get();
        if (view == null) {
            return 0;
        }
        return view.getScrollX();
    }

    public void setScrollX(int scrollX){
        View view = targetView.get();
        if (view != null) {
            view.scrollTo(scrollX, view.getScrollY());
        }
    }

    public int getScrollY() {
        View view = targetView.get();
        if (view == null) {
            return 0;
        }
        return view.getScrollY();
    }

    public void setScrollY(int scrollY){
        View view = targetView.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), scrollY);
        }
    }

    public float getTranslationX() {
        return translationX;
    }

    public void setTranslationX(float translationX){
        if (this.translationX != translationX) {
            captureBounds();

            this.translationX = translationX;

            invalidateBounds();
        }
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float translationY){
        if (this.translationY != translationY) {
            captureBounds();

            this.translationY = translationY;

            invalidateBounds();
        }
    }

    /**
     * Layout left plus translation, e.g. left 100 and translationX 20 gives 120.
     */
    public float getX() {
        View view = targetView.get();
        if (view == null) {
            return 0;
        }
        return view.getLeft() + translationX;
    }

    /**
     * Converts an absolute x into a translation: with left 100, setX(150) sets translationX to 50.
     */
    public void setX(float value) {
        View view = targetView.get();
        if (view != null) {
            setTranslationX(value - view.getLeft());
        }
    }

    public float getY() {
        View view = targetView.get();
        if (view == null) {
            return 0;
        }
        return view.getTop() + translationY;
    }

    public void setY(float value) {
        View target = targetView.get();
        if (target != null) {
            setTranslationY(value - target.getTop());
        }
    }

    /**
     * Records the current transformed bounds as previousBounds; if the view is gone, the old
     * rectangle stays as it was.
     */
    private void captureBounds() {
        View target = targetView.get();
        if (target != null) {
            computeBounds(previousBounds, target);
        }
    }

    /**
     * Invalidates the parent over the union of old and new bounds and skips detached views; e.g.
     * moving a 100-pixel square from left 0 to left 20 redraws (0,0)-(120,100).
     */
    private void invalidateBounds() {
        View view = targetView.get();
        if (view == null || view.getParent() == null) {
            return;
        }

        // currentBounds is reused as scratch, and after the union it spans both positions. Its
        // edges are then rounded outward with floor and ceil so partially covered pixels redraw
        // too.
        final RectF invalidateRect = currentBounds;
        computeBounds(invalidateRect, view);
        invalidateRect.union(previousBounds);

        ((View) view.getParent()).invalidate(
                (int) Math.floor(invalidateRect.left),
                (int) Math.floor(invalidateRect.top),
                (int) Math.ceil(invalidateRect.right),
                (int) Math.ceil(invalidateRect.bottom));
    }

    /**
     * Maps the view's local rectangle (0,0,width,height) through the current transform, then
     * offsets it by the layout position to get parent coordinates.
     */
    private void computeBounds(RectF outRect, View target) {
        float width = target.getWidth();
        float height = target.getHeight();
        outRect.set(0, 0, width, height);

        Matrix matrix = transformMatrix;
        matrix.reset();
        buildTransform(matrix, target);
        matrix.mapRect(outRect);
        outRect.offset(target.getLeft(), target.getTop());

        // Orders the edges so left <= right and top <= bottom before the rectangle is unioned and
        // used for invalidation.
        if (outRect.right < outRect.left){
            final float f = outRect.right;
            outRect.right = outRect.left;
            outRect.left = f;
        }
        if (outRect.bottom < outRect.top){
            final float f = outRect.top;
            outRect.top = outRect.bottom;
            outRect.bottom = f;
        }
    }

    /**
     * Composes rotation about the pivot, then pivot-relative scale, then translation onto m. When
     * there is no rotation m is never overwritten, only post-concatenated, so whatever it held is
     * kept; computeBounds resets it first.
     */
    private void buildTransform(Matrix m, View target) {
        float width = target.getWidth();
        float height = target.getHeight();

        float px;
        if (pivotSet) {
            px = pivotX;
        } else {
            px = width / 2.0f;
        }
        float py;
        if (pivotSet) {
            py = pivotY;
        } else {
            py = height / 2.0f;
        }

        float rx = rotationX;
        float ry = rotationY;
        float r = rotation;
        if (rx != 0 || ry != 0 || r != 0){
            Camera camera = this.camera;

            // save and restore keep the shared Camera unrotated between calls, and getMatrix
            // overwrites m with the rotation about the origin.
            camera.save();
            camera.rotateX(rx);
            camera.rotateY(ry);
            camera.rotateZ(-r);
            camera.getMatrix(m);
            camera.restore();

            // The camera rotates about the origin, so the pivot is moved to the origin first and
            // back afterwards.
            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }

        float sx = scaleX;
        float sy = scaleY;
        if (sx != 1 || sy != 1){
            m.postScale(sx, sy);

            // postScale scales about the origin, and this shift, equal to -px * (sx - 1), keeps
            // the pivot fixed: with width 100, pivot 50 and scale 2 it gives -50, so x 50 maps to
            // 100 - 50 = 50.
            float spx = - (px / width) * ((width * sx) - width);
            float spy = - (py / height) * ((height * sy) - height);
            m.postTranslate(spx, spy);
        }

        // Translation is applied last so it is neither scaled nor rotated.
        m.postTranslate(translationX, translationY);
    }

    /**
     * Called for each frame of the attached animation; writes the stored alpha and rebuilds the
     * matrix, and leaves t untouched once the view is collected.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View view = targetView.get();
        if (view != null){
            t.setAlpha(alpha);
            buildTransform(t.getMatrix(), view);
        }
    }
}
