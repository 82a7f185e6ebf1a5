/*
 * Declares no methods, so it only tags the types that implement it.
 */
package cn.lanlarex.lease.widget;

public interface LeaseMarker {
}
