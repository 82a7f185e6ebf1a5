/*
 * Declares an empty marker interface with no methods or constants.
 */
package cn.calriro.iCOOL;

public interface Marker2 {
}
