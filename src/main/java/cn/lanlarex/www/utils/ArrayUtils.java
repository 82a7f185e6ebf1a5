/*
 * Linear search over object arrays by equals, where null matches only null; contains delegates to
 * indexOf, and a null array gives -1 or false.
 */
package cn.lanlarex.www.utils;

public class ArrayUtils {

    public static <T> int indexOf(T[] array, T value) {
        if (array == null) return -1;
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) return i;
        }
        return -1;
    }

    public static <T> boolean contains(T[] array, T value) {
        return indexOf(array, value) != -1;
    }
}
