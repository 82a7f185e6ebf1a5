// Stand-in for the Megvii Megface SDK's MegfaceFace: a found face, its box and the frame it is in.
package megvii.megfaceandroid;

import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.types.MegfaceRect;

public class MegfaceFace {

    public MegfaceRect rect;
    public MegfaceImage image;

    public MegfaceFace(MegfaceRect rect, MegfaceImage image) {
        this.rect = rect;
        this.image = image;
    }
}
