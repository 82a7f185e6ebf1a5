// Stand-in for the Megvii face-track SDK's FaceQualityOption: the limits a face must meet.
package com.megvii.facetrack;

public class FaceQualityOption {

    float yaw, roll, pitch, quality;
    int faceMin, brightStd, brightMin, brightMax;
    boolean mono, glass, darkGlass, closeEye;

    public void setYaw(float yaw) { this.yaw = yaw; }

    public void setRoll(float roll) { this.roll = roll; }

    public void setPitch(float pitch) { this.pitch = pitch; }

    public void setQuality(float quality) { this.quality = quality; }

    public void setFaceMin(int faceMin) { this.faceMin = faceMin; }

    public void setBrightStd(int brightStd) { this.brightStd = brightStd; }

    public void setBrightMin(int brightMin) { this.brightMin = brightMin; }

    public void setBrightMax(int brightMax) { this.brightMax = brightMax; }

    public void setMono(boolean mono) { this.mono = mono; }

    public void setGlass(boolean glass) { this.glass = glass; }

    public void setDarkGlass(boolean darkGlass) { this.darkGlass = darkGlass; }

    public void setCloseEye(boolean closeEye) { this.closeEye = closeEye; }
}
