/*
 * Builder for a crop request. of() starts an intent with the source as its data and the
 * destination under EXTRA_OUTPUT, the chained setters add extras to that same intent, and start()
 * launches it. The static readers pull the output Uri or the error from the intent that comes
 * back. The extra keys are package-private because CropImageActivity reads them.
 */
package cn.lanlarex.businessbase.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the intent for CropImageActivity and reads its result. The result comes back under
 * REQUEST_CROP; RESULT_ERROR carries the failure.
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ERROR = "error";

    /**
     * Every setter changes this one intent and returns this, so calling start twice sends the same
     * intent with all extras set so far.
     */
    private final Intent cropIntent;

    private Crop(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop asSquare() {
        // A 1:1 aspect, so CropImageActivity cuts the largest centred square.
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public Crop setTitle(String title) {
        cropIntent.putExtra(EXTRA_TITLE, title);
        return this;
    }

    public void start(Activity activity) {
        // The target class is set only at launch, from the activity given here.
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * After RESULT_OK, CropImageActivity puts the same destination Uri back under this key.
     */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        // Casts the Throwable that CropImageActivity stores on failure; use it when the result
        // code equals RESULT_ERROR.
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
