// Stand-in for the Megvii face-track SDK's FaceTrackOption and its Builder.
package com.megvii.facetrack;

public class FaceTrackOption {

    final boolean enableAutoStop;
    final FaceQualityOption qualityOption;

    private FaceTrackOption(Builder builder) {
        enableAutoStop = builder.enableAutoStop;
        qualityOption = builder.qualityOption;
    }

    public static class Builder {

        private boolean enableAutoStop;
        private FaceQualityOption qualityOption;

        public Builder setEnableAutoStop(boolean enableAutoStop) {
            this.enableAutoStop = enableAutoStop;
            return this;
        }

        public Builder setQualityOption(FaceQualityOption qualityOption) {
            this.qualityOption = qualityOption;
            return this;
        }

        public FaceTrackOption build() {
            return new FaceTrackOption(this);
        }
    }
}
