// Stand-in for the Megvii face-track SDK's FaceTrackListener.
package com.megvii.facetrack;

public interface FaceTrackListener {

    void onTrackCompleted(MVFace face);
}
