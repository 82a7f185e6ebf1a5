// Stand-in for the Megvii face-track SDK's MVCameraPreview: the camera preview view. There is no
// camera here; it shows nothing, and its face frame is the whole view in fractions (0..1).
package com.megvii.facetrack.camera;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MVCameraPreview extends FrameLayout {

    public MVCameraPreview(Context context) {
        super(context);
    }

    public MVCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getPrecentRectF() {
        return new RectF(0f, 0f, 1f, 1f);
    }
}
