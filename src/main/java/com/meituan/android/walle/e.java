/*
 * Checked exception with a message and an optional cause, caught and swallowed by d while reading
 * the signing block.
 */
package com.meituan.android.walle;

public class e extends Exception {
    private static final long serialVersionUID = 1L;

    public e(String message) {
        super(message);
    }

    public e(String message, Throwable cause) {
        super(message, cause);
    }
}
