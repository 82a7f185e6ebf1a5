/*
 * Decodes an image file down-sampled by a power of two, so that each side stays at least the
 * requested size, then optionally turns it upright by its EXIF orientation. A first pass reads
 * only the bounds to choose the sample size, and a second pass decodes the pixels. It returns null
 * when decoding fails, and the bitmap unrotated when EXIF cannot be read or asks for no turn.
 */
package cn.calriro.iCOOL.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes a picture file at about the size asked for.
 */
public class BitmapDecoder {

    /**
     * @param rotate turn the picture as its EXIF orientation says
     * @return null when the file cannot be decoded
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles only while both halved sides still reach the request: a 4000x3000 file asked at
        // 1000x750 steps 1, 2, 4 and stops at 4, giving 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !rotate) {
            return bitmap;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
