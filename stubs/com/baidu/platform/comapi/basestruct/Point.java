// Stand-in for the Baidu map SDK's basestruct Point: an integer map coordinate.
package com.baidu.platform.comapi.basestruct;

public class Point {

    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getIntX() {
        return x;
    }

    public int getIntY() {
        return y;
    }
}
