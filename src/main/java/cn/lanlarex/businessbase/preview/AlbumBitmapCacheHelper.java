/*
 * Keeps a size-bounded memory cache of decoded local images, keyed by path plus requested size,
 * and decodes misses on a thread pool. Screens register the paths they currently show with
 * addPathToShowlist and drop them with removePathFromShowlist. A background task checks that set
 * before decoding, so a path removed in the meantime is skipped and its callback is not called.
 * Decoded bitmaps go into the cache and are delivered through the main handler.
 */
package cn.lanlarex.businessbase.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.content.res.Resources;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Set;

import cn.lanlarex.www.utils.MainHandlerUtils;
import cn.lanlarex.www.utils.ThreadPoolUtils;

/**
 * Decodes local images for the preview pages, keeping recent ones in memory. getBitmap returns a
 * cached bitmap at once; otherwise it decodes in the background and hands the result to the
 * callback on the main thread (and returns null).
 */
public class AlbumBitmapCacheHelper {
    private static AlbumBitmapCacheHelper instance;
    private final LruCache<String, Bitmap> cache;
    /**
     * Paths currently wanted on screen; guarded by its own lock because pool threads read it while
     * callers write it.
     */
    private final Set<String> showList = new HashSet<>();

    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
    }

    private AlbumBitmapCacheHelper() {
        // Cache budget in kilobytes: an eighth of the maximum heap, e.g. a 256 MB heap gives 32768
        // KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in kilobytes to match the budget unit.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized AlbumBitmapCacheHelper getInstance() {
        if (instance == null) {
            instance = new AlbumBitmapCacheHelper();
        }
        return instance;
    }

    /** Marks the path as wanted on screen; only such paths are decoded. */
    public void addPathToShowlist(String path) {
        synchronized (showList) {
            showList.add(path);
        }
    }

    public void removePathFromShowlist(String path) {
        synchronized (showList) {
            showList.remove(path);
        }
    }

    /** width/height 0 mean the screen size. */
    public Bitmap getBitmap(final String path, final int width, final int height,
                            final ILoadImageCallback callback, final Object... objects) {
        // The same path at another size is a separate entry, so sizes do not overwrite one
        // another.
        Bitmap cached = cache.get(path + width + "x" + height);
        if (cached != null) return cached;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (showList) {
                    if (!showList.contains(path)) return;
                }
                final Bitmap bitmap = decode(path, width, height);
                // A failed decode is not cached, but the callback still runs with a null bitmap.
                if (bitmap != null) cache.put(path + width + "x" + height, bitmap);
                MainHandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onLoadImageCallBack(bitmap, path, objects);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int w = width > 0 ? width : dm.widthPixels;
        int h = height > 0 ? height : dm.heightPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file yields no bounds and so no bitmap.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        // Doubles the power-of-two sample size while the next halving would still reach the target
        // in either dimension. Example: for a 4000x3000 file and a 1080x1920 target, 2000 >= 1080
        // gives 2, then 1000 and 750 are both below target, so it decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= w || options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
