/*
 * Callback that reports a selected position as an int index.
 */
package cn.calriro.iCOOL.social;

public interface PositionListener {
    void onPositionSelected(int positon);
}
