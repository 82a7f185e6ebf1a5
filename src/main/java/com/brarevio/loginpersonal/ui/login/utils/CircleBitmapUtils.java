package com.brarevio.loginpersonal.ui.login.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Cuts a bitmap to a circle.
 */
public class CircleBitmapUtils {

    /**
     * A square bitmap of side 2 * radius holding the centre of source inside a circle; transparent
     * outside it.
     */
    public static Bitmap toCircleBitmap(Bitmap source, int radius) {
        if (source == null || radius <= 0) {
            return null;
        }
        int size = radius * 2;
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        Bitmap square = Bitmap.createScaledBitmap(cropped, size, size, true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        return output;
    }
}
