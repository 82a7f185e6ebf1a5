/*
 * Draws one dashed gray line, one dp thick, along the view's longer side. When wider than tall it
 * is a horizontal line across the top edge; otherwise it is a vertical line down the left edge.
 * onSizeChanged stores the size that onDraw reads. The paint, path and dash pattern are built once
 * in the constructor.
 */
package cn.calriro.iCOOL.ui.approval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仅仅用作虚线
 */
public class ImaginaryLineView extends View {

    private Context context;
    /**
     * Opaque ARGB gray used for the stroke.
     */
    private int lineColor = 0xffd1d1d1;
    private int viewWidth;
    private int viewHeight;

    private Paint linePaint;

    private Path linePath;

    private PathEffect dashEffect;


    public ImaginaryLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImaginaryLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for onDraw, which picks the direction and length of the line from these values.
        viewWidth = w;
        viewHeight = h;
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dpToPx(context, 1));

        linePath = new Path();

        // A 4 px dash followed by a 2 px gap, starting at phase 0.
        dashEffect = new DashPathEffect(new float[]{4, 2}, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePath.moveTo(0,0);
        // Equal width and height counts as vertical. Example: a 300 x 2 view draws from (0,0) to
        // (300,0).
        if (viewWidth>viewHeight){
            linePath.lineTo(viewWidth,0);
        }else{
            linePath.lineTo(0,viewHeight);
        }

        linePaint.setPathEffect(dashEffect);
        canvas.drawPath(linePath, linePaint);
    }



    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; at density 1.5, 1 dp
     * gives 2 px.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
