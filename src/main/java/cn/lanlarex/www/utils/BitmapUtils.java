/*
 * Bitmap helpers: decode from a file, optionally sampled and scaled into a box; copy with rounded
 * corners; lower JPEG quality to meet a size limit; and encode to PNG bytes. decodeBitmap,
 * getRoundedCornerBitmap and compressBitmap are second names that delegate to another method here.
 * Null input bitmaps and undecodable files give null, except in bmpToByteArray.
 */
package cn.lanlarex.www.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        if (path == null) return null;
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the file to fit within height x width. With keepRatio the aspect ratio is kept,
     * otherwise the result is scaled to exactly that size. Null when the file can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, int height, int width, boolean keepRatio) {
        if (path == null || height <= 0 || width <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass reads the image size without allocating pixels; outWidth and
        // outHeight stay at or below 0 when the file cannot be decoded.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        // Finds the largest power-of-two sample that keeps both sides at or above the box. For
        // example, 4000x3000 into 800x600 goes 1, 2, 4 and stops before 8, because 4000/8 = 500 <
        // 800, so it decodes at 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        int w = width, h = height;
        if (keepRatio) {
            // The smaller ratio is used so the result fits inside the box; continuing the example,
            // min(800/1000, 600/750) = 0.8 gives 800x600.
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            // Clamping to 1 keeps a very thin image from scaling to 0 px, which createScaledBitmap
            // rejects.
            w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        }
        // When the decoded size already matches, the decoded bitmap is returned without another
        // copy.
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) return bitmap;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // createScaledBitmap may hand back the same object, so the intermediate is recycled only
        // when it is a different bitmap.
        if (scaled != bitmap) bitmap.recycle();
        return scaled;
    }

    public static Bitmap decodeBitmap(String path, int height, int width, boolean keepRatio) {
        return decodeScaledBitmap(path, height, width, keepRatio);
    }

    /** A copy with corners rounded by radius pixels; null for a null bitmap. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        if (bitmap == null) return null;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The new ARGB_8888 canvas is cleared to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was painted, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        return toRoundCorner(bitmap, radius);
    }

    /** Lowers the JPEG quality until the image takes at most maxKb kilobytes. */
    public static Bitmap compressImage(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 100 down to 10 and stops there even if the image is still too
        // large; maxKb * 1024L is computed as a long, e.g. 200 gives 204800 bytes.
        while (out.size() > maxKb * 1024L && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result is a new bitmap decoded from the final JPEG bytes; the input bitmap is not
        // recycled.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        return compressImage(bitmap, maxKb);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; recycling comes after
        // compress because the bytes are already written.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) bmp.recycle();
        return out.toByteArray();
    }
}
