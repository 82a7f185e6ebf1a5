/*
 * Reads a whole asset file into a String; readText is a second name for the same call.
 */
package cn.lanlarex.www.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /** The asset file as UTF-8 text; null when it can't be read. */
    public static String readAssetFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure, such as a missing asset, yields null instead of an exception.
            return null;
        } finally {
            // The stream is closed on both success and failure; an error during close is swallowed
            // so it cannot replace the result.
            if (in != null) try { in.close(); } catch (IOException ignored) { }
        }
    }

    public static String readText(Context context, String name) {
        return readAssetFile(context, name);
    }
}
