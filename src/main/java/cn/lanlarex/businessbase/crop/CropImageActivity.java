/*
 * All the work happens in one pass of onCreate: open and decode the source, cut a centred window
 * to the requested aspect, shrink it to the size limits if needed, write it as JPEG to the output
 * Uri, set the result and finish. Any IOException or RuntimeException along the way ends with
 * RESULT_ERROR carrying the exception.
 */
package cn.lanlarex.businessbase.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image of the intent's data to the asked aspect (centred), scales it down to the max
 * size and writes it as JPEG to EXTRA_OUTPUT. It shows nothing and answers at once.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(Crop.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap source;
            // The stream is closed in finally, so it is released even when decoding throws.
            InputStream in = getContentResolver().openInputStream(intent.getData());
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // decodeStream returns null for data it cannot decode; throwing here sends that case
            // down the error path.
            if (source == null) {
                throw new IOException("cannot decode " + intent.getData());
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int aspectX = intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0);
            int aspectY = intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0);
            // Unless both aspect extras are positive, the whole image is kept.
            if (aspectX > 0 && aspectY > 0) {
                // Compares the two ratios by cross-multiplying instead of dividing. Example:
                // 4000×3000 at 1:1 gives 4000 > 3000, so width becomes 3000 and height stays 3000.
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            // The offsets centre the window: in the example, (4000−3000)/2 = 500 on x and 0 on y.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            int maxX = intent.getIntExtra(Crop.EXTRA_MAX_X, 0);
            int maxY = intent.getIntExtra(Crop.EXTRA_MAX_Y, 0);
            // Only ever shrinks; a crop already within both limits keeps its size.
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                // The smaller ratio keeps the aspect and fits both limits: 3000×3000 with a
                // 600×600 limit gives a scale of 0.2, so the result is 600×600.
                float scale = Math.min((float) maxX / width, (float) maxY / height);
                // Math.max(1, …) keeps each side at least one pixel after rounding.
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                // Always JPEG at quality 90, whatever the output Uri is.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            // The exception goes in as a Serializable extra, which Crop.getError reads back.
            setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
        }
        // Reached on both the success and the error path, so the caller always gets a result.
        finish();
    }
}
