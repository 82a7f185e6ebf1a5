/*
 * Reads the ID-value pairs of an APK's signing block and returns the value stored under one
 * integer ID, either as raw bytes or as a UTF-8 string. The string method calls the byte method.
 * The byte method calls b, which opens the file read-only and hands its channel to a_2. It then
 * copies the matching buffer's remaining bytes through c. Every failure, missing ID or read error
 * becomes a null result instead of an exception.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class d {

    /**
     * Returns null both when the ID is absent and when the file could not be read, so callers
     * cannot tell these cases apart.
     */
    public static String d(File apkPath, int id) {
        byte[] bytes = a(apkPath, id);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Should never happen: UTF-8 encoding should always be available
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] a(File apkPath, int id) {
        byte[] result = null;

        // Each call reopens and reparses the file, because nothing is cached between lookups.
        Map<Integer, ByteBuffer> idValues = b(apkPath);
        if (idValues == null) {
            return null;
        }

        ByteBuffer value = idValues.get(id);
        if (value != null) {
            result = c(value);
        }

        return result;
    }


    /**
     * Copies the bytes between the buffer's position and limit.
     */
    private static byte[] c(ByteBuffer value) {
        byte[] arr = value.array();
        int offset = value.arrayOffset();
        // The position and limit are relative to the buffer, so arrayOffset is added to index the
        // backing array. For example, offset 8, position 4 and limit 10 copy array indices 12 to
        // 17, which is 6 bytes. The buffer must have an accessible backing array.
        return Arrays.copyOfRange(arr, value.position() + offset, value.limit() + offset);
    }

    /**
     * Returns the ID-value pairs of the APK Signing Block of the given APK, or null when they
     * cannot be read.
     */
    private static Map<Integer, ByteBuffer> b(File apkPath) {
        RandomAccessFile raf = null;
        Map<Integer, ByteBuffer> ret = null;
        FileChannel fc = null;
        try {
            raf = new RandomAccessFile(apkPath, "r");

            ByteBuffer result = null;
            fc = raf.getChannel();
            result = (ByteBuffer) a_2.b(fc).getFirst();
            // If either a_2 call throws, ret stays null and the method returns null.
            ret = a_2.f(result);

        } catch (IOException e) {
            // ignore
        } catch (e ignore) {
            // ignore
        } finally {
            // The channel is closed before the file that owns it, and close errors are ignored so
            // the result still returns.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ignore) {
                }
            }

            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignore) {
                }
            }
        }
        return ret;
    }

}
