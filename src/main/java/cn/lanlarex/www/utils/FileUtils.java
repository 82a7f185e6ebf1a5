/*
 * Moves bytes between streams, files and Uris. readBytes returns an RxJava OnSubscribe that drains
 * a stream into memory when subscribed. saveBitmap runs its JPEG write on ThreadPoolUtils' pool
 * and reports the result through SaveBitmapCallback, posted to the handler from MainHandlerUtils.
 * getPath turns a file: or content: Uri into a filesystem path, or null.
 */
package cn.lanlarex.www.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

public class FileUtils {

    /** Emits the whole stream as one byte array, then closes it. */
    public static Observable.OnSubscribe<byte[]> readBytes(final InputStream inputStream) {
        // Reading starts only on subscribe, and the finally block closes the stream, so one
        // subscription consumes it.
        return new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = inputStream.read(buf)) != -1) out.write(buf, 0, n);
                    subscriber.onNext(out.toByteArray());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    // Close errors are swallowed, so they never raise a second terminal event
                    // after onCompleted or onError.
                    try { inputStream.close(); } catch (IOException ignored) { }
                }
            }
        };
    }

    public static Observable.OnSubscribe<byte[]> readStream(InputStream inputStream) {
        return readBytes(inputStream);
    }

    /** Writes the bitmap as a JPEG to dir/name off the main thread; the callback runs on the main thread. */
    public static void saveBitmap(Context context, final Bitmap bitmap, final String dir, final String name,
                                  final SaveBitmapCallback callback) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                FileOutputStream out = null;
                try {
                    File folder = new File(dir);
                    // mkdirs also creates missing parent folders; its result isn't checked, and a
                    // folder that can't be made surfaces as the FileOutputStream's IOException.
                    if (!folder.exists()) folder.mkdirs();
                    out = new FileOutputStream(new File(folder, name));
                    // A null bitmap or a failed compress sets ok to false; quality 100 asks for
                    // the highest JPEG quality.
                    ok = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (IOException e) {
                    ok = false;
                } finally {
                    if (out != null) try { out.close(); } catch (IOException ignored) { }
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean success = ok;
                if (callback != null) {
                    // Posting to the main handler lets the callback touch views; with a null
                    // callback the result is dropped.
                    MainHandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) callback.onSuccess();
                            else callback.onFailure();
                        }
                    });
                }
            }
        });
    }

    /** The file path of a file: or content: Uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A file: Uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Asks the provider for its DATA column; a provider without that column yields
                // index -1 and the method returns null.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (Exception e) {
                // Any provider failure ends in null, and the finally block still closes the
                // cursor.
                return null;
            } finally {
                if (cursor != null) cursor.close();
            }
            return null;
        }
        // Other schemes, and a Uri with no scheme, fall back to the Uri's raw path.
        return uri.getPath();
    }
}
