// Stand-in for zxinglibrary's CaptureActivityHandler: decodes camera frames with zxing core and
// hands each text found to its listener; after a result it decodes nothing more until
// restartPreviewAndDecode() lets it go on.
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivityHandler extends Handler {

    public interface ResultListener {
        void handleDecode(Result result);
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private final ResultListener listener;
    private boolean decoding = true;

    public CaptureActivityHandler(ResultListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    /** Decodes one YUV (NV21) frame; returns true when it held a code. */
    public boolean decode(byte[] yuv, int width, int height) {
        if (!decoding) {
            return false;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        final Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return false;
        } finally {
            reader.reset();
        }
        decoding = false;
        post(new Runnable() {
            @Override
            public void run() {
                listener.handleDecode(result);
            }
        });
        return true;
    }

    public void restartPreviewAndDecode() {
        decoding = true;
    }
}
