// Stand-in for the Megvii face-track SDK's FaceTracker. There is no face engine here: starting
// answers the listener once, on the main thread, with "no face found".
package com.megvii.facetrack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.facetrack.camera.MVCameraPreview;

public class FaceTracker {

    public static final String NO_FACE = "No face found";

    public interface ICameraRotationOffset {
        int getOffset();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICameraRotationOffset rotationOffset;
    private boolean running;

    public void setCameraRotationOffset(ICameraRotationOffset rotationOffset) {
        this.rotationOffset = rotationOffset;
    }

    public void start(Context context, MVCameraPreview preview, FaceTrackOption option, final FaceTrackListener listener) {
        running = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    listener.onTrackCompleted(new MVFace(NO_FACE));
                }
            }
        });
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }
}
