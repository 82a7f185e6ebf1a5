/*
 * Draws a cover bitmap scaled to the view's full height and centred across its width, then fills
 * any uncovered side strips with a solid colour. Rotation is tied to scaling: setRotation enlarges
 * the view as it turns toward 90 degrees. onSizeChanged reapplies the current rotation once a real
 * size is known.
 */
package cn.calriro.iCOOL.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import cn.calriro.iCOOL.R;

public class FaceCoverView extends View {
    private final Paint paint = new Paint();
    /**
     * Decoded once per instance while the view is being constructed; bitmapBounds is the source
     * rectangle covering the whole bitmap.
     */
    private Bitmap coverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_face_plus_cover);
    private Rect bitmapBounds = new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());

    public FaceCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // Before the first measure the width is zero, which would divide by zero below;
        // onSizeChanged calls back here once a size exists.
        if (getMeasuredWidth() == 0) {
            return;
        }
        double radians = (rotation * Math.PI) / 180;
        // The scale goes from 1 toward height/width as |sin| grows. For example, a 100x200 view at
        // 90 degrees gives ((200-100)*1+100)/100 = 2, and at 0 degrees it gives 1.
        float scaleRatio = (float) (((getMeasuredHeight() - getMeasuredWidth()) * Math.abs(Math.sin(radians)) + getMeasuredWidth()) / getMeasuredWidth());
        setScaleX(scaleRatio);
        setScaleY(scaleRatio);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setRotation(getRotation());
    }

    private Rect viewRect;
    private Rect bitmapRect;
    @Override
    public void onDraw(Canvas canvas) {
        viewRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        bitmapRect = new Rect();

        // The bitmap is fitted by height. For example, a 300x600 bitmap in a 400x900 view gives
        // ratio 1.5, width 450 and left (400-450)/2 = -25.
        float scaleRatio = getMeasuredHeight() * 1.0f / bitmapBounds.height();
        int bitmapWidth = (int) (bitmapBounds.width() * scaleRatio);
        bitmapRect.left = (viewRect.width() - bitmapWidth) / 2;
        bitmapRect.right = bitmapRect.left + bitmapWidth;
        bitmapRect.top = 0;
        bitmapRect.bottom = viewRect.bottom;
        canvas.drawBitmap(coverBitmap, bitmapBounds, bitmapRect, paint);

        // Strips are drawn only when the scaled bitmap is narrower than the view; with a negative
        // left, as above, the bitmap overflows and covers everything.
        if (bitmapRect.left > viewRect.left) {
            drawCoverFrame(canvas, bitmapRect);
        }
    }

    private void drawCoverFrame(Canvas canvas, final Rect bitmapRect) {
        canvas.save();
        canvas.clipRect(bitmapRect);
        // XOR with the full view rectangle leaves only the area outside the bitmap, so drawColor
        // paints just the side strips; restore then removes both clips.
        canvas.clipRect(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom, Region.Op.XOR);
        canvas.drawColor(getResources().getColor(R.color.face_plus_cover_bg));
        canvas.restore();
    }
}
