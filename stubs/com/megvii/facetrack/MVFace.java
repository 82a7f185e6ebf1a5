// Stand-in for the Megvii face-track SDK's MVFace: one tracking result, either the found faces
// (JPEG bytes and boxes) or an error message.
package com.megvii.facetrack;

import java.util.ArrayList;
import java.util.List;

public class MVFace {

    private final String errorMessage;
    private final List<Object> originalFace = new ArrayList<Object>();
    private final FaceRect faceRect = new FaceRect();

    public MVFace(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Object> getOriginalFace() {
        return originalFace;
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }
}
