// Stand-in for the Megvii face-track SDK's face box list of a tracked frame.
package com.megvii.facetrack;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FaceRect {

    private final List<RectF> faceRectFs = new ArrayList<RectF>();

    public List<RectF> getFaceRectFs() {
        return faceRectFs;
    }
}
