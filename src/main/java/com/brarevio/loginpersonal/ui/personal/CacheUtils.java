/*
 * Measures and empties the app's internal and external cache directories. Both tasks walk the file
 * tree recursively. getExternalCacheDir may return null, and the external cache then counts as
 * empty.
 */
package com.brarevio.loginpersonal.ui.personal;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtils {

    /**
     * The size of both cache directories, as "0K", "12.50KB", "3.20MB" or "1.05GB".
     */
    public static String getTotalCacheSize(Context context) {
        // A missing external cache directory adds 0 to the total.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Only the contents are removed; the cache directories themselves stay.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which counts as size 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete removes a directory only when it is
            // empty; a failed delete is ignored.
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Under 1024 bytes gives "0K"; 12800 bytes is 12.5 KB and prints as "12.50KB"; Locale.US
        // keeps the decimal separator a dot.
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
