/*
 * Holds one static, mutable boolean flag that starts false and that any code can change.
 */
package cn.calriro.iCOOL.config;

public class FeatureFlags {
    public static boolean loginOpened = false;
}
