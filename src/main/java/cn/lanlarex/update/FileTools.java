package cn.lanlarex.update;

import android.content.Context;

import java.io.File;

public class FileTools {

    /** The last path segment of the url, without any query. */
    public static String getFileNameFromUrl(String url) {
        if (url == null) return null;
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** dirName under the app's external cache (or the internal one when there is none), created if needed. */
    public static File getCacheDir(Context context, String dirName) {
        File root = context.getExternalCacheDir();
        if (root == null) root = context.getCacheDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
