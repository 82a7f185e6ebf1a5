/*
 * Fresco SimpleDraweeView that, until an image arrives, paints a colored rounded rectangle with up
 * to two leading characters of text centered on it. The fill color is picked from a resource color
 * array by the text's hash, so the same text always gets the same color. loadImage turns
 * placeholder drawing back on, and its controller listener turns it off once an intermediate or
 * final image is set.
 */
package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class UWTextImageView extends SimpleDraweeView {

    private String text;
    private Paint paint;
    private Paint paintText;
    private RectF rect;
    /**
     * Placeholder drawing needs this flag true and a non-empty text.
     */
    private boolean isDrawText = true;

    public UWTextImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public UWTextImageView(Context context) {
        super(context);
        init();
    }

    public UWTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UWTextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UWTextImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);

        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setAntiAlias(true);
        rect = new RectF();

        // colorArray has no initializer where it is declared, so the value assigned here is kept.
        colorArray = getResources().getIntArray(R.array.uw_text_image_colors);
    }
    public void setText(String text){
        this.text = text;
    }
    /**
     * Takes a color resource id, not a color value.
     */
    public void setTextColor(int id){
        paintText.setColor(getResources().getColor(id));
    }
    /**
     * The value is in dp. onDraw replaces it through resetTextSize before drawing the text.
     */
    public void setTextSize(int text){
        paintText.setTextSize(DensityUtils.dip2px(getContext(),text));
    }

    private int[] colorArray;
    @Override
    protected void onDraw(Canvas canvas) {
        if(!TextUtils.isEmpty(text) && isDrawText){
            resetTextSize();
            float radius;
            if(getHierarchy().getRoundingParams() == null){
                radius = 0;
            }else{
                // The first corner's radius is used for all four corners.
                radius = getHierarchy().getRoundingParams().getCornersRadii()[0];
            }
            rect.left = 0;
            rect.right = getWidth();
            rect.top = 0;
            rect.bottom = getHeight();
            // The remainder can be negative, so abs keeps the index in range. For example, a hash
            // of -7 with 5 colors gives -7 % 5 = -2, then index 2.
            paint.setColor(colorArray[Math.abs(text.hashCode()%(colorArray.length))]);
            canvas.drawRoundRect(rect,radius,radius,paint);
            if(!TextUtils.isEmpty(text)){
                // At most the first two characters are drawn.
                String displayText = text.length() > 2 ? text.substring(0,2) : text;
                float textWidth = paintText.measureText(displayText);
                float x = getWidth() / 2 - textWidth / 2;
                Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
                // top is negative and bottom positive, so this centers the glyphs vertically. For
                // example, a height of 100, top of -30 and bottom of 8 give a baseline at 50 + 15
                // - 4 = 61.
                float y = getHeight() / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2;
                canvas.drawText(displayText,x,y,paintText);
            }
        }
        // Called last so the loaded image draws over the placeholder.
        super.onDraw(canvas);
    }


    private void resetTextSize(){
        // Scales text to 29/102 of the smaller side using integer math; for example, a side of 60
        // gives 1740 / 102 = 17.
        int size = Math.min(getMeasuredHeight(),getMeasuredWidth());
        paintText.setTextSize(29 * size / 102);
    }

    public void loadImage(String url){
        isDrawText = true;
        // Either callback turns off placeholder drawing.
        UWImageLoader.loadDraweeImageWithListener(this, url, new BaseControllerListener(){
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                isDrawText = false;
                super.onFinalImageSet(id, imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                isDrawText = false;
                super.onIntermediateImageSet(id, imageInfo);
            }
        });
    }
}
