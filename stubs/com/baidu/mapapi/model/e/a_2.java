// Stand-in for the Baidu map SDK's map bound (obfuscated name model.e.a_2 as the code calls it):
// its lower-left and upper-right corners.
package com.baidu.mapapi.model.e;

import com.baidu.platform.comapi.basestruct.Point;

public class a_2 {

    public Point ptLB;
    public Point ptRT;

    public a_2(Point ptLB, Point ptRT) {
        this.ptLB = ptLB;
        this.ptRT = ptRT;
    }
}
