// Stand-in for the Megvii Megface SDK's MegfaceFloatPoint.
package megvii.megfaceandroid.types;

public class MegfaceFloatPoint {

    public float x;
    public float y;

    public MegfaceFloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
