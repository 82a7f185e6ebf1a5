/*
 * Holds a marker anchor as fractions of the icon's width and height.
 */
package cn.lanlarex.map.cluster;

public class ClusterAnchor {
   public float offsetX;
   public float offsetY;

    public ClusterAnchor(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
